/*
 * Keeps one SQLite database behind a nested SQLiteOpenHelper, which on first creation runs the
 * schema asset and fills the books table from a JSON asset. Every public function goes through the
 * db getter. Writes are single execSQL statements, and reads go through query, which maps each
 * cursor row with a lambda. Book rows are always selected with the fixed BOOK_COLUMNS list, so
 * toBook and the other row mappers read them by position. The viewed, archive and bookmarks tables
 * point at books through book_id.
 */
package ru.welnovan.bookslovemodern.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.json.JSONArray
import ru.welnovan.bookslovemodern.App
import ru.welnovan.bookslovemodern.model.ArchiveBook
import ru.welnovan.bookslovemodern.model.Book
import ru.welnovan.bookslovemodern.model.Bookmark
import ru.welnovan.bookslovemodern.model.ViewedBook

/**
 * The app's database: the catalogue (assets/db/books.json) with reading progress and favourites,
 * recently read books, bookmarks and the archive. The schema is assets/db/schema.sql.
 */
object Db {

    /**
     * The order is fixed: toBook, the ViewedBook mapper and the ArchiveBook mapper read indexes 0
     * to 8 in this order, so reordering or inserting a column shifts every mapper.
     */
    private const val BOOK_COLUMNS = "b.id, b.title, b.author, b.genre, b.poster, b.page, b.pages, b.fav, b.book_local"
    /**
     * A book counts as archived while any archive row holds its id; removing that row brings it
     * back into the catalogue and favourites.
     */
    private const val NOT_ARCHIVED = "b.id NOT IN (SELECT book_id FROM archive)"
    /**
     * It has two placeholders, which like() fills with the same pattern.
     */
    private const val MATCHES = "(b.title LIKE ? OR b.author LIKE ?)"

