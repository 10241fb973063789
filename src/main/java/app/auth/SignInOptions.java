/*
 * Immutable sign-in options built from an OptionsBuilder, with a shared DEFAULT whose enabled flag
 * is false; equality and hashing cover the enabled flag and the account name.
 */
package app.auth;

import builders.OptionsBuilder;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

import com.google.android.gms.common.api.Api.ApiOptions;

public final class SignInOptions implements ApiOptions {
    public static final SignInOptions DEFAULT;
    public final boolean enabled;
    public final String accountName;

    static {
        OptionsBuilder builder = new OptionsBuilder();
        builder.enabled = Boolean.FALSE;
        DEFAULT = new SignInOptions(builder);
    }

    public SignInOptions(OptionsBuilder builder) {
        // Unboxing requires builder.enabled to hold a non-null Boolean; a null value throws
        // NullPointerException here.
        this.enabled = ((Boolean) builder.enabled).booleanValue();
        this.accountName = (String) builder.accountName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        SignInOptions signInOptions = (SignInOptions) obj;
        signInOptions.getClass();
        // Account names are compared null-safely, so two options with no account name and the same
        // flag are equal.
        return Objects.equal(null, null) && this.enabled == signInOptions.enabled && Objects.equal(this.accountName, signInOptions.accountName);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.accountName});
    }
}
