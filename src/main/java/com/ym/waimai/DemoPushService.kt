/*
 * Subclasses the push SDK's PushService without adding or overriding anything.
 */
package com.ym.waimai

import com.igexin.sdk.PushService

class DemoPushService : PushService()
