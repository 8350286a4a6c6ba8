/*
 * Shows one book as a swipeable pager of parts: onCreate loads the Book from Db by the "_id" extra
 * and, when a "bookmark_id" extra is present, starts at that bookmark's page. It may set up a
 * banner and an opening interstitial, then loadBook either builds the PagerAdapter at once when
 * ContentLoader already has the content or downloads the book first. Each page change saves
 * progress and can request an interstitial. The companion object keeps state beyond a single
 * instance: the current book and bookmark, lifecycle flags, and a 10-second lock on interstitials.
 * The options menu drives favourites, bookmarks, text size, dark theme and social links, and
 * results go back to the caller through setResult codes.
 */
package ru.welnovan.bookslovemodern

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.tooltip.Tooltip
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import org.jetbrains.anko.alert
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import ru.welnovan.bookslovemodern.adapter.PagerAdapter
import ru.welnovan.bookslovemodern.databinding.ActivityItemBinding
import ru.welnovan.bookslovemodern.dialogs.SocialPicker
import ru.welnovan.bookslovemodern.dialogs.VoteDialog
import ru.welnovan.bookslovemodern.model.Book
import ru.welnovan.bookslovemodern.model.Bookmark
import ru.welnovan.bookslovemodern.shop.Shop
import ru.welnovan.bookslovemodern.utils.ContentLoader
import ru.welnovan.bookslovemodern.utils.Db
import ru.welnovan.bookslovemodern.utils.Helper
import ru.welnovan.bookslovemodern.utils.Requests
import java.util.Timer
import java.util.TimerTask

class BookActivity : AppCompatActivity() {

    companion object {
        /**
         * Assigned in onCreate only when Db returns a book; if the lookup fails the activity
         * finishes first, and reading this before any assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var currentBook: Book
        /**
         * Reset to null for every opened book and set only from the "bookmark_id" extra; while
         * non-null, both the opening interstitial and the social promo are skipped.
         */
        var currentBookmark: Bookmark? = null
        /**
         * Set in onCreate, onStart and onResume, and cleared in onPause, onStop and onDestroy;
         * onCreateOptionsMenu checks it before starting the social promo.
         */
        var isFocusedOnScreen = false // true если пользователь находится на экране
        /**
         * onAdLoaded shows an interstitial only while this is true, so an ad that finishes loading
         * after onDestroy is not shown.
         */
        var isRunning = false // true если activity запущена

        /**
         * One Timer shared by all instances; each refresh cancels the previous one, so only the
         * newest 10-second countdown can reopen the lock.
         */
        private var interstitialTimer: Timer? = null
        /**
         * Cleared by refreshInterstitialTimer and set back to true by the timer task on the
         * Timer's own thread 10 seconds later.
         */
        private var canShowInterstitial = true // можно ли сейчас показывать межстраничную рекламу

        /**
         * Has the value 0, the same as Activity.RESULT_CANCELED.
         */
        const val RESULT_BOOK_IS_NULL = 0
        /**
         * Expected from BookmarksActivity and passed on with its data in onActivityResult.
         */
        const val RESULT_GO_TO_BOOKMARK = 1
        /**
         * Set after every dark-theme toggle from the menu.
         */
        const val RESULT_SETTINGS_CHANGES = 2
    }

    override fun onStart() {
        isRunning = true
        isFocusedOnScreen = true
        super.onStart()
    }

    override fun onResume() {
        isFocusedOnScreen = true // пользователь на экране
        super.onResume()
    }

    override fun onStop() {
        isFocusedOnScreen = false // пользователь не на экране
        super.onStop()
    }

    override fun onDestroy() {
        isRunning = false
        isFocusedOnScreen = false
        super.onDestroy()
    }

    override fun onPause() {
        isFocusedOnScreen = false // пользователь не на экране
        super.onPause()
    }

    private var menu: Menu? = null
    private lateinit var binding: ActivityItemBinding

