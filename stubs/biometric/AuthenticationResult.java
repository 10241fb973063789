package biometric;

import com.google.firebase.messaging.CryptoObject;

/** Stand-in for a shrunk name of androidx.biometric's BiometricPrompt.AuthenticationResult (not served). */
public class AuthenticationResult {
    private final CryptoObject cryptoObject;

    public AuthenticationResult(CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public CryptoObject getCryptoObject() {
        return cryptoObject;
    }
}
