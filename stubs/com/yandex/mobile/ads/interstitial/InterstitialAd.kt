// Stand-in for the Yandex Mobile Ads SDK (not served by any registry here):
// an interstitial ad that shows nothing and reports itself shown and dismissed.
package com.yandex.mobile.ads.interstitial

import android.app.Activity

/**
 * show displays nothing and at once reports shown, then dismissed, while the SDK reports dismissed
 * only when the ad closes.
 */
class InterstitialAd {
    private var listener: InterstitialAdEventListener? = null

    fun setAdEventListener(listener: InterstitialAdEventListener?) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        activity.runOnUiThread {
            listener?.onAdShown()
            listener?.onAdDismissed()
        }
    }
}
