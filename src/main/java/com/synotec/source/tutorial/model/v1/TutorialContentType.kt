/*
 * Content types for v1 pages; their lowercased names match the JSON contentType.
 */
package com.synotec.source.tutorial.model.v1

enum class TutorialContentType {
    YOUTUBE, IMAGE
}
