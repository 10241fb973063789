package com.belrelia.sdk.ui.utils.sharing

/** Shares screen content with other apps. */
interface ContentSharingProvider

/** Shares content as a PNG image. */
class PngSharingProvider : ContentSharingProvider
