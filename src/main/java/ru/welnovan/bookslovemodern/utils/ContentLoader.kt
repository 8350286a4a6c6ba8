/*
 * Checks, reads and fetches book parts: bookExists gets the book with Db.getItem and then trusts
 * the assets flag or checks the downloaded files, readPart reads from the matching place, and
 * downloadBook fetches every part in order on a background thread and reports back on the UI
 * thread. Indexes are zero-based throughout, while file names are 1-based.
 */
package ru.welnovan.bookslovemodern.utils

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import ru.welnovan.bookslovemodern.App
import ru.welnovan.bookslovemodern.R
import ru.welnovan.bookslovemodern.model.Book
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * A book's text comes in parts: 1.txt, 2.txt, ... A book with book_local ships them in the
 * assets under books/<book_local>/; the others are downloaded from the content server
 * (R.string.api_folder + "<id>/<n>.txt") into the app's files under books/<id>/.
 */
object ContentLoader {

    /**
     * Example: id 7, index 0 is files/books/7/1.txt.
     */
    private fun partFile(id: Int, index: Int) = File(App.context.filesDir, "books/$id/${index + 1}.txt")

    /** Whether the part with this zero-based index can be read now. */
    fun bookExists(id: Int, index: Int): Boolean {
        val book = Db.getItem(id) ?: return false
        // Assets books count as present without opening the assets; an index outside 0 until pages
        // gives false.
        return index in 0 until book.pages && (book.book_local.isNotBlank() || partFile(id, index).exists())
    }

    /** Whether the whole book is on the device. */
    fun bookExists(id: Int): Boolean {
        val book = Db.getItem(id) ?: return false
        // A book with 0 pages counts as present, since all over an empty range is true.
        return book.book_local.isNotBlank() || (0 until book.pages).all { partFile(id, it).exists() }
    }

    /**
     * Throws if the part is missing.
     */
    fun readPart(book: Book, index: Int): String =
            if (book.book_local.isNotBlank())
                App.context.assets.open("books/${book.book_local}/${index + 1}.txt").bufferedReader().use { it.readText() }
            else
                partFile(book.id, index).readText()

    fun downloadBook(book: Book, onDone: () -> Unit, onError: (String) -> Unit) {
        val folder = App.context.getString(R.string.api_folder)
        doAsync {
            try {
                // Parts are fetched one after another; the first failure stops the loop and
                // reports it, and parts already written stay.
                for (index in 0 until book.pages) {
                    val conn = URL("$folder${book.id}/${index + 1}.txt").openConnection() as HttpURLConnection
                    conn.connectTimeout = 10000
                    conn.readTimeout = 10000
                    // Any response other than 200 counts as a failure for the whole book.
                    if (conn.responseCode != HttpURLConnection.HTTP_OK) throw Exception("HTTP ${conn.responseCode}")
                    val text = conn.inputStream.bufferedReader().use { it.readText() }
                    conn.disconnect()
                    // Written under another name first, so that a part cut short is never taken
                    // for a downloaded one.
                    val file = partFile(book.id, index)
                    file.parentFile!!.mkdirs()
                    val partial = File(file.path + ".part")
                    partial.writeText(text)
                    partial.renameTo(file)
                }
                // onDone runs only after every part is written.
                uiThread { onDone() }
            } catch (e: Exception) {
                e.printStackTrace()
                uiThread { onError("Не удалось загрузить книгу. Проверьте подключение к интернету и попробуйте снова") }
            }
        }
    }

    /** Saves reading progress: the book reopens at this 1-based part and the lists show it. */
    fun setPageIndex(id: Int, page: Int) {
        Db.setPage(id, page)
    }
}
