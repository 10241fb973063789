/*
 * An empty marker interface implemented by the screen state classes that view models hold.
 */
package com.belrelia.sdk.ui.base

interface UIState
