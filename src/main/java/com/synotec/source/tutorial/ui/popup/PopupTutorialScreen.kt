/*
 * Renders a tutorial card from a style and an optional content; without content the texts are
 * empty, there is no image and only the close button remains. Both the call to action and close
 * leave through the back dispatcher.
 */
package com.synotec.source.tutorial.ui.popup

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.synotec.source.tutorial.R
import popup.PopupTutorialFragmentArgs

/**
 * The popup card: image, header, description, the call to action and a close button. Like the
 * banner, a link with a missing or blank label gets the default label, no label and no link hide
 * the button, and the dialog closes once the link is opened.
 */
@Composable
internal fun PopupTutorialScreen(viewModel: PopupTutorialFragmentArgs) {
    val style = viewModel.data
    val content = viewModel.contentData
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val uriHandler = LocalUriHandler.current
    val onDismiss = { backDispatcher?.onBackPressed() ?: Unit }
    // The content's own non-blank label comes first, else the default label when a non-blank link
    // exists, else an empty string. A blank label with a link gives the default, and neither label
    // nor link gives "".
    val ctaText =
        content?.ctaButton?.takeIf { it.isNotBlank() }
            ?: content?.ctaUrl?.takeIf { it.isNotBlank() }?.let { stringResource(R.string.tutorial_cta_default) }
            ?: ""

    // The card's corners use the style radius in dp, and padding applied after the background
    // keeps the content inside the card's colour.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Color(style.backgroundColor), RoundedCornerShape(style.backgroundRadius.dp))
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content?.imageUrl?.let { AsyncImage(model = it, contentDescription = null) }
        Text(content?.header.orEmpty(), color = Color(style.headerColor))
        Text(content?.description.orEmpty(), color = Color(style.descriptionColor))
        // A blank label hides the whole button.
        if (ctaText.isNotBlank()) {
            Button(
                onClick = {
                    // Without a link the click does nothing and the popup stays open.
                    content?.ctaUrl?.let { url ->
                        uriHandler.openUri(url)
                        onDismiss()
                    }
                },
                shape = RoundedCornerShape(style.buttonRadius.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = Color(style.buttonBackgroundColor),
                        contentColor = Color(style.buttonTextColor),
                    ),
            ) { Text(ctaText) }
        }
        // Close is always shown and takes the header colour, so it shares the text colour of the
        // card.
        TextButton(onClick = { onDismiss() }) {
            Text(stringResource(R.string.tutorial_close), color = Color(style.headerColor))
        }
    }
}