    /**
     * Only calls super and stores nothing extra; on recreation, onCreate reads the book again from
     * the intent extras.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isFocusedOnScreen = true

        // A missing "_id" extra defaults to 0; when Db.getItem returns null the activity ends with
        // RESULT_BOOK_IS_NULL before any view is filled.
        val book: Book? = Db.getItem(intent.getIntExtra("_id", 0))
        if(book == null){
            setResult(RESULT_BOOK_IS_NULL)
            finish()
            return
        }else{
            currentBook = book
            currentBookmark = null
            // -1 means no bookmark. If Db.getBookmark returns null the page falls back to 1; a
            // bookmark on page 7 makes the pager open at index 6.
            if(intent.getIntExtra("bookmark_id", -1) != -1){
                currentBookmark = Db.getBookmark(intent.getIntExtra("bookmark_id", -1))
                currentBook.page = currentBookmark?.page ?: 1
            }
        }

        // Recorded before the UI is filled, so every opening counts, including openings from a
        // bookmark.
        Db.addViewedBook(currentBook.id)

        binding.titleTv.text = currentBook.title
        // Shows the 1-based current part and the total; onPageSelected rewrites it on every swipe.
        binding.subtitleTv.text = "часть ${currentBook.page} из ${currentBook.pages}"
        // The banner and the opening interstitial are set up only when VoteDialog.showInstance
        // returns false and the user has not bought ad-free.
        if(!VoteDialog.showInstance(this) && !Shop.isAdFree()){
            setupAds()
        }

        // The book loads whether or not ads were set up.
        loadBook()
    }

    private fun setupAds(){
        // post runs after adsL has been laid out, so width holds the measured size; read earlier
        // it would be 0 and the sticky banner would be sized wrongly.
        binding.adsL.post {
            val adViewWidthPx = binding.adsL.width
            binding.yAdView.setAdUnitId(
                getString(R.string.yandex_banner)
            )
            binding.yAdView.setAdSize(
                BannerAdSize.stickySize(this, adViewWidthPx)
            )
            binding.yAdView.loadAd(AdRequest.Builder().build())
        }
        // Только при первом открытии книги
        if(currentBookmark == null && !intent.getBooleanExtra("fast_load", false ) && canShowInterstitial) {
            // showInterstitialAds checks canShowInterstitial again itself, so callers that skip
            // this check are still limited.
            showInterstitialAds()
        }
    }

    // перезапуск таймера ограничения на показ межстраничной рекламы
    private fun refreshInterstitialTimer() {
        interstitialTimer?.cancel()
        // purge drops the cancelled tasks from the old timer's queue.
        interstitialTimer?.purge()
        // A cancelled java.util.Timer cannot schedule again (it throws IllegalStateException), so
        // a new Timer, with its own thread, is created each time.
        interstitialTimer = Timer("ad_checker")
        Log.d("tag", "запуск таймера")
        // Cleared before scheduling so that checks made right after this call see false; a refresh
        // at t=0 blocks interstitials until about t=10 s.
        canShowInterstitial = false
        interstitialTimer?.schedule(object : TimerTask() {
            override fun run() {
                canShowInterstitial = true
                Log.d("tag", "таймер выполнен")
            }
        }, 10 * 1000L)
    }

    /**
     * The lock starts when the ad is requested, not when it is shown, so a load that fails still
     * blocks further requests for 10 seconds.
     */
    private fun showInterstitialAds() {
        Log.d("tag", "показываем интерститиал")
        if (!canShowInterstitial) {
            return
        }
        refreshInterstitialTimer()

        // A new loader is created for each request; the loaded ad is shown from onAdLoaded rather
        // than being kept for later.
        val interstitialAdLoader = InterstitialAdLoader(this)
        interstitialAdLoader.setAdLoadListener(object : InterstitialAdLoadListener {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.setAdEventListener(object: InterstitialAdEventListener{
                    override fun onAdShown() {

                    }

                    override fun onAdFailedToShow(adError: AdError) {
                        Log.d("tag", "ошибка показа интерститиала")
                    }

                    override fun onAdDismissed() {

                    }

                    override fun onAdClicked() {

                    }

                    override fun onAdImpression(impressionData: ImpressionData?) {

                    }
                })
                if (isRunning) {
                    interstitialAd.show(this@BookActivity)
                }
            }

            // Failures are only logged; no retry is made, and the lock set before loading still
            // applies.
            override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                Log.d("tag", "ошибка загрузки интерститиала")
            }
        })

        // Create an interstitial ad request configuration.
        val adRequestConfiguration: AdRequestConfiguration = AdRequestConfiguration.Builder(
            getString(R.string.yandex_interstitial)
        ).build()
        // Start loading the ad.
        interstitialAdLoader.loadAd(adRequestConfiguration)
    }

    /**
     * Registers the page listener, then builds the adapter either at once or after
     * ContentLoader.downloadBook; each path ends in hideLoading.
     */
    private fun loadBook(){
        showLoading()

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(selectedPageIdx: Int) {
                // The pager index is 0-based and book pages are 1-based. Index 9 gives page 10,
                // which is saved through ContentLoader.setPageIndex; because 10 % 5 == 0 an
                // interstitial is requested, and the 10-second lock can still block it.
                currentBook.page = selectedPageIdx + 1
                ContentLoader.setPageIndex(currentBook.id, currentBook.page)
                if(!Shop.isAdFree() && currentBook.page >= 4 && currentBook.page % 5 == 0) {
                    showInterstitialAds()
                }
                binding.subtitleTv.text = "часть ${currentBook.page} из ${currentBook.pages}"
            }

        })

        // bookExists is called with the 0-based index of the current part; only when it returns
        // false is the book downloaded.
        if (ContentLoader.bookExists(currentBook.id, currentBook.page - 1)) {
            val adapter = PagerAdapter(supportFragmentManager)
            binding.viewPager.adapter = adapter
            adapter.notifyDataSetChanged()
            binding.viewPager.currentItem = currentBook.page - 1
            hideLoading()
        }else{
            ContentLoader.downloadBook(currentBook, {
                val adapter = PagerAdapter(supportFragmentManager)
                binding.viewPager.adapter = adapter
                adapter.notifyDataSetChanged()
                binding.viewPager.currentItem = currentBook.page - 1
                hideLoading()
            },{
                // The error callback's argument is the message shown in the toast; loading is then
                // hidden with no adapter set, so the pager stays empty.
                val toast = Toast.makeText(
                        this,
                        it,
                        Toast.LENGTH_LONG
                )
                toast.show()
                hideLoading()
            })
        }
    }

    // показываем при открытии книги подсказку о соцсетях
    private fun showSocialPromo(){
        // Books opened from a bookmark never show the promo.
        if (currentBookmark != null) {
            return
        }
        // Preferences are read and written on a background thread, and only the tooltip itself is
        // built on the UI thread.
        doAsync {
            val toShowMessage: String
            // On the first launch the message names the first available app, checked in the order
            // tg, insta, vk, and otherwise falls back to the general social text; the same order
            // picks the visible menu item in onCreateOptionsMenu.
            if(Helper.isFirstLaunch){// при первом запуске книги
                getSharedPreferences("prefs", Context.MODE_PRIVATE)
                        .edit().putBoolean("first_book_launch", false).apply()

                toShowMessage = if(Helper.tgExists()){
                    resources.getString(R.string.tg_promo_first)
                }else if(Helper.instaExists()){
                    resources.getString(R.string.insta_promo_first)
                }else if(Helper.vkExists()){
                    resources.getString(R.string.vk_promo_first)
                }else resources.getString(R.string.social_promo)

            }else{
                toShowMessage = resources.getString(R.string.social_promo)

                var currentCount = getSharedPreferences("prefs", Context.MODE_PRIVATE)
                        .getInt("tg_promo_counter", 0)
                // Counter values 0 to 3 are raised by one and return without a tooltip; at 4 the
                // counter goes back to 0 and the tooltip is shown, so after the first launch the
                // promo appears on every fifth call.
                if (currentCount <= 3){
                    currentCount++
                    getSharedPreferences("prefs", Context.MODE_PRIVATE)
                            .edit().putInt("tg_promo_counter", currentCount).apply()
                    return@doAsync
                }else
                    getSharedPreferences("prefs", Context.MODE_PRIVATE)
                            .edit().putInt("tg_promo_counter", 0).apply()
            }
            // The half-second wait blocks only the background thread, not the UI.
            Thread.sleep(500)
            uiThread {
                try {

                    // The tooltip anchors to the first social menu view found; if none is found,
                    // !! throws and the catch below prints the stack trace and drops the tooltip.
                    val view: View = findViewById<View>(R.id.action_socials) ?: findViewById<View>(R.id.action_tg) ?: findViewById<View>(R.id.action_vk)!!
                    val tooltip = Tooltip.Builder(view,
                            R.style.TooltipTG)
                            .setDismissOnClick(true)
                            .setCancelable(false)
                            .setGravity(Gravity.BOTTOM)
                            .setText(toShowMessage)
                            .setOnClickListener {

                            }.setOnDismissListener {

                            }
                            .show()

                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Hides the pager while content loads; hideLoading undoes both changes.
     */
    private fun showLoading(){
        binding.progressL.visibility = View.VISIBLE
        binding.viewPager.visibility = View.GONE
    }

    private fun hideLoading(){
        binding.progressL.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
    }


    /**
     * Changes only the activity's own views and the system bars; the pages inside the pager are
     * themed separately through PagerAdapter.setDarkTheme in the menu handler.
     */
    private fun setDarkTheme(){
        binding.apply {
            val darkBackgroundColor = Color.parseColor("#202425")
            toolbar.setTitleTextColor(Color.parseColor("#f0f2f3"))
            toolbar.setBackgroundColor(darkBackgroundColor)
            rootView.setBackgroundColor(darkBackgroundColor)
            appbarL.setBackgroundColor(darkBackgroundColor)
            mainFrame.setBackgroundColor(darkBackgroundColor)
        }
        window.statusBarColor = Color.parseColor("#202425")
        window.navigationBarColor = Color.parseColor("#202425")

    }

    /**
     * Restores the primary colour for the toolbar and the system bars and white for the content
     * containers.
     */
    private fun setLightTheme(){
        binding.apply {
            toolbar.setTitleTextColor(Color.parseColor("#ffffff"))
            toolbar.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            rootView.setBackgroundColor(resources.getColor(android.R.color.white))
            appbarL.setBackgroundColor(resources.getColor(android.R.color.white))
            mainFrame.setBackgroundColor(resources.getColor(android.R.color.white))
        }
        window.statusBarColor = resources.getColor(R.color.colorPrimary)
        window.navigationBarColor = resources.getColor(R.color.colorPrimary)

    }

    /**
     * The favourite icon and title come from Db each time the menu is built. All four social items
     * are hidden first, and only a Russian locale shows one of them again.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_item, menu)
        val item: MenuItem = menu.findItem(R.id.action_fav)
        this.menu = menu

        if(Db.isFav(currentBook.id)){
            item.icon = getDrawable(R.drawable.ic_fav_full)
            item.title = getString(R.string.action_title_remove_from_fav)
        }else{
            item.icon = getDrawable(R.drawable.ic_fav_empty)
            item.title = getString(R.string.action_title_add_to_fav)
        }

        val vkMenu = menu.findItem(R.id.action_vk)
        val tgMenu = menu.findItem(R.id.action_tg)
        val instaMenu = menu.findItem(R.id.action_insta)
        val socialMenu = menu.findItem(R.id.action_socials)

        tgMenu.isVisible = false
        vkMenu.isVisible = false
        instaMenu.isVisible = false
        socialMenu.isVisible = false

        if (Helper.isRussianLocale(this)){
            if(Helper.isFirstLaunch){// скрываем меню и показываем только нужную на первом запуске
                // On first launch exactly one item is shown, the first existing app in the order
                // tg, insta, vk, and otherwise the general socials item.
                when {
                    Helper.tgExists() -> tgMenu.isVisible = true
                    Helper.instaExists() -> instaMenu.isVisible = true
                    Helper.vkExists() -> vkMenu.isVisible = true
                    else -> socialMenu.isVisible = true
                }
            }else{
                socialMenu.isVisible = true
            }
        }

        // The promo is started here, after the menu items exist, because the tooltip looks up one
        // of their views as its anchor.
        if (isFocusedOnScreen) {
            showSocialPromo()
        }

        // Only the dark state is applied here; when the preference is false, the views keep the
        // colours the layout gives them.
        if (getSharedPreferences(Helper.PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("theme_dark", false)) {
            setDarkTheme()
            menu.findItem(R.id.action_enable_dark_theme).isChecked = true
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow goes through onBackPressed, so the fast_load handling also
            // applies to it.
            android.R.id.home -> onBackPressed()
            R.id.action_help -> alert("Для перемещения к следующей или предыдущей части книги используйте свайп влево и вправо. " +
                    "Для прокрутки текста страницы используйте свайп вверх и вниз. \nСохранение прогресса чтения происходит автоматически. " +
                    "Настроить размер шрифта, цветовую схему, сохранить закладку можно в меню. \nСледить за новостями и обновлениями, задать вопрос " +
                    "и внести предложения можно в соцсетях.", "Управление и навигация") {
                // The help alert has a single positive button that only closes it.
                positiveButton(android.R.string.yes) {}
            }.show()
            // The current state is read from Db on every tap, not from the icon; any exception is
            // swallowed, and the icon may then not match Db.
            R.id.action_fav -> try {
                if (Db.isFav(currentBook.id)) {
                    Db.setFav(currentBook.id, false)
                    item.icon = getDrawable(R.drawable.ic_fav_empty)
                    item.title = getString(R.string.action_title_add_to_fav)
                    val toast = Toast.makeText(
                            this,
                            R.string.text_fav_remove,
                            Toast.LENGTH_LONG
                    )
                    toast.show()
                } else {
                    Db.setFav(currentBook.id, true)
                    item.icon = getDrawable(R.drawable.ic_fav_full)
                    item.title = getString(R.string.action_title_remove_from_fav)
                    val toast =
                            Toast.makeText(this, R.string.text_fav_add, Toast.LENGTH_LONG)
                    toast.show()
                }

            }catch (e: Exception){

            }
            R.id.action_bookmarks -> try {
                val intent = Intent(this, BookmarksActivity::class.java)
                intent.putExtra("id", currentBook.id)
                // The book id goes under "id"; the chosen bookmark comes back through
                // onActivityResult.
                startActivityForResult(intent, Requests.BOOKMARKS_ACTIVITY_REQUEST)

            }catch (e: Exception){

            }
            // The bookmark is added by the fragment registered at the pager's current position;
            // with no adapter or no registered fragment, the exception is swallowed and nothing
            // happens.
            R.id.action_bookmark -> try {
                (binding.viewPager.adapter!! as PagerAdapter).getRegisteredFragment(binding.viewPager.currentItem).addBookmark()
            }catch (e: Exception){

            }
            R.id.action_vk -> Helper.goToVk(this)
            R.id.action_tg -> Helper.goToTelegram(this)
            R.id.action_insta -> Helper.goToInsta(this)
            R.id.action_socials -> { val social = SocialPicker(); social.show(supportFragmentManager, "social") }
            R.id.action_plus_text -> try {
                (binding.viewPager.adapter!! as PagerAdapter).plusText()

            }catch (e: Exception){

            }
            R.id.action_minus_text -> try {
                (binding.viewPager.adapter!! as PagerAdapter).minusText()
            }catch (e: Exception){

            }
            // item.isChecked holds the current theme. Both the activity views and the pager pages
            // are switched, and the choice is saved under "theme_dark"; a null adapter still lets
            // the activity views change.
            R.id.action_enable_dark_theme -> try {
                if (item.isChecked) {
                    setLightTheme()
                    (binding.viewPager.adapter as PagerAdapter?)?.setLightTheme()
                    item.isChecked = false
                    getSharedPreferences(Helper.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean("theme_dark", false).apply()
                } else {
                    setDarkTheme()
                    (binding.viewPager.adapter as PagerAdapter?)?.setDarkTheme()
                    item.isChecked = true
                    getSharedPreferences(Helper.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean("theme_dark", true).apply()
                }
                // Overwrites any earlier result; a later RESULT_GO_TO_BOOKMARK from
                // onActivityResult overwrites this one in turn.
                setResult(RESULT_SETTINGS_CHANGES)
            }catch (e: Exception){

            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_GO_TO_BOOKMARK from the bookmarks screen is passed on with its data, and this
        // screen closes.
        if (requestCode == Requests.BOOKMARKS_ACTIVITY_REQUEST && resultCode == RESULT_GO_TO_BOOKMARK) {
            setResult(RESULT_GO_TO_BOOKMARK, data)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // When the screen was opened with "fast_load", going back also starts MainActivity with
        // "show_ad" set. The activity's intent is replaced by the new one, and the interstitial
        // lock is restarted for 10 seconds before super finishes this screen.
        if(intent.getBooleanExtra("fast_load", false)){
            intent = Intent(this, MainActivity::class.java)
            intent.putExtra("show_ad", true)
            refreshInterstitialTimer()
            startActivity(intent)
        }
        super.onBackPressed()
    }
}
