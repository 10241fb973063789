/*
 * Loads two asset text files into line lists on construction and answers case-insensitive
 * membership checks against them.
 */
package com.belrelia.sdk.auth.legacy.providers

import android.content.Context

class EmailDomainProvider(context: Context) {

    companion object {
        private const val SOURCE_TOP_LEVEL_DOMAINS = "top-level-domains.txt"
        private const val SOURCE_DOMAINS = "domains.txt"
    }

    /**
     * Both lists are read eagerly in the constructor, so a missing asset makes construction fail;
     * each lookup is a linear scan.
     */
    val domains = context.assets.open(SOURCE_DOMAINS)
        .bufferedReader().useLines { it.toList() }
    private val topLevelDomains = context.assets.open(SOURCE_TOP_LEVEL_DOMAINS)
        .bufferedReader().useLines { it.toList() }

    fun isValidDomain(domain: String): Boolean = domains.any { it.equals(domain, true) }

    fun isValidTopLevelDomain(domain: String): Boolean = topLevelDomains.any { it.equals(domain, true) }
}
