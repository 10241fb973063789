/*
 * Wraps one of four AccountsApi stream readers in a Kotlin Function1, so a reader can be handed on
 * as a lambda bound to a given api instance.
 */
package com.belrelia.sdk.auth.api.accounts;

import kotlin.jvm.functions.Function1;

import java.io.InputStream;

// Routes a single stream argument to the AccountsApi handler selected by caseIndex.
public final class AccountsApiStreamDispatcher implements Function1<Object, Object> {
    public final int caseIndex;
    public final AccountsApi api;

    public AccountsApiStreamDispatcher(AccountsApi accountsApi, int i) {
        this.caseIndex = i;
        this.api = accountsApi;
    }

    @Override
    public final Object invoke(Object obj) {
        // The case number is fixed at construction. 0, 1 and 2 pick their own readers, and any
        // other value, negatives included, falls to the fourth. An argument that is not an
        // InputStream throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return AccountsApi.readFirstResponse(this.api, (InputStream) obj);
            case 1:
                return AccountsApi.readSecondResponse(this.api, (InputStream) obj);
            case 2:
                return AccountsApi.readThirdResponse(this.api, (InputStream) obj);
            default:
                return AccountsApi.readFourthResponse(this.api, (InputStream) obj);
        }
    }
}
