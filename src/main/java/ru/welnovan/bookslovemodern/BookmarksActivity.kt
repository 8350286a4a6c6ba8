/*
 * Reads the bookmarks once and shows each as a row of its part number and a short date and time;
 * rows keep the list's order, so a row's position is its bookmark's index.
 */
package ru.welnovan.bookslovemodern

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import ru.welnovan.bookslovemodern.databinding.ActivityBookmarksBinding
import ru.welnovan.bookslovemodern.utils.Db
import java.text.DateFormat
import java.util.Date

/**
 * The bookmarks of the book in the "id" extra. Choosing one sets result 1 with "_id" and
 * "bookmark_id" and closes.
 */
class BookmarksActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBookmarksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Book 0 when the extra is missing.
        val bookId = intent.getIntExtra("id", 0)
        val bookmarks = Db.getBookmarks(bookId)
        // SHORT date and SHORT time in the device's default locale.
        val format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
        binding.listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
                bookmarks.map { "часть ${it.page} — ${format.format(Date(it.date))}" })
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            val data = Intent()
            data.putExtra("_id", bookId)
            // position indexes the same list that was mapped into the rows.
            data.putExtra("bookmark_id", bookmarks[position].id)
            setResult(BookActivity.RESULT_GO_TO_BOOKMARK, data)
            finish()
        }
    }
}
