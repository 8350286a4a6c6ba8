/*
 * Favourite books with search: the list passed at creation comes from Db.searchFav with the empty
 * query, and later changes go through the adapter's search with the current text.
 */
package ru.welnovan.bookslovemodern

import android.os.Bundle
import android.view.Menu
import ru.welnovan.bookslovemodern.adapter.FavAdapter
import ru.welnovan.bookslovemodern.databinding.ActivityFavBinding
import ru.welnovan.bookslovemodern.utils.Db

class FavActivity : BookHostActivity() {

    private lateinit var adapter: FavAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFavBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // reload uses this lateinit adapter, so it is set here before any search or result can
        // arrive.
        adapter = FavAdapter(this, Db.searchFav(query))
        binding.listView.adapter = adapter
    }

    override fun reload() = adapter.search(query)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        addSearch(menu)
        return true
    }
}
