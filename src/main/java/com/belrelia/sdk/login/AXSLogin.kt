/*
 * Bundles the login API and manager modules into an SDK plugin whose initialisation then starts
 * loading the JWT token.
 */
package com.belrelia.sdk.login

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.login.managers.LoginManager
import kotlinx.coroutines.CoroutineScope

public class AXSLogin : AxsSdkPlugin(api + managers) {
    override suspend fun init(scope: CoroutineScope) {
        super.init(scope)

        koinProvider().get<LoginManager>().loadJwtToken()
            .execute(null)
    }
}