    private class OpenHelper(val context: Context) : SQLiteOpenHelper(context, "books.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // The script is split on every ';', so semicolons may appear only between statements;
            // blank pieces, such as the one after the last semicolon, are skipped.
            context.assets.open("db/schema.sql").bufferedReader().readText()
                    .split(';').filter { it.isNotBlank() }.forEach { db.execSQL(it) }
            val books = JSONArray(context.assets.open("db/books.json").bufferedReader().readText())
            for (i in 0 until books.length()) {
                val book = books.getJSONObject(i)
                val values = ContentValues()
                // Each JSON key becomes a column of the same name, so keys must match schema.sql;
                // every value is put as its toString() text and left to the column's type
                // affinity.
                book.keys().forEach { values.put(it, book.get(it).toString()) }
                db.insert("books", null, values)
            }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * It stays null until the first database access.
     */
    private var helper: OpenHelper? = null

    private val db: SQLiteDatabase
        get() {
            // The check compares by identity, so when App.context is a different object (for
            // example a new application per test) a new helper is made for it.
            if (helper?.context !== App.context) helper = OpenHelper(App.context)
            // The first call creates books.db and runs onCreate, so seeding happens lazily on
            // first use.
            return helper!!.writableDatabase
        }

    /**
     * The cursor is closed by use even if read throws, and read runs once per row with the cursor
     * already moved to that row; no rows gives an empty list.
     */
    private fun <T> query(sql: String, args: Array<String>, read: Cursor.() -> T): ArrayList<T> {
        val result = ArrayList<T>()
        db.rawQuery(sql, args).use { while (it.moveToNext()) result.add(it.read()) }
        return result
    }

    private fun Cursor.toBook() = Book(getInt(0), getString(1), getString(2), getString(3),
            getString(4), getInt(5), getInt(6), getInt(7), getString(8))

    /**
     * "Снегова" becomes "%Снегова%" for both title and author, while an empty text gives "%%",
     * which matches every non-null value; SQLite's LIKE folds case only for ASCII letters.
     */
    private fun like(text: String) = arrayOf("%$text%", "%$text%")

    /**
     * It gives null when no row has this id, for example 99.
     */
    fun getItem(id: Int): Book? =
            query("SELECT $BOOK_COLUMNS FROM books b WHERE b.id = ?", arrayOf(id.toString())) { toBook() }
                    .firstOrNull()

    /** The catalogue, archived books left out. */
    fun getBooks(): ArrayList<Book> =
            query("SELECT $BOOK_COLUMNS FROM books b WHERE $NOT_ARCHIVED ORDER BY b.id", arrayOf()) { toBook() }

    fun searchFav(text: String): ArrayList<Book> =
            query("SELECT $BOOK_COLUMNS FROM books b WHERE b.fav = 1 AND $NOT_ARCHIVED AND $MATCHES ORDER BY b.title",
                    like(text)) { toBook() }

    /**
     * A missing book also gives false.
     */
    fun isFav(id: Int): Boolean = getItem(id)?.fav == 1

    fun setFav(id: Int, fav: Boolean) {
        db.execSQL("UPDATE books SET fav = ? WHERE id = ?", arrayOf<Any>(if (fav) 1 else 0, id))
    }

    /**
     * The page is stored one-based as the reader shows it, so part 3 of 3 is stored as 3.
     */
    fun setPage(id: Int, page: Int) {
        db.execSQL("UPDATE books SET page = ? WHERE id = ?", arrayOf<Any>(page, id))
    }

    /**
     * Viewing a book again replaces its row instead of adding another. DataTest adds 1, 2 and then
     * 1 and gets [1, 2], because the replaced row sorts first under ORDER BY v.id DESC.
     */
    fun addViewedBook(id: Int) {
        db.execSQL("INSERT OR REPLACE INTO viewed (book_id) VALUES (?)", arrayOf<Any>(id))
    }

    /** Viewed books, the last viewed first. */
    fun searchLastBooks(text: String): ArrayList<ViewedBook> =
            query("SELECT $BOOK_COLUMNS FROM books b JOIN viewed v ON v.book_id = b.id WHERE $MATCHES " +
                    "ORDER BY v.id DESC", like(text)) {
                // Only indexes 0 to 7 are read, so book_local is not passed to ViewedBook.
                ViewedBook(getInt(0), getString(1), getString(2), getString(3), getString(4), getInt(5), getInt(6), getInt(7))
            }

    fun addBookToArchive(id: Int) {
        // OR IGNORE drops the insert instead of throwing when it breaks a constraint of the
        // archive table.
        db.execSQL("INSERT OR IGNORE INTO archive (book_id) VALUES (?)", arrayOf<Any>(id))
    }

    fun removeFromArchive(id: Int) {
        db.execSQL("DELETE FROM archive WHERE book_id = ?", arrayOf<Any>(id))
    }

    /** Archived books; their page is zero-based, 0 meaning unread. */
    fun getArchive(): ArrayList<ArchiveBook> =
            query("SELECT $BOOK_COLUMNS FROM books b JOIN archive a ON a.book_id = b.id ORDER BY b.title", arrayOf()) {
                // Genre, fav and book_local are skipped. Stored page 3 becomes 2 here, and the
                // archive screen shows it again as "часть 3 из 3".
                ArchiveBook(getInt(0), getString(1), getString(2), getString(4), getInt(5) - 1, getInt(6))
            }

    fun addBookmark(bookId: Int, page: Int) {
        // The date is epoch milliseconds taken at insert time.
        db.execSQL("INSERT INTO bookmarks (book_id, page, date) VALUES (?, ?, ?)",
                arrayOf<Any>(bookId, page, System.currentTimeMillis()))
    }

    /**
     * where is put into the SQL as a column name, and both callers pass a fixed name; rows come
     * newest first by id.
     */
    private fun bookmarks(where: String, id: Int) =
            query("SELECT id, book_id, page, date FROM bookmarks WHERE $where = ? ORDER BY id DESC",
                    arrayOf(id.toString())) { Bookmark(getInt(0), getInt(1), getInt(2), getLong(3)) }

    /**
     * An unknown id gives null.
     */
    fun getBookmark(id: Int): Bookmark? = bookmarks("id", id).firstOrNull()

    fun getBookmarks(bookId: Int): ArrayList<Bookmark> = bookmarks("book_id", bookId)
}
