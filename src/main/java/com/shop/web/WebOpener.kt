package com.shop.web

import android.app.Activity
import android.content.Intent
import com.velrono.clkexssvoltr.WebActivity

/**
 * Opens a page of the web in the app's own WebActivity.
 */
object WebOpener {

    fun showWeb(activity: Activity, url: String, title: String) {
        // The address goes in the extra named "url".
        activity.startActivity(Intent(activity, WebActivity::class.java).putExtra("url", url))
    }
}
