/*
 * Starts the list screens (catalogue, favourites, recently read, archive, other apps and
 * bookmarks) under Robolectric. Each test changes Db first, then reads rows or fires clicks and
 * checks the activity they start or the result they set. Rows are built through the adapter rather
 * than taken from the laid-out ListView, so clicks on them run the adapter's own listeners.
 * StubServer serves downloads and the other-apps list.
 */
package ru.welnovan.bookslovemodern

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import ru.welnovan.bookslovemodern.shop.Shop
import ru.welnovan.bookslovemodern.utils.ContentLoader
import ru.welnovan.bookslovemodern.utils.Db
import ru.welnovan.bookslovemodern.utils.Requests

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    @Before
    fun setUp() = StubServer.start()

    /**
     * The extras lambda lets a test add "_id", "id" or show_ad before the activity goes through
     * create, start and resume.
     */
    private fun <T : Activity> start(type: Class<T>, extras: Intent.() -> Unit = {}): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        intent.extras()
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private val Activity.list get() = find<ListView>(R.id.listView)
    /**
     * Passing a null convertView builds a fresh row each time, so a row reflects the current data
     * and not a recycled view.
     */
    private fun Activity.row(position: Int): View = list.adapter.getView(position, null, list)
    private fun View.text(id: Int) = find<TextView>(id).text.toString()
    private fun Activity.clickMenu(id: Int) = onOptionsItemSelected(find<Toolbar>(R.id.toolbar).menu.findItem(id))

    @Test
    fun mainListsCatalogueAndOpensScreens() {
        val main = start(MainActivity::class.java)
        assertEquals(3, main.list.adapter.count)
        // Catalogue items are plain "title — author" strings.
        assertEquals("Сказки старого сада — Анна Лесная", main.list.adapter.getItem(0))

        // Position 1 is book 2, opened for a result under BOOK_ACTIVITY_REQUEST.
        shadowOf(main.list).performItemClick(1)
        val book = shadowOf(main).nextStartedActivityForResult
        assertEquals(BookActivity::class.java.name, book.intent.component!!.className)
        assertEquals(2, book.intent.getIntExtra("_id", 0))
        assertEquals(Requests.BOOK_ACTIVITY_REQUEST, book.requestCode)

        mapOf(R.id.bottom_nav_viewed to LastBooksActivity::class.java, R.id.nav_apps to AppsActivity::class.java,
                R.id.nav_archive to ArchiveActivity::class.java, R.id.bottom_nav_fav to FavActivity::class.java).forEach { (id, type) ->
            main.clickMenu(id)
            assertEquals(type.name, shadowOf(main).peekNextStartedActivity().component!!.className)
        }
        // a book archived on another screen leaves the catalogue when that screen returns
        Db.addBookToArchive(1)
        // Even a cancelled result makes the catalogue reload, so archived book 1 drops out and 3
        // rows become 2.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivity, Activity.RESULT_CANCELED, null)
        assertEquals(2, main.list.adapter.count)
    }

    @Test
    fun mainShowsAdUnlessAdFree() {
        start(MainActivity::class.java) { putExtra("show_ad", true) }
        assertTrue(ShadowLog.getLogsForTag("tag").any { it.msg == "показываем интерститиал" })
        // Clearing the log makes the next check see only the ad-free start.
        ShadowLog.clear()
        Shop.adFree = true
        try {
            start(MainActivity::class.java) { putExtra("show_ad", true) }
        } finally {
            Shop.adFree = false
        }
        assertFalse(ShadowLog.getLogsForTag("tag").any { it.msg == "показываем интерститиал" })
    }

    @Test
    fun favourites() {
        listOf(1, 2, 3).forEach { Db.setFav(it, true) }
        val fav = start(FavActivity::class.java)
        // Favourites are sorted by title, which is why book 1 ("Сказки…") is last.
        assertEquals(listOf("Дорога к морю", "Зимние письма", "Сказки старого сада"),
                (0 until fav.list.adapter.count).map { fav.row(it).text(R.id.title_tv) })

        val search = fav.find<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        search.setQuery("Ветров", false)
        assertEquals(1, fav.list.adapter.count)
        search.setQuery("", false)

        // Row 2 is book 1; removing it from favourites also drops it from the list.
        fav.row(2).find<View>(R.id.fav_iv).performClick()
        assertFalse(Db.isFav(1))
        assertEquals(2, fav.list.adapter.count)

        // Row 1 is book 3. The confirmed delete takes it out of getBooks, which in Db means it is
        // archived.
        fav.row(1).find<View>(R.id.delete_iv).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's button handler works through posted main-looper tasks, so the looper is run
        // before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fav.list.adapter.count)
        assertEquals(listOf(1, 2), Db.getBooks().map { it.id })

        val row = fav.row(0)
        row.find<View>(R.id.download_iv).performClick()
        // The download icon hides when the download finishes on its background thread.
        waitFor { row.find<View>(R.id.download_iv).visibility == View.GONE }
        assertTrue(ContentLoader.bookExists(2))
    }

    @Test
    fun recentlyReadNewestFirst() {
        Db.addViewedBook(3)
        Db.setPage(3, 2)
        // Opening book 1 makes it the newest viewed book, ahead of book 3.
        start(BookActivity::class.java) { putExtra("_id", 1) }
        val last = start(LastBooksActivity::class.java)
        assertEquals("Сказки старого сада", last.row(0).text(R.id.title_tv))
        assertEquals("часть 2 из 2", last.row(1).text(R.id.pages_tv))
        // the toggled favourite stays when the row is bound again
        last.row(0).find<View>(R.id.fav_iv).performClick()
        // The icon comes from the state saved in Db, because the row is built again by getView.
        assertEquals(R.drawable.ic_fav_full, shadowOf(last.row(0).find<ImageView>(R.id.fav_iv).drawable).createdFromResId)

        (last.find<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView)
                .setQuery("Снегова", false)
        assertEquals(1, last.list.adapter.count)
        assertEquals("Зимние письма", last.row(0).text(R.id.title_tv))
    }

    @Test
    fun archiveRestores() {
        // Stored page 3 becomes archive page 2 and is shown again as part 3 of 3.
        Db.setPage(2, 3)
        Db.addBookToArchive(2)
        val archive = start(ArchiveActivity::class.java)
        val row = archive.row(0)
        assertEquals("часть 3 из 3", row.text(R.id.pages_tv))
        row.find<View>(R.id.restore_iv).performClick()
        assertEquals(0, archive.list.adapter.count)
        assertEquals(listOf(1, 2, 3), Db.getBooks().map { it.id })
        // Restoring sets result code 1 so the caller refreshes its lists.
        assertEquals(1, shadowOf(archive).resultCode)
    }

    @Test
    fun otherAppsSkipsThisApp() {
        val apps = start(AppsActivity::class.java)
        // The apps list loads on a background thread, and the content layout becomes visible when
        // it is done.
        waitFor { apps.find<View>(R.id.content_l).visibility == View.VISIBLE }
        assertEquals(View.GONE, apps.find<View>(R.id.progress_l).visibility)
        assertEquals(listOf("Стихи на каждый день", "Аудиосказки"),
                (0 until apps.list.adapter.count).map { apps.row(it).text(R.id.title_tv) })
        apps.row(0).find<View>(R.id.main_l).performClick()
        assertEquals("market://details?id=org.example.poems", shadowOf(apps).nextStartedActivity.dataString)
    }

    @Test
    fun bookmarkChosenInReaderReopensBook() {
        // Bookmarks come newest first, so position 0 is the one at page 3.
        Db.addBookmark(1, 2)
        Db.addBookmark(1, 3)
        val bookmarks = start(BookmarksActivity::class.java) { putExtra("id", 1) }
        shadowOf(bookmarks.list).performItemClick(0)
        val chosen = shadowOf(bookmarks).resultIntent
        assertEquals(1, shadowOf(bookmarks).resultCode)
        assertEquals(3, Db.getBookmark(chosen.getIntExtra("bookmark_id", 0))!!.page)

        Db.setFav(1, true)
        val fav = start(FavActivity::class.java)
        fav.row(0).find<View>(R.id.main_l).performClick()
        val opened = shadowOf(fav).nextStartedActivityForResult
        // Returning RESULT_GO_TO_BOOKMARK makes the favourites screen reopen the same book with
        // the chosen bookmark_id.
        shadowOf(fav).receiveResult(opened.intent, BookActivity.RESULT_GO_TO_BOOKMARK, chosen)
        val reopened = shadowOf(fav).nextStartedActivityForResult
        assertEquals(Requests.BOOK_ACTIVITY_REQUEST, reopened.requestCode)
        assertEquals(1, reopened.intent.getIntExtra("_id", 0))
        assertEquals(chosen.getIntExtra("bookmark_id", 0), reopened.intent.getIntExtra("bookmark_id", -1))
    }
}
