package com.synotec.source.tutorial.model.v1

import kotlinx.serialization.Serializable

/** One page of the v1 tutorial JSON; content is an image URL or a YouTube id, as contentType says. */
@Serializable
data class TutorialV1JsonContent(
    val title: String,
    val description: String,
    val content: String? = null,
    val contentType: String? = null,
)
