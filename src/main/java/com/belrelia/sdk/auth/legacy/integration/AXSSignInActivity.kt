package com.belrelia.sdk.auth.legacy.integration

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.auth.legacy.ui.login.LogInScreen
import com.belrelia.sdk.auth.legacy.ui.login.LogInViewModel
import com.belrelia.sdk.auth.ui.login.LogInContract
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.navigation.LocalNavigator
import org.koin.compose.KoinContext
import theme.LocalThemeColors
import theme.ThemeColors

/**
 * The SDK's sign-in: its log-in screen on the SDK's container, and the sign-in graph's steps
 * (MfaNavigation) when the service asks for a code, a new password or a verified email; RESULT_OK
 * once signed in, cancelled on back or a step's Cancel.
 */
class AXSSignInActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelProvider(this, viewModelFactory { initializer { AXSSdk.getKoin().get<LogInViewModel>() } })[LogInViewModel::class.java]
        val mfa = AXSSdk.auth.navigation.mfa
        setContent {
            val navController = rememberNavController()
            val controller = remember(navController) { AxsNavHostController(navController) }
            LaunchedEffect(model) {
                model.effect.collect { effect ->
                    when (effect) {
                        LogInContract.Effect.SignedIn -> { setResult(RESULT_OK); finish() }
                        LogInContract.Effect.GoToCode -> controller.navigate(mfa.verificationCode)
                        LogInContract.Effect.GoToNewPassword -> controller.navigate(mfa.newPassword)
                        LogInContract.Effect.GoToEmailVerification -> controller.navigate(mfa.unverifiedEmail)
                        LogInContract.Effect.Cancelled -> finish()
                    }
                }
            }
            KoinContext(AXSSdk.getKoin()) {
                // The SDK's screens (the email step's) take their colours from the host: its Material colours.
                val colors = MaterialTheme.colorScheme.run { ThemeColors(primary, background, primary) }
                CompositionLocalProvider(LocalAxsNavHostController provides controller, LocalNavigator provides { it?.invoke(controller) }, LocalThemeColors provides colors) {
                    NavHost(navController, startDestination = "logIn") {
                        composable("logIn") { LogInScreen.Show(model) }
                        mfa.register(this)
                    }
                }
            }
        }
    }
}
