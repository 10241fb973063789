package com.google.firebase.messaging;

import javax.crypto.Cipher;

/** Stand-in for androidx.biometric's BiometricPrompt.CryptoObject (not served), named so by the callers. */
public class CryptoObject {
    private final Cipher cipher;

    public CryptoObject(Cipher cipher) {
        this.cipher = cipher;
    }

    public Cipher getCipher() {
        return cipher;
    }
}
