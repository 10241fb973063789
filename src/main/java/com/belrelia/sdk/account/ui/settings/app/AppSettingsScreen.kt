package com.belrelia.sdk.account.ui.settings.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.providers.AXSAppearance

/** The app settings: appearance and distance unit, each one of its values picked. */
internal object AppSettingsScreen : AxsScreen<AppSettingsViewModel> {

    @Composable
    override fun Show(model: AppSettingsViewModel) {
        val appearance by model.appearance.collectAsState()
        val distanceUnit by model.distanceUnit.collectAsState()
        Column(Modifier.padding(16.dp)) {
            Text("Appearance")
            AXSAppearance.entries.forEach { Choice(it.name, it == appearance) { model.selectAppearance(it) } }
            Text("Distance unit")
            AXSDistanceUnit.entries.forEach { Choice(it.name, it == distanceUnit) { model.selectDistanceUnit(it) } }
        }
    }

    @Composable
    private fun Choice(text: String, selected: Boolean, onClick: () -> Unit) {
        Row(Modifier.selectable(selected, onClick = onClick).padding(vertical = 4.dp)) {
            RadioButton(selected, onClick = null)
            Text(text)
        }
    }
}
