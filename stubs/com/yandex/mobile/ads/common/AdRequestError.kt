// Stand-in for the Yandex Mobile Ads SDK (not served by any registry here):
// an error while loading an ad.
package com.yandex.mobile.ads.common

class AdRequestError(val code: Int, val description: String)
