/*
 * Names three tutorial modes: STARTUP, SUB_ROOT and OTHER.
 */
package com.synotec.source.tutorial.model

enum class TutorialMode {
    STARTUP, SUB_ROOT, OTHER
}
