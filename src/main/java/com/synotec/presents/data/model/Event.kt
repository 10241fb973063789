package com.synotec.presents.data.model

/** A scheduled event: its title and when it starts, in epoch millis. */
data class Event(
    val title: String,
    val startAtMillis: Long,
)
