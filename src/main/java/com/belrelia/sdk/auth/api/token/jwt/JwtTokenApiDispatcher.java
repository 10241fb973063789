/*
 * Wraps one of two GetTokenApi stream readers in a Kotlin Function1 bound to one GetTokenApi
 * instance, chosen by the case number given at construction.
 */
package com.belrelia.sdk.auth.api.token.jwt;

import kotlin.jvm.functions.Function1;

import java.io.InputStream;

// Routes a single stream argument to the GetTokenApi handler selected by caseIndex.
public final class JwtTokenApiDispatcher implements Function1<Object, Object> {
    public final int caseIndex;
    public final GetTokenApi api;

    public JwtTokenApiDispatcher(GetTokenApi getTokenApi, int i) {
        this.caseIndex = i;
        this.api = getTokenApi;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return GetTokenApi.readFirstResponse(this.api, (InputStream) obj);
            // Any case number other than 0, such as 1 or -1, reaches the second reader.
            default:
                return GetTokenApi.readSecondResponse(this.api, (InputStream) obj);
        }
    }
}
