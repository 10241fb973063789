package app.axs.codeverification

import com.synotec.presents.data.model.Item

import app.config.AxsLandingButtonCornerRadiusSetting
import app.config.AxsLandingButtonTextSetting
import app.config.AxsLandingLogoUrlSetting
import app.config.AxsLandingTextSetting

class ItemStateUpdater(
    private val item: Item,
    private val viewModel: CodeVerificationViewModel
) {

    suspend fun update() {
        // Each setting falls back to null when the item has no value for it, leaving that part of
        // the landing screen unset.
        val imageUrl = RuleValues.getString(item, AxsLandingLogoUrlSetting, null)
        val text = RuleValues.getString(item, AxsLandingTextSetting, null)
        // Only text goes through the formatter; a null text stays null.
        val formattedText = text?.let { viewModel.uiEventSource.format(it) }
        val buttonText = RuleValues.getString(item, AxsLandingButtonTextSetting, null)
        // A radius that does not parse as an int, such as "8dp", becomes null rather than failing.
        val buttonCornerRadius = RuleValues.getString(item, AxsLandingButtonCornerRadiusSetting, null)?.let { it.toIntOrNull() }

        // Values are computed once outside the loop, so a retry after a lost compare-and-set only
        // rebuilds the copy.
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
