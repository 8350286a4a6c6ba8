/*
 * Checks Db and ContentLoader directly, without screens, against the three-book catalogue seeded
 * from the assets and against StubServer for downloads.
 */
package ru.welnovan.bookslovemodern

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welnovan.bookslovemodern.utils.ContentLoader
import ru.welnovan.bookslovemodern.utils.Db

@RunWith(RobolectricTestRunner::class)
class DataTest {

    @Before
    fun setUp() = StubServer.start()

    @Test
    fun catalogueFavouritesAndArchive() {
        assertEquals(listOf(1, 2, 3), Db.getBooks().map { it.id })
        assertNull(Db.getItem(99))

        Db.setFav(2, true)
        Db.setFav(3, true)
        assertTrue(Db.isFav(2))
        // Only books 2 and 3 are favourites, and they are ordered by title, "Дорога" before
        // "Зимние".
        assertEquals(listOf("Дорога к морю", "Зимние письма"), Db.searchFav("").map { it.title })
        // "Снегова" is not in the title "Зимние письма", so this match comes from the author.
        assertEquals(listOf(3), Db.searchFav("Снегова").map { it.id })

        Db.setPage(3, 2)
        // Archiving book 3 takes it out of both the catalogue and the favourite search while it
        // stays a favourite.
        Db.addBookToArchive(3)
        assertEquals(listOf(1, 2), Db.getBooks().map { it.id })
        assertEquals(listOf(2), Db.searchFav("").map { it.id })
        // zero-based in the archive: part 2 of 2 shows as "часть 2 из 2"
        assertEquals(1, Db.getArchive().single().page)

        Db.removeFromArchive(3)
        assertEquals(listOf(1, 2, 3), Db.getBooks().map { it.id })
        assertTrue(Db.getArchive().isEmpty())
    }

    @Test
    fun recentlyReadNewestFirst() {
        Db.addViewedBook(1)
        Db.addViewedBook(2)
        Db.addViewedBook(1)
        // Viewing book 1 again moves it ahead of book 2 instead of listing it twice.
        assertEquals(listOf(1, 2), Db.searchLastBooks("").map { it.book_id })
        assertEquals(listOf(2), Db.searchLastBooks("Ветров").map { it.book_id })
    }

    @Test
    fun bookmarks() {
        Db.addBookmark(1, 2)
        Db.addBookmark(2, 3)
        val bookmark = Db.getBookmarks(1).single()
        assertEquals(2, bookmark.page)
        assertEquals(bookmark, Db.getBookmark(bookmark.id))
        assertNull(Db.getBookmark(99))
    }

    @Test
    fun shippedBookReadsWithoutDownload() {
        // Parts are zero-based: book 1 has parts 0 to 2 on the device, so part 3 does not exist,
        // and part 1 begins "Часть вторая".
        assertTrue(ContentLoader.bookExists(1, 2))
        assertFalse(ContentLoader.bookExists(1, 3))
        assertTrue(ContentLoader.bookExists(1))
        assertTrue(ContentLoader.readPart(Db.getItem(1)!!, 1).startsWith("Часть вторая"))
    }

    @Test
    fun downloadedBookReadsOffline() {
        val book = Db.getItem(2)!!
        assertFalse(ContentLoader.bookExists(2, 0))
        var done = false
        ContentLoader.downloadBook(book, { done = true }, { throw AssertionError(it) })
        waitFor { done }
        assertTrue(ContentLoader.bookExists(2))
        // Failing the server after the download proves that readPart reads the stored copy.
        StubServer.fail = true
        try {
            assertTrue(ContentLoader.readPart(book, 2).startsWith("Часть третья. Море"))
        } finally {
            StubServer.fail = false
        }
    }

    @Test
    fun failedDownloadReportsAndKeepsNothing() {
        var error: String? = null
        StubServer.fail = true
        try {
            ContentLoader.downloadBook(Db.getItem(3)!!, { throw AssertionError("done") }, { error = it })
            waitFor { error != null }
        } finally {
            StubServer.fail = false
        }
        assertTrue(error!!.startsWith("Не удалось загрузить книгу"))
        // After the failure not even part 0 of book 3 is left on the device.
        assertFalse(ContentLoader.bookExists(3, 0))
    }
}
