package app.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LocalAegTextstyle

// Content of the update TextButton
val UpdateTextButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2132082750), style = LocalAegTextstyle.current.medium14
    )
}
