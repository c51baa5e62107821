package com.example.thumbnailmaker

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLDecoder
import java.net.URLStreamHandler

/**
 * Stands in for the media host the app loads pictures from (https://media-bucket.example/ThumbnailMaker/<path>,
 * extensions/View_Extensions.kt), which this machine can't reach: serves stubs/media/<path> (system
 * property stubs.media picks another folder). Test-side only: the tests and the start command call
 * install() once before the app loads pictures; every other https URL keeps the JDK's own handler.
 */
object MediaHost {
    private const val HOST = "media-bucket.example"
    private const val PREFIX = "/ThumbnailMaker/"

    /** Safe to call more than once, also from tests loaded by other class loaders. */
    @Synchronized
    fun install() {
        if (System.getProperty("stubs.media.installed") != null) return
        // Made before the factory is set, so it keeps the JDK's https handler for other hosts.
        val jdkHttps = URL("https://localhost/")
        URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") Handler(jdkHttps) else null }
        System.setProperty("stubs.media.installed", "true")
    }

    private fun folder(): File {
        val setting = System.getProperty("stubs.media")
        val folder = File(setting ?: "../stubs/media")
        return if (setting == null && !folder.isDirectory) File("stubs/media") else folder
    }

    private class Handler(private val jdkHttps: URL) : URLStreamHandler() {
        override fun openConnection(u: URL): URLConnection =
            if (u.host == HOST) MediaConnection(u) else URL(jdkHttps, u.toExternalForm()).openConnection()

        override fun openConnection(u: URL, p: Proxy): URLConnection =
            if (u.host == HOST) MediaConnection(u) else URL(jdkHttps, u.toExternalForm()).openConnection(p)

        override fun getDefaultPort() = 443
    }

    private class MediaConnection(private val address: URL) : HttpURLConnection(address) {
        private val path = URLDecoder.decode(address.path, "UTF-8")
        private val file = File(folder(), path.removePrefix(PREFIX))
        private val found = path.startsWith(PREFIX) && file.isFile

        override fun connect() {
            connected = true
        }

        override fun getResponseCode() = if (found) HTTP_OK else HTTP_NOT_FOUND

        override fun getInputStream(): InputStream {
            if (!found) throw FileNotFoundException(address.toString())
            return FileInputStream(file)
        }

        override fun getContentType(): String? = URLConnection.guessContentTypeFromName(file.name)

        override fun disconnect() {}

        override fun usingProxy() = false
    }
}
