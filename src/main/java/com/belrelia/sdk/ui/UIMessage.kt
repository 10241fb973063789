/*
 * An empty marker interface, giving the types that implement it a shared supertype.
 */
package com.belrelia.sdk.ui

interface UIMessage
