// androidx.biometric's BiometricPrompt under a shrunk name (the constructor's arguments are the
// shrunk class's flags, not read here): authenticate adds a fragment to [fragmentManager] that
// shows androidx's prompt with the executor and callback of the activity's BiometricViewModel.
package processor

import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.CryptoObject
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import biometric.BiometricViewModel
import ui.PromptInfo

class StepProcessor(flags: Int, allowDeviceCredential: Boolean) {
    var fragmentManager: FragmentManager? = null

    fun authenticate(crypto: CryptoObject?, info: PromptInfo) {
        val manager = requireNotNull(fragmentManager) { "FragmentManager must be set." }
        manager.beginTransaction().add(PromptFragment().also { it.request = crypto to info }, TAG).commitAllowingStateLoss()
    }

    class PromptFragment : Fragment() {
        var request: Pair<CryptoObject?, PromptInfo>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A fragment restored after the process died has no request and no one waiting for it.
            val (crypto, info) = request ?: return finish()
            val model = ViewModelProvider(requireActivity())[BiometricViewModel::class.java]
            val callback = model.callback ?: return finish()
            val prompt = BiometricPrompt(this, model.executor ?: return finish(), callback)
            if (crypto != null) prompt.authenticate(info.toPromptInfo(), crypto) else prompt.authenticate(info.toPromptInfo())
        }

        private fun finish() {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    private companion object {
        const val TAG = "processor.StepProcessor"
    }
}
