/*
 * Shows favorite books as list rows, where each row can open the book, toggle its favorite state,
 * move it to the archive or download it for offline reading. The adapter works on the items list
 * directly, so removeAt and search change that same list and then call notifyDataSetChanged to
 * redraw. getView reuses the row's BookItemBinding kept in the view tag and fills it from the Book
 * at that position. It also attaches click listeners that call Db, ContentLoader and BookActivity.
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
import org.jetbrains.anko.alert
import org.jetbrains.anko.indeterminateProgressDialog
import ru.welnovan.bookslovemodern.BookActivity
import ru.welnovan.bookslovemodern.R
import ru.welnovan.bookslovemodern.databinding.BookItemBinding
import ru.welnovan.bookslovemodern.model.Book
import ru.welnovan.bookslovemodern.utils.ContentLoader
import ru.welnovan.bookslovemodern.utils.Db
import ru.welnovan.bookslovemodern.utils.Helper
import ru.welnovan.bookslovemodern.utils.Requests
import ru.welnovan.bookslovemodern.utils.loadUrl

/**
 * items is the list ArrayAdapter itself holds, so edits to it show once notifyDataSetChanged runs;
 * the resource id is 0 because getView inflates rows itself.
 */
class FavAdapter(context: Context, var items: ArrayList<Book>) :
        ArrayAdapter<Book>(context, 0,  items) {

    /**
     * Drops the row from the shared list and redraws; called after a book is unfavorited or
     * archived.
     */
    internal fun removeAt(position: Int){
        items.removeAt(position)
        notifyDataSetChanged()
    }

    fun search(text: String){

        // Clearing and refilling in place keeps the list object ArrayAdapter holds, so the adapter
        // sees the search results without being rebuilt.
        items.clear()
        items.addAll(Db.searchFav(text))

        notifyDataSetChanged()

    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: BookItemBinding

        // A new row is inflated only when there is no view to recycle, and its binding is kept in
        // the tag for later reuse.
        if (convertView == null) {
            binding = BookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.tag = binding
        } else
            binding = convertView.tag as BookItemBinding


        with(getItem(position)!!) {

            binding.titleTv.text = this.title
            binding.authorTv.text = this.author
            binding.genreTv.text = this.genre

            binding.imageIv.loadUrl(poster, context)

            // Page 1 counts as unread; otherwise page 3 of 10 pages, for example, reads as part 3
            // of 10.
            if(this.page == 1)
                binding.pagesTv.text = "не прочитана"
            else
                binding.pagesTv.text = "часть " + this.page + " из " + pages

            // The dark theme flag is read from shared preferences on each bind, and the default
            // false keeps the layout's own colors.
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

            // fav 0 means not a favorite, and any other value shows the filled icon.
            if (this.fav == 0)
                binding.favIv.setImageDrawable(context.getDrawable(R.drawable.ic_fav_empty))
            else
                binding.favIv.setImageDrawable(context.getDrawable(R.drawable.ic_fav_full))

            binding.mainL.setOnClickListener {

                val intent = Intent(context, BookActivity::class.java)
                // The book is passed under "_id". The request code lets the caller recognise the
                // result. The cast needs an Activity context.
                intent.putExtra("_id", id)
                (context as Activity).startActivityForResult(intent, Requests.BOOK_ACTIVITY_REQUEST)

            }

            binding.favIv.setOnClickListener {

                // The current state is read from Db rather than from the row's fav field, so the
                // toggle follows the stored state.
                if (Db.isFav(id)) {
                    Db.setFav(id, false)
                    binding.favIv.setImageDrawable(context.getDrawable(R.drawable.ic_fav_empty))
                    Toast.makeText(context, R.string.text_fav_remove, Toast.LENGTH_LONG).show()
                    // An unfavorited book leaves the favorites list
                    this@FavAdapter.removeAt(position)

                } else {
                    Db.setFav(id, true)
                    binding.favIv.setImageDrawable(context.getDrawable(R.drawable.ic_fav_full))
                    Toast.makeText(context, R.string.text_fav_add, Toast.LENGTH_LONG).show()
                }

            }

            binding.deleteIv.setOnClickListener {

                // Archiving waits for confirmation, and only the yes button writes to Db and
                // removes the row.
                context.alert(context.getString(R.string.dialog_archive_add)){
                    positiveButton(android.R.string.yes){
                        it.dismiss()
                        Db.addBookToArchive(items[position].id)
                        this@FavAdapter.removeAt(position)
                        Toast.makeText(context, R.string.text_archive_add, Toast.LENGTH_LONG).show()
                    }

                    negativeButton(android.R.string.no){
                        it.dismiss()
                    }
                }.show()

            }

            // Made visible first because a recycled row may have had the icon hidden for a book
            // with a local copy.
            binding.downloadIv.visibility = View.VISIBLE

            // A blank book_local means no local copy is recorded, so the icon offers a download;
            // otherwise the icon is hidden.
            if(this.book_local.isBlank()){
                binding.downloadIv.setOnClickListener {

                    // When the file already exists, no download runs and the icon is hidden at
                    // once.
                    if (ContentLoader.bookExists(this.id)) {
                        Toast.makeText(context, "Книга загружена, теперь вам не понадобится интернет для её чтения", Toast.LENGTH_LONG).show()
                        binding.downloadIv.visibility = View.GONE
                    } else {
                        val progressDialog = context.indeterminateProgressDialog("Подождите, книга загружается...", "Скачивание")
                        progressDialog.show()

                        // The whole Book goes to downloadBook. The first callback handles success,
                        // and the second passes its argument straight to a toast. Both close the
                        // progress dialog.
                        ContentLoader.downloadBook(this,
                                {
                                    progressDialog.dismiss()
                                    Toast.makeText(context, "Книга загружена, теперь вам не понадобится интернет для её чтения", Toast.LENGTH_LONG).show()
                                    binding.downloadIv.visibility = View.GONE
                                },
                                {
                                    progressDialog.dismiss()
                                    Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                                })
                    }

                }
            }
            else{
                binding.downloadIv.visibility = View.GONE
            }

        }

        return binding.root
    }
}
