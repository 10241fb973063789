/*
 * Builds one shared Google Sign-In Api descriptor in a static initializer, pairing a new client
 * key with a client builder constructed with 4.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

import clients.SignInClientBuilder;

import com.google.android.gms.common.api.Api.ClientKey;

public abstract class GoogleSignInHolder {
    public static final Api googleSignInApi;

    static {
        ClientKey clientKey = new ClientKey();
        SignInClientBuilder clientBuilder = new SignInClientBuilder(4);
        googleSignInApi = new Api("Auth.GOOGLE_SIGN_IN_API", clientBuilder, clientKey);
    }
}
