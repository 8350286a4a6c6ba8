/*
 * The catalogue screen: reload replaces books with the result of Db.getBooks and shows them as
 * plain "title — author" rows, and a tap opens the reader for result with that book's id. The menu
 * opens favourites, recently read and the archive for result, and the apps list without one. When
 * started with show_ad and no ad-free purchase, an interstitial ad is requested and shown as soon
 * as it loads.
 */
package ru.welnovan.bookslovemodern

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import ru.welnovan.bookslovemodern.model.Book
import ru.welnovan.bookslovemodern.shop.Shop
import ru.welnovan.bookslovemodern.utils.Db
import ru.welnovan.bookslovemodern.utils.Requests

/**
 * The catalogue. Any result from a screen it opened reloads it, so archived and restored books
 * leave and come back.
 */
class MainActivity : BookHostActivity() {

    private lateinit var listView: ListView
    /**
     * Same order as the rows, so a tapped position maps back to its Book; reload replaces both
     * together.
     */
    private var books = ArrayList<Book>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // !! makes a layout without this id fail at once.
        listView = findViewById<ListView>(R.id.listView)!!
        listView.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent(this, BookActivity::class.java)
            intent.putExtra("_id", books[position].id)
            startActivityForResult(intent, Requests.BOOK_ACTIVITY_REQUEST)
        }
        // listView must be assigned before this call, since reload sets its adapter.
        reload()

        // BookActivity sends show_ad when a book opened straight from outside is left.
        if (intent.getBooleanExtra("show_ad", false) && !Shop.isAdFree()) {
            showInterstitialAds()
        }
    }

    override fun reload() {
        books = Db.getBooks()
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
                books.map { "${it.title} — ${it.author}" })
    }

    /**
     * A new loader on each call; a loaded ad is shown right away, and a failed load is only
     * logged.
     */
    private fun showInterstitialAds() {
        Log.d("tag", "показываем интерститиал")
        val interstitialAdLoader = InterstitialAdLoader(this)
        interstitialAdLoader.setAdLoadListener(object : InterstitialAdLoadListener {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.show(this@MainActivity)
            }

            override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                Log.d("tag", "ошибка загрузки интерститиала")
            }
        })
        // Loading runs asynchronously and ends in one of the two listener methods; the ad unit id
        // comes from a string resource.
        interstitialAdLoader.loadAd(AdRequestConfiguration.Builder(getString(R.string.yandex_interstitial)).build())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bottom_nav_fav -> startActivityForResult(Intent(this, FavActivity::class.java), Requests.FAV_ACTIVITY_REQUEST)
            R.id.bottom_nav_viewed -> startActivityForResult(Intent(this, LastBooksActivity::class.java), Requests.LASTBOOKS_ACTIVITY_REQUEST)
            R.id.nav_archive -> startActivityForResult(Intent(this, ArchiveActivity::class.java), Requests.ARCHIVE_ACTIVITY_REQUEST)
            // Started without a result, so returning from it does not reload the catalogue.
            R.id.nav_apps -> startActivity(Intent(this, AppsActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }
}
