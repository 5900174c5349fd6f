package com.common.util

import android.os.SystemClock
import android.view.View

/**
 * Passes a view's taps on, except a tap that follows the last passed one within [INTERVAL_MS].
 */
object ClickGuard {

    private const val INTERVAL_MS = 500L

    interface OnEvent {
        fun onEventClick()
    }

    fun doubleClick(view: View, event: OnEvent) {
        // Starting at minus the interval lets the first tap pass even when elapsedRealtime is
        // still below 500. Each call keeps its own lastTime.
        var lastTime = -INTERVAL_MS
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastTime >= INTERVAL_MS) {
                lastTime = now
                event.onEventClick()
            }
        }
    }
}
