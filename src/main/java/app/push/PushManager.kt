/*
 * A push service contract: a suspending readiness call that may yield a profile id, plus profile
 * and attribute setters.
 */
package app.push

/** A push service's contact: its profile id once ready, the profile and its attributes. */
interface PushManager {
    suspend fun awaitReady(): String?

    fun updateAttributes(vararg attributes: Pair<String, String>)

    fun setProfile(profileId: String, secondaryId: String?)
}
