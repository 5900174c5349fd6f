package com.core.app

import android.app.Application
import android.content.Context

/**
 * The Application; its companion holds the application context for code that has none at hand.
 */
class BaseApp : Application() {

    companion object {
        lateinit var CONTEXT: Context
    }

    override fun onCreate() {
        super.onCreate()
        // CONTEXT is lateinit, so reading it before this line has run throws.
        CONTEXT = applicationContext
    }
}
