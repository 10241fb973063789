/*
 * Names the three layouts a tutorial configuration can use.
 */
package com.synotec.source.tutorial.model

enum class TutorialLayout {
    DECK, BANNER, POPUP
}
