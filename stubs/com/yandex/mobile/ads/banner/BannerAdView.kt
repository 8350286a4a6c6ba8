// Stand-in for the Yandex Mobile Ads SDK (not served by any registry here):
// a banner view that keeps its settings and shows nothing.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdRequest

/**
 * loadAd here only stores the request and shows nothing, while the SDK view loads and displays a
 * banner.
 */
class BannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var adUnitId: String? = null
    private var adSize: BannerAdSize? = null
    private var adRequest: AdRequest? = null

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdSize(adSize: BannerAdSize) {
        this.adSize = adSize
    }

    fun loadAd(adRequest: AdRequest) {
        this.adRequest = adRequest
    }
}
