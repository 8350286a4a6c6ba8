/*
 * Pages are made on demand by getItem; instantiateItem and destroyItem keep registeredFragments
 * matched to the pages the pager holds, so menu actions touch only live pages. Text size changes
 * in steps of 2 and is stored, while theme changes reach only live pages, and pages made later
 * read the theme from the preferences themselves.
 */
package ru.welnovan.bookslovemodern.adapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.welnovan.bookslovemodern.App
import ru.welnovan.bookslovemodern.BookActivity
import ru.welnovan.bookslovemodern.utils.Helper

/**
 * One page per part of BookActivity.currentBook. The live pages are kept by position, so the
 * reader's menu can reach the one on screen and restyle them all.
 */
class PagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val registeredFragments = SparseArray<PageFragment>()

    /**
     * Read on every call, so the count follows whichever book is current.
     */
    override fun getCount(): Int = BookActivity.currentBook.pages

    override fun getItem(position: Int): Fragment = PageFragment.newInstance(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may hand back a restored fragment instead of a new one; registering here covers
        // both.
        val fragment = super.instantiateItem(container, position) as PageFragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, item)
    }

    /**
     * Only instantiated positions are held, such as the page on screen.
     */
    fun getRegisteredFragment(position: Int): PageFragment = registeredFragments[position]

    private fun forEachPage(action: (PageFragment) -> Unit) {
        for (i in 0 until registeredFragments.size()) action(registeredFragments.valueAt(i))
    }

    fun plusText() = changeTextSize(2f)

    fun minusText() = changeTextSize(-2f)

    /** The size is kept in the preferences, so new pages and the next book get it too. */
    private fun changeTextSize(step: Float) {
        val prefs = App.context.getSharedPreferences(Helper.PREFERENCES_NAME, Context.MODE_PRIVATE)
        // Example: 18 + 2 = 20; at 40 a plus stays 40, and at 10 a minus stays 10.
        val size = (prefs.getFloat(PageFragment.PREF_TEXT_SIZE, PageFragment.DEFAULT_TEXT_SIZE) + step).coerceIn(10f, 40f)
        prefs.edit().putFloat(PageFragment.PREF_TEXT_SIZE, size).apply()
        forEachPage { it.setTextSize(size) }
    }

    fun setDarkTheme() = forEachPage { it.setTheme(true) }

    fun setLightTheme() = forEachPage { it.setTheme(false) }
}
