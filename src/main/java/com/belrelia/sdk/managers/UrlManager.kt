/*
 * Wraps Android's Uri so that callers read URL parts through one object, and each getter returns
 * the matching Uri property. Parse rejects text that is blank or has no scheme, so a bare path
 * such as events/42 yields null.
 */
package com.belrelia.sdk.managers

import android.net.Uri

/**
 * Parses URLs and reads their parts through Android's [Uri].
 */
class UrlManager {
    /** Null when the text is blank or not a URL with a scheme. */
    fun parse(url: String): Uri? = url.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }?.takeIf { it.scheme != null }

    /** [url] with the given query parameters appended; a null value is left out. */
    fun addQueryParameters(url: String, vararg parameters: Pair<String, String?>): String =
        Uri.parse(url).buildUpon().apply {
            // Null values are skipped, so a pair whose value is null leaves the URL unchanged.
            parameters.forEach { (key, value) -> if (value != null) appendQueryParameter(key, value) }
        }.build().toString()

    fun getScheme(uri: Uri): String? = uri.scheme

    fun getHost(uri: Uri): String? = uri.host

    fun getPath(uri: Uri): String? = uri.path

    fun getPathSegments(uri: Uri): List<String> = uri.pathSegments

    fun getQueryParameter(uri: Uri, name: String): String? = uri.getQueryParameter(name)

    fun getFragment(uri: Uri): String? = uri.fragment
}
