/*
 * Shows a biometric prompt and turns its callbacks into a suspended result. The config's texts and
 * a localized cancel label form the prompt info, and a callback resumes the coroutine with success
 * or failure. A main-thread executor and a view model from the activity's store carry that
 * callback to the prompt. When a cipher is given, it is wrapped in a crypto object before
 * authentication starts.
 */
package com.belrelia.sdk.biometrics.managers.prompt

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.base.ui.R
import com.belrelia.sdk.biometrics.models.BiometricPromptConfig
import com.belrelia.sdk.managers.AXSPendingResult
import javax.crypto.Cipher
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import processor.StepProcessor
import authenticators.AuthenticatorUtils
import ui.PromptInfo
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult
import biometric.BiometricViewModel
import androidx.biometric.BiometricPrompt.CryptoObject
import java.util.concurrent.Executor

internal class BiometricPromptManagerImpl(private val context: Context) : BiometricPromptManager {

    override fun showBiometricPrompt(
        activity: FragmentActivity,
        config: BiometricPromptConfig,
        cipher: Cipher?
    ): AXSPendingResult<AuthenticationResult> {
        return AXSPendingResult {
            // Only error and success resume the continuation; a rejected attempt reaches the
            // default onAuthenticationFailed, which does nothing, so the prompt stays open and the
            // coroutine keeps waiting.
            suspendCoroutine<Result<AuthenticationResult>> { continuation ->
                val title = config.title
                val subtitle = config.subtitle
                val negativeText = context.getString(R.string.axs_app_shared_cancel)
                // Validate the prompt texts before building the prompt info
                if (TextUtils.isEmpty(title)) {
                    // Exceptions thrown here escape the suspendCoroutine block before any callback
                    // is registered, so no prompt is shown.
                    throw IllegalArgumentException("Title must be set and non-empty.")
                }
                val deviceCredentialAllowed = AuthenticatorUtils.isDeviceCredentialAllowed(15)
                // Negative text and device credential are exclusive: these two checks require
                // exactly one of them to be present.
                if (TextUtils.isEmpty(negativeText) && !deviceCredentialAllowed) {
                    throw IllegalArgumentException("Negative text must be set and non-empty.")
                }
                if (!TextUtils.isEmpty(negativeText) && deviceCredentialAllowed) {
                    throw IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.")
                }
                val promptInfo = PromptInfo(title, subtitle, negativeText, 26)
                val callback = object : AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence
                    ) {
                        // The error code is dropped and only the message reaches the failure, so
                        // callers cannot tell error kinds apart by type.
                        continuation.resume(Result.failure(Throwable(errString.toString())))
                    }

                    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
                        continuation.resume(Result.success(result))
                    }
                }
                // Both branches deliver callbacks on the main thread; mainExecutor exists only
                // from API 28, so older devices wrap a main-looper Handler.
                val executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    context.mainExecutor
                } else {
                    Executor(Handler(context.mainLooper)::post)
                }
                val biometricPrompt = StepProcessor(11, false)
                if (activity == null) {
                    throw IllegalArgumentException("FragmentActivity must not be null.")
                }
                if (executor == null) {
                    throw IllegalArgumentException("Executor must not be null.")
                }
                val supportFragmentManager = activity.supportFragmentManager
                // Shares the prompt state with the activity through its view model store
                val viewModelProvider = PromptInfo(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                )
                val modelClass = BiometricViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key mirrors the lifecycle library's default-key format, so this resolves to
                // the same view model instance as other default lookups of this class in the
                // activity's store.
                val viewModel: BiometricViewModel = viewModelProvider.get(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(qualifiedName)
                )
                biometricPrompt.fragmentManager = supportFragmentManager
                // The executor and callback are set on the shared view model before authenticate
                // is called below.
                viewModel.executor = executor
                viewModel.callback = callback
                if (cipher != null) {
                    val cryptoObj = CryptoObject(cipher)
                    // With a cipher, a device credential setting below API 30 is rejected before
                    // authentication starts.
                    if (Build.VERSION.SDK_INT < 30 && AuthenticatorUtils.isDeviceCredentialAllowed(15)) {
                        throw IllegalArgumentException("Crypto-based authentication is not supported for device credential prior to API 30.")
                    }
                    biometricPrompt.authenticate(cryptoObj, promptInfo)
                } else {
                    biometricPrompt.authenticate(null, promptInfo)
                }
            }
        }
    }

}
