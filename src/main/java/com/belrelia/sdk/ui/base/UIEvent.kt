/*
 * An empty marker interface that view model event classes, such as UpcomingEventViewModel.Event,
 * implement.
 */
package com.belrelia.sdk.ui.base

interface UIEvent
