/*
 * Declares the content service's HTTP calls; Retrofit builds the implementation in create. Both
 * calls suspend and are keyed by domain id and environment name. A registration posts its
 * topic-to-flag map as a JSON body, converted through Gson.
 */
package api

import config.AppConfig
import dto.ItemsPage
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's content service, under the environment's base URL + "/app/". */
interface AppApi {
    /** One page of the domain's changes after [since] (from the beginning when null). */
    @GET("domains/{domainId}/changes")
    suspend fun fetchPage(
        @Path("domainId") domainId: Int,
        @Query("environment") environment: String,
        @Query("since") since: String?,
    ): ItemsPage

    /** Sends the user's Pulse registration: each topic and whether the registration switches it on. */
    @POST("domains/{domainId}/pulse/registrations")
    suspend fun postPulseRegistration(
        @Path("domainId") domainId: Int,
        @Query("environment") environment: String,
        @Body registration: Map<String, Boolean>,
    )

    companion object {
        // The base URL is read from the current environment on each call, and the appended /app/
        // gives it the trailing slash Retrofit requires. Each call also builds a new client unless
        // one is passed in.
        fun create(client: OkHttpClient = OkHttpClient()): AppApi =
            Retrofit.Builder()
                .baseUrl(AppConfig.environment.baseUrl() + "/app/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AppApi::class.java)
    }
}
