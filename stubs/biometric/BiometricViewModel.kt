// androidx.biometric's BiometricViewModel (its setters are package-private there) under a shrunk
// name: the prompt's executor and callback, shared through the activity's view model store.
package biometric

import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.lifecycle.ViewModel
import java.util.concurrent.Executor

class BiometricViewModel : ViewModel() {
    var executor: Executor? = null
    var callback: AuthenticationCallback? = null
}
