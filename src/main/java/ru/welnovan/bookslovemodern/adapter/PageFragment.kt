/*
 * Builds one page: its text comes from ContentLoader for the reader's current book, then text size
 * and theme are applied from the shared preferences. PagerAdapter later calls setTextSize and
 * setTheme to restyle pages already shown; both do nothing once the view is gone, because
 * onDestroyView clears the references.
 */
package ru.welnovan.bookslovemodern.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import ru.welnovan.bookslovemodern.BookActivity
import ru.welnovan.bookslovemodern.R
import ru.welnovan.bookslovemodern.utils.ContentLoader
import ru.welnovan.bookslovemodern.utils.Db
import ru.welnovan.bookslovemodern.utils.Helper

/**
 * One part of BookActivity.currentBook; position is the part's zero-based index.
 */
class PageFragment : Fragment() {

    companion object {
        const val PREF_TEXT_SIZE = "text_size"
        const val DEFAULT_TEXT_SIZE = 18f

        /**
         * Kept in the arguments, so a fragment recreated by the pager reads the same part.
         */
        fun newInstance(position: Int) = PageFragment().apply {
            arguments = Bundle().apply { putInt("position", position) }
        }
    }

    private val position get() = requireArguments().getInt("position")
    private var rootView: View? = null
    private var textTv: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_page, container, false)
        rootView = view
        textTv = view.findViewById(R.id.text_tv)
        textTv!!.text = ContentLoader.readPart(BookActivity.currentBook, position)
        val prefs = inflater.context.getSharedPreferences(Helper.PREFERENCES_NAME, Context.MODE_PRIVATE)
        setTextSize(prefs.getFloat(PREF_TEXT_SIZE, DEFAULT_TEXT_SIZE))
        setTheme(prefs.getBoolean("theme_dark", false))
        return view
    }

    override fun onDestroyView() {
        // Cleared so the fragment, kept in the pager's state, no longer holds a dead view, and
        // later styling calls skip it.
        rootView = null
        textTv = null
        super.onDestroyView()
    }

    fun setTextSize(size: Float) {
        textTv?.textSize = size
    }

    fun setTheme(dark: Boolean) {
        val res = rootView?.resources ?: return
        rootView?.setBackgroundColor(res.getColor(if (dark) R.color.colorDarkPrimary else android.R.color.white))
        textTv?.setTextColor(res.getColor(if (dark) R.color.colorDarkText else android.R.color.black))
    }

    fun addBookmark() {
        // Fragment positions are zero-based and bookmarks 1-based, so the first page saves part 1.
        Db.addBookmark(BookActivity.currentBook.id, position + 1)
        Toast.makeText(requireContext(), R.string.toast_bookmark_saved, Toast.LENGTH_SHORT).show()
    }
}
