package com.synotec.core.features.navigation.types

/**
 * How a link target is shown; null in AegInvalidLinkException means unknown.
 */
enum class NavigationType {
    Root,
    Modal,
    Nested,
    FullScreen
}
