/*
 * Shows the SDK's sign-up screen and finishes with RESULT_OK on the view model's first effect.
 */
package com.belrelia.sdk.auth.legacy.integration

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.legacy.ui.signup.SignUpScreen
import com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel
import kotlinx.coroutines.launch

/** The SDK's account creation: its sign-up screen on the SDK's container; RESULT_OK once the account is made, cancelled on back. */
class AXSSignUpActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory takes SignUpViewModel from the SDK's Koin container, and ViewModelProvider
        // keeps that instance across configuration changes.
        val model = ViewModelProvider(this, viewModelFactory { initializer { AXSSdk.getKoin().get<SignUpViewModel>() } })[SignUpViewModel::class.java]
        // Any value on effect counts as a finished account; leaving without one keeps the
        // activity's default cancelled result.
        lifecycleScope.launch { model.effect.collect { setResult(RESULT_OK); finish() } }
        setContent { SignUpScreen.Show(model) }
    }
}
