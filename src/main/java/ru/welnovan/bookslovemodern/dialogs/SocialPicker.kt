/*
 * Builds the follow dialog from a fixed layout: three icons are shown or hidden by flags from
 * Helper's default settings, and every icon opens its destination through Helper and then closes
 * the dialog.
 */
package ru.welnovan.bookslovemodern.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ru.welnovan.bookslovemodern.R
import ru.welnovan.bookslovemodern.utils.Helper

/**
 * The social networks to follow. The bot, the group and zen are shown as the remote settings say;
 * no remote settings service is served, so their defaults are the settings.
 */
class SocialPicker : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_social_picker, container, false)
        val settings = Helper.getDefaultRemoteSettings()
        // Only a value equal to true shows an icon; a missing key or any other value hides it.
        // Each id must exist in the layout, or !! fails the view creation.
        mapOf(R.id.tg_bot_iv to "show_tg_bot", R.id.tg_lovebooks_iv to "show_tg_lovebooks", R.id.zen_iv to "show_zen")
                .forEach { (id, key) -> view.findViewById<View>(id)!!.visibility = if (settings[key] == true) View.VISIBLE else View.GONE }

        mapOf<Int, (Context) -> Unit>(
                R.id.tg_iv to Helper::goToTelegram,
                R.id.vk_iv to Helper::goToVk,
                R.id.insta_iv to Helper::goToInsta,
                R.id.yt_iv to Helper::goToYt,
                R.id.zen_iv to Helper::goToZen,
                R.id.tg_bot_iv to Helper::goToTelegramBot,
                R.id.tg_lovebooks_iv to Helper::goToTelegramLovebooks
        ).forEach { (id, go) ->
            view.findViewById<View>(id)!!.setOnClickListener {
                // The context is taken at tap time, and dismiss then closes the picker after one
                // choice.
                go(requireContext())
                dismiss()
            }
        }
        return view
    }
}
