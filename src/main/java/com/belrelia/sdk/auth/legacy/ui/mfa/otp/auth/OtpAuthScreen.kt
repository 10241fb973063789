/*
 * Provides two composables for the OTP auth coordinator. Effect turns each collected effect into a
 * navigation callback, and UI draws a full-screen themed background with a centered progress
 * indicator while navigation happens.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth

import theme.LocalThemeColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.belrelia.sdk.auth.legacy.api.auth.AXSTempToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.widgets.AXSProgressIndicator
import kotlinx.coroutines.flow.Flow

/**
 * OTP auth coordinator screen that handles navigation to OTP entry.
 * Layer 1: One-shot effect → action routing for navigation to OTP
 */
@Composable
internal fun Effect(
    effects: Flow<OtpAuthContract.Effect>,
    close: () -> Unit,
    goToOtp: (AXSTempToken, AXSAccountPhoneNumber?) -> Unit,
) {
    // Starts as null so the first composition has nothing to act on; collectAsState keeps only the
    // latest emitted value.
    val effect by effects.collectAsState(initial = null)

    // Keyed on the effect, so each new value relaunches the block once. An effect equal to the
    // previous one, such as a second GoBack (a singleton object), does not restart it.
    LaunchedEffect(effect) {
        // Copying into a local val lets the smart cast to GoToOtp work, since a delegated property
        // cannot be smart cast.
        when (val eff = effect) {
            is OtpAuthContract.Effect.GoToOtp -> goToOtp(eff.token, eff.savedNumber)
            // Because GoBack is an object, it is matched by equality rather than with is.
            OtpAuthContract.Effect.GoBack -> close()
            // Null is the value before any effect arrives and needs no action.
            null -> {}
        }
    }
}

/**
 * Layer 2: Pure UI rendering — centered progress indicator
 */
@Composable
internal fun UI(){
    // Background and indicator both read the current theme colors.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalThemeColors.current.background, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        AXSProgressIndicator(color = LocalThemeColors.current.primary)
    }
}
