package com.synotec.presents.data.model

/** A scheduled event: its title and when it starts (and ends), in epoch millis, its venue and schedule. */
data class Event(
    val title: String,
    val startAtMillis: Long,
    val id: Long = 0,
    val itemId: Long? = null,
    val scheduleId: Long? = null,
    val endAtMillis: Long? = null,
    val venue: String? = null,
)
