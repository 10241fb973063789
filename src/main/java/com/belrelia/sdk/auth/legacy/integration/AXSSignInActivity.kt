package com.belrelia.sdk.auth.legacy.integration

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.legacy.ui.login.LogInScreen
import com.belrelia.sdk.auth.legacy.ui.login.LogInViewModel
import kotlinx.coroutines.launch

/** The SDK's sign-in: its log-in screen on the SDK's container; RESULT_OK once signed in, cancelled on back. */
class AXSSignInActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelProvider(this, viewModelFactory { initializer { AXSSdk.getKoin().get<LogInViewModel>() } })[LogInViewModel::class.java]
        lifecycleScope.launch { model.effect.collect { setResult(RESULT_OK); finish() } }
        setContent { LogInScreen.Show(model) }
    }
}
