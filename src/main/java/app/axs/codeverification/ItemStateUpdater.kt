/*
 * Copies the item's landing settings (logo URL, text, button text and corner radius) into the view
 * model state. All values are read and formatted once, then a compare-and-set loop swaps in a copy
 * that changes only those four fields, leaving axsAuthorized as other writers set it.
 */
package app.axs.codeverification

import com.synotec.presents.data.model.Item

import app.config.LandingButtonCornerRadiusSetting
import app.config.LandingButtonTextSetting
import app.config.LandingLogoUrlSetting
import app.config.LandingTextSetting

class ItemStateUpdater(
    private val item: Item,
    private val viewModel: CodeVerificationViewModel
) {

    suspend fun update() {
        val imageUrl = item.getExtraProperty(LandingLogoUrlSetting.INSTANCE, null)
        val text = item.getExtraProperty(LandingTextSetting.INSTANCE, null)
        val formattedText = text?.let { viewModel.uiEventSource.format(it) }
        val buttonText = item.getExtraProperty(LandingButtonTextSetting.INSTANCE, null)
        // A radius that is not a whole number, such as "8.5", becomes null; "8" becomes 8.
        val buttonCornerRadius = item.getExtraProperty(LandingButtonCornerRadiusSetting.INSTANCE, null)?.let { it.toIntOrNull() }

        while (true) {
            val currentState = viewModel.stateFlow.value
            if (!viewModel.stateFlow.compareAndSet(
                    currentState,
                    currentState.copy(
                        imageUrl = imageUrl,
                        text = formattedText,
                        buttonText = buttonText,
                        buttonCornerRadius = buttonCornerRadius
                    )
                )
            ) continue
            break
        }
    }
}
