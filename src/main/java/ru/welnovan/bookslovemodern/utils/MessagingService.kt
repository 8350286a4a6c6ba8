/*
 * Turns Firebase Cloud Messaging data messages into local notifications. onMessageReceived filters
 * a message by its to_new_users flag against the is_new_receiver preference and by
 * Helper.isRussianLocale. It then marks the device as not new, reads the text and button fields,
 * and gets a channel from createNewsNotificationChannel. Finally it posts the notification. Only
 * the new_app type gets a PendingIntent to GoAwayActivity; other types show with no tap target.
 * The is_new_receiver preference carries state from one message to the next.
 */
package ru.welnovan.bookslovemodern.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.random.Random
import ru.welnovan.bookslovemodern.GoAwayActivity
import ru.welnovan.bookslovemodern.R

class MessagingService : FirebaseMessagingService() {

    companion object {

        /**
         * Channel ids are strings, as NotificationChannel requires; the social type uses "2" and
         * every other type uses "1".
         */
        const val NEWS_CHANNEL_ID = "1"
        const val SOCIAL_CHANNEL_ID = "2"

        const val TOPIC_WELNOVAN_LOVE_BOOKS_NEWS = "welnovan_love_books_news"

        const val NOTIFICATION_TYPE_NEW_APP = "new_app"
        const val NOTIFICATION_TYPE_SOCIAL = "social"
        const val NOTIFICATION_TYPE_UPDATE = "update"
        const val NOTIFICATION_TYPE_NEWS = "news"
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Log.d("tag", "Message data payload: " + remoteMessage.data)

        val notificationType = remoteMessage.data["type"]
        // The payload must carry to_new_users, because a missing key throws through !!; toBoolean
        // gives true only for "true" in any letter case, so any other value counts as false.
        val toNewUsers = remoteMessage.data["to_new_users"]!!.toBoolean()


        // Defaults to true, so a device that has never shown a notification counts as new.
        val isNewUser = getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("is_new_receiver", true)


        // A message meant only for new users is dropped once the device is marked not new; for
        // example, to_new_users=true with is_new_receiver=false returns here.
        if (toNewUsers && !isNewUser){
            getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("is_new_receiver", false).apply()
            return
        }

        val isRu = Helper.isRussianLocale(applicationContext)

        // A device outside the four locales drops every message before the preference is written,
        // so it stays new.
        if (!isRu){
            return
        }


        // From here on, later to_new_users messages are skipped on this device.
        getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("is_new_receiver", false).apply()

        val title = remoteMessage.data["title"]
        val message = remoteMessage.data["message"]
        val btn1Title = remoteMessage.data["btn1_title"]
        val btn1Url = remoteMessage.data["btn1_url"]

        // Gives an id from 1 to 776, so separate messages usually post separate notifications
        // instead of replacing one.
        val notificationId = Random.nextInt(1, 777)

        // type is required here, since a missing value throws through !!; on API 26+ this call
        // also registers the channel.
        val channelId = createNewsNotificationChannel(notificationType!!)

        var pendingIntent: PendingIntent? = null
        if (notificationType == NOTIFICATION_TYPE_NEW_APP){
            val intent = Intent(this, GoAwayActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("type", notificationType)
                putExtra("btn1_url", btn1Url)
                putExtra("btn1_title", btn1Title)
                putExtra("notificationId", notificationId)
            }
            // With request code 0, FLAG_UPDATE_CURRENT makes a later new_app notification
            // overwrite the extras of an earlier one that is still showing. FLAG_IMMUTABLE is
            // required for PendingIntents from API 31.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        else{
            pendingIntent = null
        }

        // The cast requires R.drawable.logo to load as a bitmap; a vector or other drawable type
        // would throw ClassCastException.
        val icon = getDrawable(R.drawable.logo) as BitmapDrawable
        // The action button reuses the tap PendingIntent, so for non-new_app types both the tap
        // target and the button intent are null.
        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_book_open)
                .setLargeIcon(icon.bitmap)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .addAction(R.drawable.ic_apps, btn1Title, pendingIntent)


        with(NotificationManagerCompat.from(this)) {
            notify(notificationId, notificationBuilder.build())
        }

    }

    /**
     * Returns the channel id for the type and, on API 26+, creates that channel. Repeating the
     * call for an existing id keeps the channel and updates its name and description. Below API 26
     * no channel is created and the social id is returned.
     */
    private fun createNewsNotificationChannel(type: String): String {
        var channelId = SOCIAL_CHANNEL_ID

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (type == NOTIFICATION_TYPE_SOCIAL){
                channelId = SOCIAL_CHANNEL_ID
                // User-visible channel name and description in Russian, matching the locale gate
                // in onMessageReceived.
                val name = "События в соцсетях"
                val descriptionText = "Уведомления об интересных событиях и постах в соцсетях"
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(channelId, name, importance)
                mChannel.description = descriptionText

                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(mChannel)
            }
            else{
                channelId = NEWS_CHANNEL_ID
                val name = "Обновления"
                val descriptionText = "Уведомления о важных обновлениях и свежих релизах"
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(channelId, name, importance)
                mChannel.description = descriptionText

                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(mChannel)
            }

        }

        return channelId
    }

}
