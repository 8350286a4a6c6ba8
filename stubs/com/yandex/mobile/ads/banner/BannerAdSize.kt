// Stand-in for the Yandex Mobile Ads SDK (not served by any registry here):
// a banner size in pixels.
package com.yandex.mobile.ads.banner

import android.content.Context

/**
 * Sticky height here is always 50 dp whatever the width, while the SDK works it out for the
 * device.
 */
class BannerAdSize(val width: Int, val height: Int) {
    companion object {
        fun stickySize(context: Context, width: Int): BannerAdSize {
            val density = context.resources.displayMetrics.density
            return BannerAdSize(width, (50 * density).toInt())
        }
    }
}
