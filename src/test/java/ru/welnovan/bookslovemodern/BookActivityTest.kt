/*
 * Runs BookActivity under Robolectric by starting it with an "_id" extra and others. The tests
 * then check its views, Db rows, shared preferences, started activities and the result it sets.
 * Each test first brings up StubServer so that books missing from the device download from local
 * stub files. Helpers read the pager, the subtitle and the text of a page fragment, and they fire
 * toolbar items by calling onOptionsItemSelected directly. Db and static flags such as Shop.adFree
 * and canShowInterstitial outlive a single test, so tests that change a flag restore it in a
 * finally block.
 */
package ru.welnovan.bookslovemodern

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import ru.welnovan.bookslovemodern.adapter.PagerAdapter
import ru.welnovan.bookslovemodern.shop.Shop
import ru.welnovan.bookslovemodern.utils.ContentLoader
import ru.welnovan.bookslovemodern.utils.Db
import ru.welnovan.bookslovemodern.utils.Helper

@RunWith(RobolectricTestRunner::class)
class BookActivityTest {

    /**
     * This is read again on every access, so it always uses the current test's application.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences(Helper.PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Before
    fun setUp() = StubServer.start()

    /**
     * The extras lambda runs after "_id" is set, so it can add bookmark_id or fast_load; setup()
     * takes the activity through create, start and resume.
     */
    private fun open(id: Int, extras: Intent.() -> Unit = {}): BookActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BookActivity::class.java).putExtra("_id", id)
        intent.extras()
        return Robolectric.buildActivity(BookActivity::class.java, intent).setup().get()
    }

    private val Activity.pager get() = find<ViewPager>(R.id.viewPager)
    private val Activity.subtitle get() = find<TextView>(R.id.subtitle_tv).text.toString()
    /**
     * getRegisteredFragment works only for positions the pager has already built, and requireView
     * throws if that fragment has no view yet.
     */
    private fun Activity.pageText(position: Int) =
            (pager.adapter as PagerAdapter).getRegisteredFragment(position).requireView().find<TextView>(R.id.text_tv)

    /**
     * It returns the item so the test can check the title or checked state the handler changed.
     */
    private fun BookActivity.click(id: Int): MenuItem {
        val item = find<Toolbar>(R.id.toolbar).menu.findItem(id)
        onOptionsItemSelected(item)
        return item
    }

    @Test
    fun readsAndReopensAtSavedPart() {
        // Book 1 ships with the app, so it opens with no download.
        val book = open(1)
        assertEquals("Сказки старого сада", book.find<TextView>(R.id.title_tv).text.toString())
        assertEquals("часть 1 из 3", book.subtitle)
        assertTrue(book.pageText(0).text.startsWith("Часть первая"))

        // Position 2 is the third part, and the pager listener saves it as page 3.
        book.pager.currentItem = 2
        assertEquals("часть 3 из 3", book.subtitle)
        assertEquals(3, Db.getItem(1)!!.page)

        val again = open(1)
        // The saved page 3 reopens at position 2 (3 − 1).
        assertEquals(2, again.pager.currentItem)
        assertEquals("часть 3 из 3", again.subtitle)
    }

    @Test
    fun unknownBookEnds() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BookActivity::class.java).putExtra("_id", 99)
        // Only create() is called, because the activity finishes inside onCreate when Db.getItem
        // gives null for id 99.
        val book = Robolectric.buildActivity(BookActivity::class.java, intent).create().get()
        assertEquals(BookActivity.RESULT_BOOK_IS_NULL, shadowOf(book).resultCode)
        assertTrue(book.isFinishing)
    }

    @Test
    fun downloadsBookNotOnDevice() {
        val book = open(2)
        // The download finishes on a background thread, so the pager adapter appears only once
        // waitFor has let the main looper run.
        waitFor { book.pager.adapter != null }
        assertTrue(book.pageText(0).text.startsWith("Часть первая. Станция"))
        assertTrue(ContentLoader.bookExists(2))
    }

    @Test
    fun failedDownloadShowsMessage() {
        // fail is global across the object, so it is reset in finally; otherwise later tests would
        // get 500 answers.
        StubServer.fail = true
        try {
            open(3)
            waitFor { ShadowToast.getTextOfLatestToast() != null }
        } finally {
            StubServer.fail = false
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Не удалось загрузить книгу"))
    }

    @Test
    fun menuActions() {
        val book = open(1)
        assertFalse(book.find<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_socials).isVisible)

        val fav = book.click(R.id.action_fav)
        assertTrue(Db.isFav(1))
        assertEquals(book.getString(R.string.action_title_remove_from_fav), fav.title)
        book.click(R.id.action_fav)
        assertFalse(Db.isFav(1))

        // Position 1 is saved as bookmark page 2, one-based like the stored page.
        book.pager.currentItem = 1
        book.click(R.id.action_bookmark)
        assertEquals(2, Db.getBookmarks(1).single().page)
        assertEquals(book.getString(R.string.toast_bookmark_saved), ShadowToast.getTextOfLatestToast())

        // One step up gives 20 and two steps down give 16, so each step is 2 points from a
        // starting size of 18.
        book.click(R.id.action_plus_text)
        assertEquals(20f, prefs.getFloat("text_size", 0f))
        assertEquals(20f, book.pageText(1).textSize)
        book.click(R.id.action_minus_text)
        book.click(R.id.action_minus_text)
        assertEquals(16f, book.pageText(1).textSize)

        // Help opens a dialog.
        book.click(R.id.action_help)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // BookmarksActivity gets the book under "id", not "_id".
        val bookmarks = book.click(R.id.action_bookmarks)
        val started = shadowOf(book).nextStartedActivityForResult
        assertEquals(BookmarksActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1, started.intent.getIntExtra("id", 0))
        val data = Intent().putExtra("_id", 1).putExtra("bookmark_id", 7)
        // When BookmarksActivity returns result code 1, BookActivity passes bookmark_id on under
        // RESULT_GO_TO_BOOKMARK and finishes, so the screen that opened it can reopen the book.
        shadowOf(book).receiveResult(started.intent, 1, data)
        assertEquals(BookActivity.RESULT_GO_TO_BOOKMARK, shadowOf(book).resultCode)
        assertEquals(7, shadowOf(book).resultIntent.getIntExtra("bookmark_id", 0))
        assertTrue(book.isFinishing && bookmarks.itemId == R.id.action_bookmarks)
    }

    @Test
    fun darkThemeIsKept() {
        val book = open(1)
        // The toggle saves theme_dark and sets RESULT_SETTINGS_CHANGES for the caller, and the
        // next opening shows the item checked.
        val item = book.click(R.id.action_enable_dark_theme)
        assertTrue(item.isChecked)
        assertTrue(prefs.getBoolean("theme_dark", false))
        assertEquals(BookActivity.RESULT_SETTINGS_CHANGES, shadowOf(book).resultCode)

        val again = open(1)
        assertTrue(again.find<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_enable_dark_theme).isChecked)
        again.click(R.id.action_enable_dark_theme)
        assertFalse(prefs.getBoolean("theme_dark", true))
    }

    @Test
    fun opensAtBookmark() {
        Db.addBookmark(1, 3)
        // The bookmark at page 3 opens at position 2.
        val book = open(1) { putExtra("bookmark_id", Db.getBookmarks(1).single().id) }
        assertEquals(2, book.pager.currentItem)
        assertEquals("часть 3 из 3", book.subtitle)
        // An opening without bookmark_id must clear the static currentBookmark, or a later opening
        // would jump to an old bookmark.
        open(1)
        assertNull(BookActivity.currentBookmark)
    }

    @Test
    fun fastLoadBackStartsMainWithAd() {
        // With fast_load, going back starts MainActivity with show_ad set.
        val book = open(1) { putExtra("fast_load", true) }
        book.onBackPressed()
        val next = shadowOf(book).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("show_ad", false))
    }

    @Test
    fun adsUnlessAdFree() {
        // another test's opening may have started the 10-second interstitial cooldown
        BookActivity::class.java.getDeclaredField("canShowInterstitial").apply { isAccessible = true }.setBoolean(null, true)
        Shop.adFree = true
        try {
            open(1)
        } finally {
            Shop.adFree = false
        }
        // The log message under tag "tag" is the only trace of an interstitial being shown.
        assertFalse(ShadowLog.getLogsForTag("tag").any { it.msg == "показываем интерститиал" })
        open(1)
        // This assertion needs the ad-free opening to leave the interstitial still allowed.
        assertTrue(ShadowLog.getLogsForTag("tag").any { it.msg == "показываем интерститиал" })
    }

    @Test
    fun voteDialogOnFifthOpening() {
        // Two openings take the counter from 3 to 4 (no dialog) and then to 5 (the vote dialog).
        prefs.edit().putInt(Helper.PREF_LAUNCH_COUNTER, 3).commit()
        open(1)
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        val book = open(1)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The fifth star records PREF_VOTED and opens this app's market page.
        dialog.findViewById<View>(R.id.star_5)!!.performClick()
        assertTrue(prefs.getBoolean(Helper.PREF_VOTED, false))
        assertEquals("market://details?id=ru.welnovan.bookslovemodern", shadowOf(book).nextStartedActivity.dataString)

        // Once the vote is recorded and the counter reaches 10, no dialog shows.
        prefs.edit().putInt(Helper.PREF_LAUNCH_COUNTER, 9).commit()
        open(1)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    @Config(qualifiers = "ru")
    fun socialItemsAndPickerInRussian() {
        val installed = PackageInfo()
        installed.packageName = "org.telegram.messenger"
        // Robolectric's package manager then reports the Telegram app as installed, which makes
        // action_tg visible.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(installed)
        val book = open(1)
        val menu = book.find<Toolbar>(R.id.toolbar).menu
        // first launch: only the network that is installed
        assertTrue(menu.findItem(R.id.action_tg).isVisible)
        assertFalse(menu.findItem(R.id.action_socials).isVisible)
        // The first-launch hint is a PopupWindow (the Tooltip stub builds one), so Robolectric's
        // latestPopupWindow sees it, and showing it clears first_book_launch.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        assertFalse(prefs.getBoolean("first_book_launch", true))
        book.click(R.id.action_tg)
        assertEquals("tg://resolve?domain=example_channel", shadowOf(book).nextStartedActivity.dataString)

        book.click(R.id.action_socials)
        // The picker DialogFragment is committed asynchronously, so the looper must run before
        // findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = book.supportFragmentManager.findFragmentByTag("social") as DialogFragment
        val view = picker.requireView()
        assertEquals(View.GONE, view.find<View>(R.id.tg_bot_iv).visibility)
        assertEquals(View.VISIBLE, view.find<View>(R.id.tg_lovebooks_iv).visibility)
        view.find<View>(R.id.vk_iv).performClick()
        assertEquals("https://vk.com/example_channel", shadowOf(book).nextStartedActivity.dataString)
    }
}
