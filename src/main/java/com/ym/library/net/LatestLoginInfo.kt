/*
 * An empty class declaration with no members of its own.
 */
package com.ym.library.net

class LatestLoginInfo
