/*
 * Lists archived books, reusing the shared book row layout with only the restore button shown.
 * Each row shows title, author, cover and reading progress, recoloured when theme_dark is set.
 * Tapping restore removes the book from the archive through Db, drops it from items, refreshes the
 * list and sets result 1 on the hosting activity.
 */
package ru.welnovan.bookslovemodern.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import ru.welnovan.bookslovemodern.R
import ru.welnovan.bookslovemodern.databinding.BookItemBinding
import ru.welnovan.bookslovemodern.model.ArchiveBook
import ru.welnovan.bookslovemodern.utils.Db
import ru.welnovan.bookslovemodern.utils.Helper
import ru.welnovan.bookslovemodern.utils.loadUrl

/**
 * items is handed to ArrayAdapter as its backing list, so removing from it also changes what
 * getItem and getCount return.
 */
class ArchiveAdapter(context: Context, var items: ArrayList<ArchiveBook>) :
        ArrayAdapter<ArchiveBook>(context, 0, items) {
    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: BookItemBinding

        if (convertView == null) {
            binding = BookItemBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.root.tag = binding
        } else
            binding = convertView.tag as BookItemBinding

        val book = getItem(position)!!

        binding.apply {
            titleTv.text = book.title
            authorTv.text = book.author
            imageIv.loadUrl(book.imageUrl, context)
            // page is zero-based: page 2 with pages 5 shows часть 3 из 5, and page 0 shows не
            // прочитана.
            pagesTv.text =
                    if (book.page != 0) {
                        "часть " + (book.page + 1) + " из " + book.pages
                    } else {
                        "не прочитана"
                    }

        }

        val pref = context.getSharedPreferences(Helper.PREFERENCES_NAME, Context.MODE_PRIVATE)
        if (pref.getBoolean("theme_dark", false)) {
            binding.apply {
                rootView.setBackgroundColor(context.resources.getColor(R.color.colorDarkPrimary))
                cardView.setBackgroundColor(context.resources.getColor(R.color.colorDarkSecondary))
                mainL.setBackgroundColor(context.resources.getColor(R.color.colorDarkPrimary))
                titleTv.setTextColor(context.resources.getColor(R.color.colorDarkText))
                authorTv.setTextColor(context.resources.getColor(R.color.colorDarkText))
                pagesTv.setTextColor(context.resources.getColor(R.color.colorDarkText))
            }
        }

        binding.apply {
            deleteIv.visibility = View.GONE
            favIv.visibility = View.GONE
            downloadIv.visibility = View.GONE
            restoreIv.visibility = View.VISIBLE
            // position is captured when the row is bound, and context must be an Activity, or the
            // cast throws.
            restoreIv.setOnClickListener {
                Db.removeFromArchive(book.book_id)
                items.removeAt(position)
                notifyDataSetChanged()
                (context as Activity).setResult(1)
                val toast = Toast.makeText(context, R.string.text_archive_remove, Toast.LENGTH_LONG)
                toast.show()
            }
        }


        return binding.root
    }
}
