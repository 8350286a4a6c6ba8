package ru.welnovan.bookslovemodern.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import ru.welnovan.bookslovemodern.App
import org.json.JSONObject

object Helper {

    var newLine = System.getProperty("line.separator")


    /**
     * The messaging service passes the literal "prefs" instead of reading PREFERENCES_NAME, so
     * changing this value would split the two into separate preference files.
     */
    var PREFERENCES_NAME = "prefs"
    var PREF_LAUNCH_COUNTER = "launch_counter"
    var PREF_VOTED = "voted"
    /**
     * Starts false; App sets it at start from the "first_book_launch" preference.
     */
    var isFirstLaunch: Boolean = false



    /**
     * Fallback values keyed by remote-setting name, built as a new map on each call; by default
     * only the lovebooks Telegram entry is shown.
     */
    fun getDefaultRemoteSettings(): Map<String, Any> {
        return mapOf(
            "show_tg_bot" to false,
            "show_tg_lovebooks" to true,
            "show_zen" to false
        )
    }

    /**
     * Reads the primary language code: on API 24+ the first entry of the locale list, earlier the
     * single deprecated locale. Returns true only for ru, uk, be and kk; a device set to en-US
     * gives "en" and false.
     */
    fun isRussianLocale(context: Context): Boolean {

        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.resources.configuration.locales[0].language
        else
            context.resources.configuration.locale.language

        return (locale == "ru" || locale == "uk" || locale == "be" || locale == "kk")

    }


    fun getSocialsFile(): JSONObject? {

        return null

    }



    /**
     * Uppercases the first character and keeps the rest, so "book" becomes "Book"; null gives an
     * empty string, while an empty non-null string makes substring(0, 1) throw
     * StringIndexOutOfBoundsException.
     */
    fun upFirstLetter(word: String?): String {
        return if (word != null) word.substring(0, 1).uppercase() + word.substring(1)
                else ""
    }

    /**
     * Doubles every single quote for use inside a single-quoted SQL literal, so O'Neil becomes
     * O''Neil; the regex is compiled again on each call.
     */
    fun escapeSqlParam(sqlParam: String): String {
        return "'".toRegex().replace(sqlParam, "''")
    }


    fun goToTelegram(context: Context){

        var telegramExists = false

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("tg://resolve?domain=example_channel")
            context.startActivity(intent)
            telegramExists = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!telegramExists){
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://t.me/example_channel")
            context.startActivity(intent)
        }

    }

    /**
     * Same two-step open as goToTelegram, for the group link.
     */
    fun goToTelegramLovebooks(context: Context){

        var telegramExists = false

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("tg://resolve?domain=example_group")
            context.startActivity(intent)
            telegramExists = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!telegramExists){
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://t.me/example_group")
            context.startActivity(intent)
        }

    }

    /**
     * Same two-step open as goToTelegram, for the bot link.
     */
    fun goToTelegramBot(context: Context){

        var telegramExists = false

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("tg://resolve?domain=example_bot")
            context.startActivity(intent)
            telegramExists = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!telegramExists){
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://t.me/example_bot")
            context.startActivity(intent)
        }

    }

    /**
     * This and the next three launchers open an https link with no fallback; startActivity throws
     * to the caller if nothing can handle it.
     */
    fun goToVk(context: Context){

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://vk.com/example_channel")
        context.startActivity(intent)

    }

    fun goToYt(context: Context){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?sub_confirmation=1")
        context.startActivity(intent)
    }

    fun goToInsta(context: Context){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.instagram.com/example.profile/")
        context.startActivity(intent)
    }

    fun goToZen(context: Context){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://zen.yandex.ru/id/example_id")
        context.startActivity(intent)
    }

    /**
     * Checks four package names in order and stops at the first one found; getPackageInfo throws
     * NameNotFoundException for a missing package, which the empty catch blocks turn into a false
     * result.
     */
    fun vkExists(): Boolean{

        var exists = false

        try {
            App.context.packageManager.getPackageInfo("com.vkontakte.android", 0)
            exists = true
        } catch (e: Exception) {
        }

        if (!exists) {
            try {
                App.context.packageManager.getPackageInfo("com.perm.kate_new_6", 0)
                exists = true
            } catch (e: Exception) {
            }

        }

        if (!exists) {
            try {
                App.context.packageManager.getPackageInfo("com.amberfog.vkfree", 0)
                exists=true
            } catch (e: Exception) {
            }

        }

        if (!exists) {
            try {
                App.context.packageManager.getPackageInfo("com.amberfog.reader", 0)
                exists = true
            } catch (e: Exception) {
            }

        }

        return exists
    }

    /**
     * Same lookup as vkExists over two package names.
     */
    fun tgExists(): Boolean{

        var exists = false

        try {
            App.context.packageManager.getPackageInfo("org.telegram.messenger", 0)
            exists = true
        } catch (e: Exception) {
        }

        if (!exists) {
            try {
                App.context.packageManager.getPackageInfo("org.thunderdog.challegram", 0)
                exists = true
            } catch (e: Exception) {
            }

        }

        return exists
    }

    /**
     * Single-package form of the same lookup.
     */
    fun instaExists(): Boolean{

        var exists = false

        try {
            App.context.packageManager.getPackageInfo("com.instagram.android", 0)
            exists = true
        } catch (e: Exception) {
        }

        return exists
    }
}
