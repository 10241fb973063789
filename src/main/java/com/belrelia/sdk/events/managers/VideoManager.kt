/*
 * Turns a YouTube video link into the URL of its thumbnail image. getThumbnailUrl accepts only
 * http or https links. It then tries each id parser in the parsers list and builds the image URL
 * from the first id found, or returns null. Every parser first checks the host through UrlManager.
 */
package com.belrelia.sdk.events.managers

import android.net.Uri
import com.belrelia.sdk.managers.UrlManager

class VideoManager(private val urlManager: UrlManager) {

    private fun Uri.checkYoutubeHost() = this.takeIf {
        YOUTUBE_HOSTS.contains(urlManager.getHost(it))
    }

    private fun Uri.checkYoutubeShortedHost() = this.takeIf {
        YOUTUBE_SHORTED_HOSTS.contains(urlManager.getHost(it))
    }

    fun getThumbnailUrl(videoUrl: String) = urlManager.parse(videoUrl)?.takeIf {
        urlManager.getScheme(it) in listOf("https", "http")
    }?.let { uri ->
        parsers.mapNotNull { it(uri) }
            .firstOrNull()
            ?.let { "https://img.youtube.com/vi/${it}/0.jpg" }
    }

    internal fun getEmbedVideoId(url: Uri): String? = url.checkYoutubeHost()
        ?.let { urlManager.getPathSegments(it) }
        ?.takeIf { it.firstOrNull() == "embed" }
        ?.last()

    internal fun getFullVideoId(url: Uri): String? = url.checkYoutubeHost()
        ?.takeIf { urlManager.getPath(it) == "/watch" }
        ?.let { urlManager.getQueryParameter(it, "v") }

    internal fun getShortQueryVideoId(url: Uri): String? = url.checkYoutubeHost()
        ?.let { urlManager.getPathSegments(it) }
        ?.takeIf { it.firstOrNull() == "v" }
        ?.last()

    internal fun getShortenVideoId(url: Uri): String? = url.checkYoutubeShortedHost()
        ?.let { urlManager.getPathSegments(it)?.lastOrNull() }

    internal fun getShortsId(url: Uri): String? = url.checkYoutubeHost()
        ?.let { urlManager.getPathSegments(it) }
        ?.takeIf { it.firstOrNull() == "shorts" }
        ?.last()

    /**
     * Reads the id from the last slash-separated part of the fragment, so /user/name#p/u/1/abc
     * gives abc.
     */
    internal fun getUserVideoId(url: Uri): String? = url.checkYoutubeHost()
        ?.takeIf { urlManager.getPathSegments(it).firstOrNull() == "user" }
        ?.let { urlManager.getFragment(it)?.split("/")?.last() }

    // Tried in this order; the first id found is used for the thumbnail
    private val parsers = listOf(this::getFullVideoId, this::getUserVideoId, this::getShortQueryVideoId, this::getShortenVideoId, this::getEmbedVideoId, this::getShortsId)

    companion object {
        private val YOUTUBE_SHORTED_HOSTS = listOf(
            "youtu.be",
            "www.youtu.be"
        )
        // Includes the short hosts, so youtu.be links also pass checkYoutubeHost.
        private val YOUTUBE_HOSTS = listOf(
            "youtube.com",
            "www.youtube.com",
            *YOUTUBE_SHORTED_HOSTS.toTypedArray()
        )
    }
}
