/*
 * Fetches a JSON list of apps on a background thread from the URL in the api_apps string resource,
 * and shows each app as a titled poster that opens its url when tapped. The init block does the
 * only load: it drops entries whose url contains this app's package name, fills items, then on the
 * UI thread copies items into the adapter, refreshes it and calls loaded. getView reads its rows
 * from items and recolours them when the theme_dark preference is set.
 */
package ru.welnovan.bookslovemodern.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.squareup.picasso.Picasso
import org.jetbrains.anko.uiThread
import org.jetbrains.anko.doAsync
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import ru.welnovan.bookslovemodern.R
import ru.welnovan.bookslovemodern.databinding.AppsItemBinding
import ru.welnovan.bookslovemodern.utils.Helper

class AppsAdapter(context: Context, loaded: () -> Unit) : ArrayAdapter<JSONObject>(context, -1) {
    /**
     * The background load fills this list, and getView indexes it, while the adapter's own count
     * comes from the copy made by addAll.
     */
    val items = ArrayList<JSONObject>()
    private val inflater = LayoutInflater.from(context)

    init {
        doAsync {
            try {
                val url = URL(context.resources.getString(R.string.api_apps))
                val conn: HttpURLConnection = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.doInput = true
                conn.doOutput = false
                conn.useCaches = false
                conn.connectTimeout = 10000
                conn.connect()
                Log.d("tag", conn.responseCode.toString())
                val data = BufferedReader(InputStreamReader(BufferedInputStream(conn.inputStream))).use { it.readText() }
                conn.disconnect()
                // The body must be an object with an apps array whose entries have url, title and
                // poster strings; a missing key throws, the catch below only prints it, and loaded
                // is then never called.
                val json = JSONObject(data)
                val apps = json.getJSONArray("apps")
                // Skip the entry that points to this app itself
                for (i in 0 until apps.length()) {
                    val url = apps.getJSONObject(i).getString("url")
                    if (!url.contains(context.packageName)) {
                        items.add(apps.getJSONObject(i))
                    }
                }
                // Adapter contents and the callback are changed only on the UI thread; clear runs
                // first so the adapter holds just the filtered entries.
                uiThread {
                    clear()
                    addAll(items)
                    notifyDataSetChanged()
                    loaded()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: AppsItemBinding

        // Rows are reused: a new row keeps its binding in the view tag, and a recycled row gets
        // the binding back from that tag.
        if (convertView == null) {
            binding = AppsItemBinding.inflate(inflater, parent, false)
            binding.root.tag = binding
        } else
            binding = convertView.tag as AppsItemBinding

        val app = items[position]

        binding.titleTv.text = app.getString("title")
        Picasso.with(context)
                .load(app.getString("poster"))
                .into(binding.imageIv)
        // Any failure to start the ACTION_VIEW intent is swallowed, so a tap may do nothing.
        binding.mainL.setOnClickListener {
            try {
                val appsIntent = Intent(Intent.ACTION_VIEW)
                appsIntent.data = Uri.parse(app.getString("url"))
                context.startActivity(appsIntent)
            } catch (_: Exception) {

            }
        }
        val pref = context.getSharedPreferences(Helper.PREFERENCES_NAME, Context.MODE_PRIVATE)
        val isDark = pref.getBoolean("theme_dark", false)
        // Colours change only when theme_dark is true; otherwise the row keeps the colours it
        // already has.
        if (isDark) {
            binding.apply {
                mainL.background = ColorDrawable(context.resources.getColor(R.color.colorDarkSecondary))
                cardView.background = ColorDrawable(context.resources.getColor(R.color.colorDarkPrimary))
                rootView.background = ColorDrawable(context.resources.getColor(R.color.colorDarkPrimary))
                titleTv.setTextColor(context.resources.getColor(R.color.colorDarkText))
            }
        }
        return binding.root
    }
}
