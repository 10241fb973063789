/*
 * Runs a data sync for one page and maps any failure onto one of three exception types: no
 * internet, no data, or a wrapper that carries the cause and whether data exists. Before the sync
 * starts, logging is routed to the writer held by the config's event bus. The sync runs on the
 * default dispatcher inside a main-dispatcher block whose finally step clears the cache whether
 * the sync succeeded or failed. After a successful sync, the data source is checked, and the
 * session is returned only if it holds data.
 */
package app.sync2

import B7.EventBus
import com.synotec.presents.data.exception.AegNoDataException
import com.synotec.presents.data.exception.AegNoInternetException
import com.synotec.presents.data.exception.AegWrapperException
import app.async.BaseWriter
import io.github.aakira.napier.Napier
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o3.ContextFileProvider

class SyncWithFallbackLambda(
    private val context: SyncSession,
    private val pageIndex: Int,
    private val callback: SyncCallback,
    private val listener: I5.SyncSession,
) {

    suspend operator fun invoke(): SyncSession {
        Napier.takeLogarithm()
        // These casts expect the event bus to be an EventBus whose antilog is a BaseWriter. If
        // either cast fails, the ClassCastException is thrown before the try, so the mapping below
        // never handles it.
        val sink: BaseWriter = (context.config.eventBus as EventBus).antilog as BaseWriter
        Napier.base(sink)
        return try {
            withContext(Dispatchers.Main) {
                try {
                    withContext(Dispatchers.Default) {
                        loadSyncTask(context.dataSource, pageIndex, callback, listener)
                    }
                } catch (e: Exception) {
                    val error = e
                    val knownNetworkErrors = listOf(
                        UnknownHostException::class,
                        UnresolvedAddressException::class,
                        SocketException::class,
                        ConnectException::class,
                        SocketTimeoutException::class,
                        ConnectTimeoutException::class,
                        SSLException::class,
                    )
                    var networkError: Exception = error
                    Napier.e("Intercepted error: ${error.message}")
                    // Connection failures are reported as a missing internet connection
                    if (knownNetworkErrors.any { it.isInstance(error) }) {
                        networkError = AegNoInternetException()
                    }
                    val errorToThrow = networkError
                    // These three types are rethrown unchanged. Any other error is logged and
                    // wrapped together with the current data flag.
                    if (errorToThrow is AegNoInternetException || errorToThrow is AegNoDataException || errorToThrow is AegWrapperException) {
                        throw errorToThrow
                    }
                    Napier.e("Unknown error during data sync", error)
                    val hasData = withContext(Dispatchers.Default) {
                        hasDataTask(context.dataSource)
                    }
                    throw AegWrapperException(errorToThrow, hasData)
                } finally {
                    // The cache is cleared whether the sync succeeded or not
                    ContextFileProvider.execute {
                        clearCacheTask(context.config.cache)
                    }
                }
            }

            // Reached only after a successful sync. An empty data source still fails with
            // AegNoDataException.
            val hasData = withContext(Dispatchers.Default) {
                hasDataTask(context.dataSource)
            }
            if (!hasData) {
                throw AegNoDataException()
            }
            context
        } catch (e: Exception) {
            val hasData = withContext(Dispatchers.Default) {
                hasDataTask(context.dataSource)
            }
            val error = e
            // Example: an AegNoInternetException becomes AegNoDataException when no data is
            // stored, and is rethrown as-is when data exists. Any other unmapped exception, such
            // as one thrown while clearing the cache, is wrapped.
            throw when {
                error is AegNoInternetException -> {
                    if (!hasData) AegNoDataException()
                    else error
                }
                error is AegNoDataException -> error
                error is AegWrapperException -> error
                else -> AegWrapperException(error, hasData)
            }
        }
    }
}
