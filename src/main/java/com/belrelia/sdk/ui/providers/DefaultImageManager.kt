package com.belrelia.sdk.ui.providers

/** The SDK's image manager; nothing reads it yet. */
class DefaultImageManager
