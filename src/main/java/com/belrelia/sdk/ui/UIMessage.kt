package com.belrelia.sdk.ui

/** Marks a message passed between view models through a [MessageQueue]. */
interface UIMessage
