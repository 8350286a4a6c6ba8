// Stand-in for the Yandex Mobile Ads SDK (not served by any registry here):
// data about an ad impression.
package com.yandex.mobile.ads.common

interface ImpressionData {
    val rawData: String
}
