// Stand-in for the Yandex Mobile Ads SDK (not served by any registry here):
// a loader that reports an empty interstitial ad as loaded.
package com.yandex.mobile.ads.interstitial

import android.content.Context
import android.os.Handler
import com.yandex.mobile.ads.common.AdRequestConfiguration

/**
 * loadAd ignores the configuration and always reports a new empty ad as loaded, so
 * onAdFailedToLoad is never called here.
 */
class InterstitialAdLoader(context: Context) {
    private val handler = Handler(context.mainLooper)
    private var listener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(adRequestConfiguration: AdRequestConfiguration) {
        handler.post { listener?.onAdLoaded(InterstitialAd()) }
    }
}
