// Stand-in for the app's client of the AXS ticket service, whose endpoints are not known here: it
// sends nothing and every call fails with AxsException.
package data

import app.axs.codeverification.ResendResult
import com.synotec.source.axs.exception.AxsException

class AxsRepository {
    suspend fun resendCode(email: String): ResendResult =
        throw AxsException("The AXS ticket service is not available")
}
