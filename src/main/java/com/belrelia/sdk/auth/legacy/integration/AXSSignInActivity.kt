/*
 * Hosts the SDK's sign-in graph in a Compose NavHost and finishes with RESULT_OK when a SignedIn
 * message appears on the SDK's MessageQueue. The result listener starts on the lifecycle scope
 * before the UI is set, whichever screen signs in. The content resolves its view models from the
 * SDK's Koin container. It gets the navigation controller, a navigator and theme colours through
 * composition locals.
 */
package com.belrelia.sdk.auth.legacy.integration

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.auth.ui.login.LogInContract
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.navigation.LocalNavigator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.compose.KoinContext
import theme.LocalThemeColors
import theme.ThemeColors

/**
 * The SDK's sign-in: its sign-in graph (AuthNavigation, with the steps of its nested MfaNavigation)
 * on the SDK's container, opened on the log-in form; RESULT_OK once the routing reports a sign-in,
 * whichever screen of the graph signed in, cancelled on back or a step's Cancel.
 */
class AXSSignInActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigation = AXSSdk.auth.navigation
        lifecycleScope.launch {
            // first suspends until a SignedIn message arrives and ends the collection there, so
            // the result is set only once; the coroutine is cancelled with the activity.
            AXSSdk.get<MessageQueue>().messages.first { it is LogInContract.Message.SignedIn }
            setResult(RESULT_OK)
            finish()
        }
        setContent {
            val navController = rememberNavController()
            val controller = remember(navController) { AxsNavHostController(navController) }
            KoinContext(AXSSdk.getKoin()) {
                // The SDK's screens (the email step's) take their colours from the host: its Material colours.
                val colors = MaterialTheme.colorScheme.run { ThemeColors(primary, background, primary) }
                // LocalNavigator runs the given navigation action, if there is one, against the
                // same controller the screens use.
                CompositionLocalProvider(LocalAxsNavHostController provides controller, LocalNavigator provides { it?.invoke(controller) }, LocalThemeColors provides colors) {
                    NavHost(navController, startDestination = navigation.route) { navigation.register(this) }
                }
            }
            // The graph's start shows nothing: the log-in form takes its place, so back leaves the sign-in.
            if (savedInstanceState == null) LaunchedEffect(navController) {
                // Runs only on a fresh start: after recreation the saved back stack is kept
                // instead of being replaced again.
                navController.navigate(navigation.logIn.route) { popUpTo(navigation.entry.route) { inclusive = true } }
            }
        }
    }
}
