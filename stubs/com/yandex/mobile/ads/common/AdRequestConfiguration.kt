// Stand-in for the Yandex Mobile Ads SDK (not served by any registry here):
// an ad request naming its ad unit.
package com.yandex.mobile.ads.common

class AdRequestConfiguration(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build(): AdRequestConfiguration = AdRequestConfiguration(adUnitId)
    }
}
