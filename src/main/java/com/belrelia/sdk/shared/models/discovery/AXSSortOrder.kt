/*
 * Two sort keys for discovery results: by date, or by relevance.
 */
package com.belrelia.sdk.shared.models.discovery

/**
 * Orders in which discovery results can be sorted.
 */
enum class AXSSortOrder {
    Date,

    /** The service's own ranking. */
    Relevance,
}
