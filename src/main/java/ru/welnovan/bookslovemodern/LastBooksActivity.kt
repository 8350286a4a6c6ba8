/*
 * Recently read books with search: the list passed at creation comes from Db.searchLastBooks with
 * the empty query, and later changes go through the adapter's search.
 */
package ru.welnovan.bookslovemodern

import android.os.Bundle
import android.view.Menu
import ru.welnovan.bookslovemodern.adapter.LastBooksAdapter
import ru.welnovan.bookslovemodern.databinding.ActivityLastBooksBinding
import ru.welnovan.bookslovemodern.utils.Db

class LastBooksActivity : BookHostActivity() {

    private lateinit var adapter: LastBooksAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLastBooksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Set here because reload uses this lateinit adapter on every search change or result.
        adapter = LastBooksAdapter(this, Db.searchLastBooks(query))
        binding.listView.adapter = adapter
    }

    override fun reload() = adapter.search(query)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        addSearch(menu)
        return true
    }
}
