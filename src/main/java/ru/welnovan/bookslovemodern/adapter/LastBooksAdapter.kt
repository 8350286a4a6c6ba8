/*
 * Shows recently viewed books as list rows that open the book or toggle its favorite state, with
 * the archive and download icons always hidden. search refills the same items list from
 * Db.searchLastBooks and calls notifyDataSetChanged. getView reuses the row binding stored in the
 * view tag and fills it from the ViewedBook at that position. It uses book_id for every database
 * call and for the BookActivity intent.
 */
package ru.welnovan.bookslovemodern.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import ru.welnovan.bookslovemodern.BookActivity
import ru.welnovan.bookslovemodern.R
import ru.welnovan.bookslovemodern.databinding.BookItemBinding
import ru.welnovan.bookslovemodern.model.ViewedBook
import ru.welnovan.bookslovemodern.utils.Db
import ru.welnovan.bookslovemodern.utils.Helper
import ru.welnovan.bookslovemodern.utils.Requests
import ru.welnovan.bookslovemodern.utils.loadUrl

/**
 * items is the list ArrayAdapter holds, so search must change it in place for the rows to update.
 */
class LastBooksAdapter(context: Context, var items: ArrayList<ViewedBook>) :
        ArrayAdapter<ViewedBook>(context, 0,  items) {

    fun search(text: String){

        // Refilled in place rather than replaced, so the adapter keeps showing the list it was
        // built with.
        items.clear()
        items.addAll(Db.searchLastBooks(text))

        notifyDataSetChanged()

    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: BookItemBinding

        if (convertView == null) {
            binding = BookItemBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.root.tag = binding
        } else
            binding = convertView.tag as BookItemBinding


        with(getItem(position)!!) {

            binding.titleTv.text = this.title
            binding.authorTv.text = this.author
            binding.genreTv.text = this.genre

            binding.imageIv.loadUrl(imageUrl, context)

            // Unlike favorites, page 1 has no unread label, so page 1 of 5 reads as part 1 of 5.
            binding.pagesTv.text = "часть " + this.page + " из " + pages

            if (context.getSharedPreferences(Helper.PREFERENCES_NAME, Context.MODE_PRIVATE)
                            .getBoolean("theme_dark", false)) {
                binding.rootView.setBackgroundColor(context.resources.getColor(R.color.colorDarkPrimary))
                binding.cardView.setBackgroundColor(context.resources.getColor(R.color.colorDarkSecondary))
                binding.mainL.setBackgroundColor(context.resources.getColor(R.color.colorDarkPrimary))
                binding.titleTv.setTextColor(context.resources.getColor(R.color.colorDarkText))
                binding.authorTv.setTextColor(context.resources.getColor(R.color.colorDarkText))
                binding.genreTv.setTextColor(context.resources.getColor(R.color.colorDarkText))
                binding.pagesTv.setTextColor(context.resources.getColor(R.color.colorDarkText))
            }

            if (this.fav == 0)
                binding.favIv.setImageDrawable(context.getDrawable(R.drawable.ic_fav_empty))
            else
                binding.favIv.setImageDrawable(context.getDrawable(R.drawable.ic_fav_full))

            binding.mainL.setOnClickListener {

                val intent = Intent(context, BookActivity::class.java)
                // The book is passed by book_id under the same "_id" key used by FavAdapter, with
                // the same request code for the result.
                intent.putExtra("_id", book_id)
                (context as Activity).startActivityForResult(intent, Requests.BOOK_ACTIVITY_REQUEST)

            }

            binding.favIv.setOnClickListener {

                // The stored state in Db decides the toggle, so a stale fav field cannot flip it
                // the wrong way.
                if (Db.isFav(book_id)) {
                    Db.setFav(book_id, false)
                    // fav is also changed in memory so that rebinding this row shows the new icon
                    // without a reload from Db.
                    fav = 0
                    binding.favIv.setImageDrawable(context.getDrawable(R.drawable.ic_fav_empty))
                    Toast.makeText(context, R.string.text_fav_remove, Toast.LENGTH_LONG).show()

                } else {
                    Db.setFav(book_id, true)
                    fav = 1
                    binding.favIv.setImageDrawable(context.getDrawable(R.drawable.ic_fav_full))
                    Toast.makeText(context, R.string.text_fav_add, Toast.LENGTH_LONG).show()
                }

            }

            // Both icons are hidden on every bind, so recycled rows never show them in this list.
            binding.deleteIv.visibility = View.GONE
            binding.downloadIv.visibility = View.GONE

        }

        return binding.root
    }
}
