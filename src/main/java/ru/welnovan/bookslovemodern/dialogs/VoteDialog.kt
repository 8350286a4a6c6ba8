/*
 * Counts openings in the preferences and, on every multiple of five until a vote is stored, shows
 * a five-star dialog; any star stores the vote, and only the top two go on to the store page.
 */
package ru.welnovan.bookslovemodern.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import ru.welnovan.bookslovemodern.R
import ru.welnovan.bookslovemodern.utils.Helper

/**
 * The rating dialog, offered on every fifth book opening until the user has voted.
 */
object VoteDialog {

    /** Counts this opening; returns true when the dialog is shown. */
    fun showInstance(activity: Activity): Boolean {
        val prefs = activity.getSharedPreferences(Helper.PREFERENCES_NAME, Context.MODE_PRIVATE)
        // Stored before the check, so counting goes on after the vote; e.g. counts 5, 10 and 15
        // would each show the dialog.
        val counter = prefs.getInt(Helper.PREF_LAUNCH_COUNTER, 0) + 1
        prefs.edit().putInt(Helper.PREF_LAUNCH_COUNTER, counter).apply()
        if (prefs.getBoolean(Helper.PREF_VOTED, false) || counter % 5 != 0) {
            return false
        }

        val view = activity.layoutInflater.inflate(R.layout.vote_dialog, null)
        val dialog = AlertDialog.Builder(activity).setView(view).create()
        // index is zero-based: star_4 and star_5 are indexes 3 and 4.
        listOf(R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5).forEachIndexed { index, id ->
            view.findViewById<View>(id)!!.setOnClickListener {
                prefs.edit().putBoolean(Helper.PREF_VOTED, true).apply()
                dialog.dismiss()
                // 4 and 5 stars are asked for in the store
                if (index >= 3) {
                    try {
                        // Without an app to open the market URI, the exception is printed and
                        // nothing else happens.
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        dialog.show()
        return true
    }
}
