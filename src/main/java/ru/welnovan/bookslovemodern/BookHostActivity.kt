/*
 * Base for the list screens: each subclass supplies reload(), and the shared query field carries
 * the toolbar's search text into it. Subclasses call addSearch from onCreateOptionsMenu to get the
 * search field.
 */
package ru.welnovan.bookslovemodern

import android.content.Intent
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import ru.welnovan.bookslovemodern.utils.Requests

/**
 * A screen that opens books for result. When the reader returns RESULT_GO_TO_BOOKMARK, the book
 * is opened again at the chosen bookmark; any other result reloads the list, so progress,
 * favourites and theme show.
 */
abstract class BookHostActivity : AppCompatActivity() {

    /**
     * Starts empty, so subclasses build their first list with an empty query.
     */
    protected var query = ""

    /**
     * Runs on each search change and on each return from a screen opened for result; it reads
     * query.
     */
    abstract fun reload()

    /** Adds the toolbar's search field; each change of its text searches the list again. */
    protected fun addSearch(menu: Menu) {
        menuInflater.inflate(R.menu.menu_last_book, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.queryHint = getString(R.string.search_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String) = false

            override fun onQueryTextChange(text: String): Boolean {
                query = text
                reload()
                return true
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, any other result, or a missing intent falls through to reload.
        if (requestCode == Requests.BOOK_ACTIVITY_REQUEST && resultCode == BookActivity.RESULT_GO_TO_BOOKMARK && data != null) {
            val intent = Intent(this, BookActivity::class.java)
            // Missing extras default to book 0 and bookmark -1.
            intent.putExtra("_id", data.getIntExtra("_id", 0))
            intent.putExtra("bookmark_id", data.getIntExtra("bookmark_id", -1))
            startActivityForResult(intent, Requests.BOOK_ACTIVITY_REQUEST)
        } else {
            reload()
        }
    }
}
