package app.auth;

import api.ApiSpec;

import clients.SignInClientBuilder;

import signin.SignInClientKey;

/**
 * Describes the Google sign-in API once, in a static initializer, for use by sign-in clients.
 */
public abstract class GoogleSignInHolder {
    public static final ApiSpec googleSignInApi;

    static {
        SignInClientKey clientKey = new SignInClientKey();
        SignInClientBuilder clientBuilder = new SignInClientBuilder(4);
        // The name string identifies the API; the builder creates clients and the key identifies
        // them.
        googleSignInApi = new ApiSpec("Auth.GOOGLE_SIGN_IN_API", clientBuilder, clientKey);
    }
}
