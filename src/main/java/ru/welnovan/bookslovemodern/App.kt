/*
 * Keeps the application context in a static field for code without its own context, and reads the
 * first-launch flag once at start.
 */
package ru.welnovan.bookslovemodern

import android.app.Application
import android.content.Context
import ru.welnovan.bookslovemodern.utils.Helper

class App : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        Helper.isFirstLaunch = getSharedPreferences(Helper.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getBoolean("first_book_launch", true)
    }
}
