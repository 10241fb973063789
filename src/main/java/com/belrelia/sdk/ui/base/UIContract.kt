package com.belrelia.sdk.ui.base

/** Marks a screen's state held by a view model. */
interface UIState

/** Marks an event sent from a screen to its view model. */
interface UIEvent

/** Marks a one-off effect sent from a view model to its screen. */
interface UIEffect
