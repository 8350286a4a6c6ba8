/*
 * Shows the apps list that AppsAdapter fills, behind a progress layout.
 */
package ru.welnovan.bookslovemodern

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ru.welnovan.bookslovemodern.adapter.AppsAdapter
import ru.welnovan.bookslovemodern.databinding.ActivityAppsBinding

class AppsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The lambda swaps the progress layout for the content layout whenever AppsAdapter calls
        // it; until that call the list stays hidden.
        binding.listView.adapter = AppsAdapter(this) {
            binding.progressL.visibility = View.GONE
            binding.contentL.visibility = View.VISIBLE
        }
    }
}
