package com.synotec.core.features.navigation.types

/**
 * How a link target is shown; null in AegInvalidLinkException means unknown.
 */
enum class NavigationType {
    Root,
    Modal,
    Nested,
    FullScreen;

    /** A link outside the app, opened by the navigator rather than shown as a screen. */
    class ExternalUrl(val url: String)
}
