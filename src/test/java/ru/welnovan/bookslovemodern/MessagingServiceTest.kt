/*
 * Sends FCM data messages straight into MessagingService's onMessageReceived and checks the posted
 * notifications through the shadow NotificationManager. Most tests run with the "ru" qualifier,
 * because the last test shows that nothing is posted under the default locale.
 */
package ru.welnovan.bookslovemodern

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.welnovan.bookslovemodern.utils.MessagingService

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun receive(type: String, toNewUsers: Boolean = false) {
        // Every message carries the same title, text and button; only type and to_new_users
        // change.
        val data = mapOf("type" to type, "to_new_users" to toNewUsers.toString(), "title" to "Новое приложение",
                "message" to "Попробуйте", "btn1_title" to "Открыть", "btn1_url" to "https://example.org/app")
        Robolectric.setupService(MessagingService::class.java)
                .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build())
    }

    @Test
    @Config(qualifiers = "ru")
    fun newAppNotificationOpensLink() {
        receive("new_app")
        val notification = notifications.allNotifications.single()
        // new_app messages go to channel "1", and social ones go to channel "2" with no tap
        // target.
        assertEquals("1", notification.channelId)
        // savedIntent is the Intent wrapped inside the notification's PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(GoAwayActivity::class.java.name, tap.component!!.className)

        // Once GoAwayActivity is set up, it opens btn1_url, finishes and clears the notification.
        val goAway = Robolectric.buildActivity(GoAwayActivity::class.java, tap).setup().get()
        assertEquals("https://example.org/app", shadowOf(goAway).nextStartedActivity.dataString)
        assertTrue(goAway.isFinishing)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    @Config(qualifiers = "ru")
    fun socialNotificationHasNoTapTarget() {
        receive("social")
        val notification = notifications.allNotifications.single()
        assertEquals("2", notification.channelId)
        assertNull(notification.contentIntent)
    }

    @Test
    @Config(qualifiers = "ru")
    fun messageForNewUsersDroppedOnceOneWasShown() {
        receive("news", toNewUsers = true)
        // A second message for new users is dropped once one has been shown.
        receive("news", toNewUsers = true)
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun nothingPostedOutsideRussianLocales() {
        receive("new_app")
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
