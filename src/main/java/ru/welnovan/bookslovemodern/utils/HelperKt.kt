/*
 * Picasso extension for ImageView that uses the no-poster drawable as both placeholder and error
 * image, and loads the given url only when Helper.isRussianLocale is true. The JvmName makes Java
 * callers see it as HelperKt.loadUrl.
 */
@file:JvmName("HelperKt")

package ru.welnovan.bookslovemodern.utils

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso
import ru.welnovan.bookslovemodern.R

fun ImageView.loadUrl(url: String, context: Context) {
    val isRu = Helper.isRussianLocale(context)
    if (isRu) {
        Picasso.with(context).load(url).error(resources.getDrawable(R.drawable.book_app_noposter))
            .placeholder(resources.getDrawable(R.drawable.book_app_noposter)).into(this)
    } else {
        // Outside the four locales the url is ignored and the no-poster drawable itself is loaded.
        Picasso.with(context).load(R.drawable.book_app_noposter).error(resources.getDrawable(R.drawable.book_app_noposter))
            .placeholder(resources.getDrawable(R.drawable.book_app_noposter)).into(this)
    }
}
