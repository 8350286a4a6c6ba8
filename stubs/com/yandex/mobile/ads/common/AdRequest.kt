// Stand-in for the Yandex Mobile Ads SDK (not served by any registry here):
// an empty ad request.
package com.yandex.mobile.ads.common

class AdRequest {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
