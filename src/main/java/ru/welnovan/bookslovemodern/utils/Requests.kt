/*
 * Nine distinct integer constants, 1 through 9, one for each named activity or purchase; because
 * no two are equal, a receiver can tell which request a result belongs to.
 */
package ru.welnovan.bookslovemodern.utils

object Requests {

    const val SETTINGS_ACTIVITY_REQUEST = 1
    const val BOOK_ACTIVITY_REQUEST = 2
    const val BOOKMARKS_ACTIVITY_REQUEST = 3
    const val LASTBOOKS_ACTIVITY_REQUEST = 4
    const val FAV_ACTIVITY_REQUEST = 5
    const val ARCHIVE_ACTIVITY_REQUEST = 6
    const val NEWS_ACTIVITY_REQUEST = 7
    const val MAIN_ACTIVITY_REQUEST = 8
    const val BUY_ADFREE_PRODUCT_REQUEST = 9

}
