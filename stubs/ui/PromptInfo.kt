// Two androidx classes under one shrunk name: BiometricPrompt's prompt info (title, subtitle,
// negative button text; the int is the shrunk constructor's flag word, not read here) and the
// ViewModelProvider over a store, its factory and extras.
package ui

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class PromptInfo private constructor(
    private val info: BiometricPrompt.PromptInfo?,
    private val provider: ViewModelProvider?,
) {
    constructor(title: CharSequence, subtitle: CharSequence?, negativeText: CharSequence, flags: Int) : this(
        BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(subtitle).setNegativeButtonText(negativeText).build(),
        null
    )

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) :
        this(null, ViewModelProvider(store, factory, extras))

    /** The prompt info for androidx's BiometricPrompt. */
    fun toPromptInfo(): BiometricPrompt.PromptInfo = checkNotNull(info)

    fun <T : ViewModel> get(modelClass: KClass<T>, key: String): T = checkNotNull(provider).get(key, modelClass.java)
}
