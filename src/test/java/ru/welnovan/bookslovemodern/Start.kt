/*
 * Builds MainActivity through its full lifecycle and prints the action bar title and each
 * catalogue row's adapter text, asserting nothing.
 */
package ru.welnovan.bookslovemodern

import android.widget.ListView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: starts the app under Robolectric and prints what the main screen shows. Run it with
 * the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println(main.supportActionBar?.title)
        val list = main.find<ListView>(R.id.listView)
        for (i in 0 until list.adapter.count) println("  " + list.adapter.getItem(i))
    }
}
