/*
 * Wraps one of nine AuthApi stream readers in a Kotlin Function1 bound to a single AuthApi
 * instance, so a reader can be passed where a one-argument function is expected. The constructor
 * sets the instance and the case number once, and neither changes afterwards.
 */
package com.belrelia.sdk.auth.api.auth;

import kotlin.jvm.functions.Function1;

import java.io.InputStream;

// Routes a single stream argument to the AuthApi handler selected by caseIndex.
public final class AuthApiStreamDispatcher implements Function1<Object, Object> {
    public final int caseIndex;
    public final AuthApi api;

    public AuthApiStreamDispatcher(AuthApi authApi, int i) {
        this.caseIndex = i;
        this.api = authApi;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return AuthApi.readFirstResponse(this.api, (InputStream) obj);
            case 1:
                return AuthApi.readSecondResponse(this.api, (InputStream) obj);
            case 2:
                return AuthApi.readThirdResponse(this.api, (InputStream) obj);
            case 3:
                return AuthApi.readFourthResponse(this.api, (InputStream) obj);
            case 4:
                return AuthApi.readFifthResponse(this.api, (InputStream) obj);
            case 5:
                return AuthApi.readSixthResponse(this.api, (InputStream) obj);
            case 6:
                return AuthApi.readSeventhResponse(this.api, (InputStream) obj);
            case 7:
                return AuthApi.readEighthResponse(this.api, (InputStream) obj);
            // Cases 0 to 7 each have their own reader. Case 8 and every value outside 0 to 7, such
            // as -1 or 12, reach the ninth.
            default:
                return AuthApi.readNinthResponse(this.api, (InputStream) obj);
        }
    }
}
