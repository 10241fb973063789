/*
 * Serializable holder for optional call-to-action text, encoded by a custom serializer.
 */
package app.notification

import kotlinx.serialization.Serializable

@Serializable(with = PinpointJsonBodySerializer::class)
data class PinpointJsonBody(
    val ctaText: String?
) {
    companion object
}
