/*
 * A viewless screen: all its work happens in onCreate.
 */
package ru.welnovan.bookslovemodern

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat

/**
 * Opened from a "new_app" notification: opens its btn1_url, cancels the notification and closes.
 */
class GoAwayActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Id 0 when the extra is missing.
        NotificationManagerCompat.from(this).cancel(intent.getIntExtra("notificationId", 0))
        try {
            // If no activity can open the URL, startActivity throws; the error is printed and the
            // activity still finishes.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("btn1_url"))))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }
}
