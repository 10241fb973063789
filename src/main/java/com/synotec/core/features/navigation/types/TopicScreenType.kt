/*
 * Enumerates the hidden, subscribed and base states of a topic screen.
 */
package com.synotec.core.features.navigation.types

enum class TopicScreenType {

    HIDDEN,
    SUBSCRIBED,
    BASE

}
