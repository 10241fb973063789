/*
 * Applies the landing ViewModel's flows to the ticket landing fragment, chosen by mode. Mode 0
 * casts each value to TicketLandingState and draws it; other modes pass the value to the fragment
 * as a LandingFragmentEvent. An authorized state skips drawing and triggers the step-one event
 * instead. Otherwise, banner visibility follows whether an SVG string is present and the button
 * falls back to a default label. The corner radius and ticket image change only for non-null
 * values, so earlier settings remain.
 */
package app.axs.codeverification

import android.graphics.Color
import android.view.View
import coil.load
import com.synotec.source.axs.R
import com.synotec.source.axs.ticket.AxsTicketLandingFragment
import extensions.KeyboardExtension
import images.loadSvgString
import kotlinx.coroutines.flow.FlowCollector

class LandingUiCollector(
    private val mode: Int,
    private val fragment: AxsTicketLandingFragment,
) : FlowCollector<Any?> {

    private suspend fun emitState(value: TicketLandingState) = with(fragment) {
        when {
            value.authorized -> handleEvent(AxsSDKFacade.EVENT_STEP_ONE)
            else -> {
                val image = value.bannerImage

                // Both branches toggle the placeholder and the banner together, so exactly one of
                // the two is visible after each state.
                if (image == null) {
                    binding.placeholder.visibility = View.VISIBLE
                    binding.bannerImage.visibility = View.GONE

                } else {
                    binding.placeholder.visibility = View.GONE
                    binding.bannerImage.visibility = View.VISIBLE
                    binding.bannerImage.loadSvgString(image)
                    binding.bannerImage.setBackgroundColor(Color.TRANSPARENT)
                }

                val buttonText = value.buttonText ?: getString(R.string.accept_and_connect)

                with(binding.button) {
                    this.text = buttonText
                    val cornerRadius = value.buttonCornerRadius

                    if (cornerRadius != null) {
                        // The radius is truncated by toInt before being passed to dpToPx, so a
                        // value of 8.7 becomes 8.
                        this.cornerRadius = KeyboardExtension.dpToPx(context, cornerRadius.toInt())
                    }
                }

                // A null URL leaves whatever ticket image is already loaded.
                value.imageUrl?.let { url ->
                    binding.ticketImage.load(url)
                }
            }
        }
    }

    // Mode 0 renders screen state, any other mode forwards one-off events to the fragment.
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> emitState(value as TicketLandingState)
            else -> fragment.handleEvent(value as LandingFragmentEvent)
        }
    }
}
