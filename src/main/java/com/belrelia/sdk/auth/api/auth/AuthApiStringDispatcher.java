/*
 * Wraps one of eleven AuthApi error readers, each taking a string and an int, in a Kotlin
 * Function2 tied to one AuthApi instance. Both arguments arrive as Object and are cast and unboxed
 * before the call, so the caller must pass a String and a non-null Integer.
 */
package com.belrelia.sdk.auth.api.auth;

import kotlin.jvm.functions.Function2;

// Routes a text and a number argument to the AuthApi handler selected by caseIndex.
public final class AuthApiStringDispatcher implements Function2<Object, Object, Object> {
    /**
     * Checked on each invoke. It is final, so a given dispatcher always calls the same reader for
     * its whole life.
     */
    public final int caseIndex;
    public final AuthApi api;

    public AuthApiStringDispatcher(AuthApi authApi, int i) {
        this.caseIndex = i;
        this.api = authApi;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                return AuthApi.readFirstError(this.api, (String) obj, ((Integer) obj2).intValue());
            case 1:
                return AuthApi.readSecondError(this.api, (String) obj, ((Integer) obj2).intValue());
            case 2:
                return AuthApi.readThirdError(this.api, (String) obj, ((Integer) obj2).intValue());
            case 3:
                return AuthApi.readFourthError(this.api, (String) obj, ((Integer) obj2).intValue());
            case 4:
                return AuthApi.readFifthError(this.api, (String) obj, ((Integer) obj2).intValue());
            case 5:
                return AuthApi.readSixthError(this.api, (String) obj, ((Integer) obj2).intValue());
            case 6:
                return AuthApi.readSeventhError(this.api, (String) obj, ((Integer) obj2).intValue());
            case 7:
                return AuthApi.readEighthError(this.api, (String) obj, ((Integer) obj2).intValue());
            case 8:
                return AuthApi.readNinthError(this.api, (String) obj, ((Integer) obj2).intValue());
            case 9:
                return AuthApi.readTenthError(this.api, (String) obj, ((Integer) obj2).intValue());
            // Case 10 and any value not in 0 to 9, negatives included, reach the eleventh reader.
            default:
                return AuthApi.readEleventhError(this.api, (String) obj, ((Integer) obj2).intValue());
        }
    }
}
