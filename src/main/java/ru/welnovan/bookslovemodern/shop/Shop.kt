/*
 * Ad-free state held in memory only; it starts false and resets with each process.
 */
package ru.welnovan.bookslovemodern.shop

import androidx.annotation.VisibleForTesting

/**
 * The app's record of the ad-free purchase. Billing is not rebuilt here, so the purchase is never
 * made: it answers unpaid, and only a test sets it.
 */
object Shop {

    @VisibleForTesting
    var adFree = false

    fun isAdFree(): Boolean = adFree
}
