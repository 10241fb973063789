/*
 * Defines a Boolean semantics key and a modifier that sets it to true on a node, so code reading
 * the semantics tree can find such nodes by this key.
 */
package com.belrelia.sdk.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/** Marks a node showing personal data, for whatever records or shares the screen to leave it out. */
val SensitiveData = SemanticsPropertyKey<Boolean>("SensitiveData")

private var SemanticsPropertyReceiver.sensitive by SensitiveData

fun Modifier.sensitiveData(): Modifier = semantics { sensitive = true }
