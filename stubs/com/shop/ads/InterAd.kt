// Stand-in for the interstitial-ad service, which is not rebuilt here: it shows no ad and hands on to the
// callback at once, as when the ad is closed, so the page behind it opens.
package com.shop.ads

import android.app.Activity

fun loadInter(activity: Activity, onClose: () -> Unit) {
    onClose()
}
