package com.ym.modulecommon.base

import android.app.Application

/**
 * Base of the app's Application. AppliContext is set by AdManager.init, which the app calls from its
 * onCreate, so it is not set here as well.
 */
open class BaseApplication : Application()
