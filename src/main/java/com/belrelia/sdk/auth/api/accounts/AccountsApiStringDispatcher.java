/*
 * Wraps one of four AccountsApi error readers, each taking a string and an int, in a Kotlin
 * Function2 bound to one api instance; the case number given at construction picks the reader.
 */
package com.belrelia.sdk.auth.api.accounts;

import kotlin.jvm.functions.Function2;

// Routes a text and a number argument to the AccountsApi handler selected by caseIndex.
public final class AccountsApiStringDispatcher implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final AccountsApi api;

    public AccountsApiStringDispatcher(AccountsApi accountsApi, int i) {
        this.caseIndex = i;
        this.api = accountsApi;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // The second argument must be a boxed Integer: null fails on intValue with
                // NullPointerException, and any other type fails with ClassCastException. Case
                // values outside 0 to 2 reach the fourth reader.
                return AccountsApi.readFirstError(this.api, (String) obj, ((Integer) obj2).intValue());
            case 1:
                return AccountsApi.readSecondError(this.api, (String) obj, ((Integer) obj2).intValue());
            case 2:
                return AccountsApi.readThirdError(this.api, (String) obj, ((Integer) obj2).intValue());
            default:
                return AccountsApi.readFourthError(this.api, (String) obj, ((Integer) obj2).intValue());
        }
    }
}
