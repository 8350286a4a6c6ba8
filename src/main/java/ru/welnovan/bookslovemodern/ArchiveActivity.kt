/*
 * Calls Db.getArchive once, when the screen is created, and hands the result to ArchiveAdapter,
 * which builds the rows.
 */
package ru.welnovan.bookslovemodern

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.welnovan.bookslovemodern.adapter.ArchiveAdapter
import ru.welnovan.bookslovemodern.databinding.ActivityFavBinding
import ru.welnovan.bookslovemodern.utils.Db

/**
 * Archived books; ArchiveAdapter sets result 1 when one is restored. The favourites layout serves
 * as its list.
 */
class ArchiveActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFavBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // MainActivity opens this screen for a result and reloads on any return.
        binding.listView.adapter = ArchiveAdapter(this, Db.getArchive())
    }
}
