// Stand-in for the Yandex Mobile Ads SDK (not served by any registry here):
// an error while showing an ad.
package com.yandex.mobile.ads.common

class AdError(val description: String)
