// Stands in for play-services-auth's merged client builders (not served): it builds no sign-in
// client, so Api.AbstractClientBuilder's own buildClient refuses.
package clients;

import com.google.android.gms.common.api.Api;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    public final int kind;

    public SignInClientBuilder(int kind) {
        this.kind = kind;
    }
}
