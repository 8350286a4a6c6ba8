/*
 * Holds shared helpers for the Robolectric tests. StubServer serves files from stubs/server over
 * HTTP on a fixed local port, waitFor keeps the main looper running until background work shows
 * up, and the find helpers look up views that must exist.
 */
package ru.welnovan.bookslovemodern

import android.app.Activity
import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

/** Serves stubs/server on the address that R.string.api_folder names; fail makes it answer 500. */
object StubServer {
    @Volatile var fail = false
    private var started = false

    fun start() {
        // The server lives for the whole JVM, so every later start() is a no-op; binding the port
        // a second time would throw.
        if (started) return
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0)
        server.createContext("/") { exchange ->
            val file = File("stubs/server" + exchange.requestURI.path)
            val body = if (!fail && file.isFile) file.readBytes() else null
            // A status of 200, 500 or 404 is sent, and a length of -1 tells HttpExchange that no
            // body follows.
            exchange.sendResponseHeaders(if (body != null) 200 else if (fail) 500 else 404, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        started = true
    }
}

/** Runs the main looper until the condition holds, for work that ends on a background thread. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (System.currentTimeMillis() < end) {
        // Each pass runs the main-thread tasks posted so far before checking, and gives up after
        // 10 seconds.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met in 10 s")
}

/**
 * The !! turns a missing view into an immediate exception.
 */
fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
