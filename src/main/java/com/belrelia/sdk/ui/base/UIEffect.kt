/*
 * An empty marker interface, used as a view model's effect type parameter.
 */
package com.belrelia.sdk.ui.base

interface UIEffect
