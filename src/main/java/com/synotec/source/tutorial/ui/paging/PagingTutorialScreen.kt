/*
 * Renders a full-screen tutorial from PagingTutorialFragmentArgs.data: a pager over its
 * tutorialItems, page dots, and optional skip and close buttons. One pager state drives the pages,
 * the dots and a page-change effect, so swipes and button taps move them together. Every way out
 * goes through onDismiss, which presses back on the nearest dispatcher.
 */
package com.synotec.source.tutorial.ui.paging

import android.Manifest
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.synotec.source.tutorial.R
import kotlinx.coroutines.launch
import paging.PagingTutorialFragmentArgs

/**
 * The deck: one page per tutorial item with dots below. A page's button opens its link if it has
 * one, else goes to the next page; on the last page it closes the tutorial. A page marked for
 * location or notifications asks for that permission when it is shown.
 */
@Composable
internal fun PagingTutorialScreen(viewModel: PagingTutorialFragmentArgs) {
    val config = viewModel.data
    val items = config.tutorialItems
    // The page count comes from this lambda, so an empty item list gives a pager with no pages.
    val pagerState = rememberPagerState { items.size }
    val scope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // With no dispatcher owner in the composition a tap does nothing; the Unit gives both branches
    // the same type.
    val onDismiss = { backDispatcher?.onBackPressed() ?: Unit }
    // The grant result is ignored: the deck shows the same pages whether the user allows or
    // refuses.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}

    // Keyed on the current page, so it runs again on each page change, including on a return to a
    // page whose permissions were already asked for.
    LaunchedEffect(pagerState.currentPage) {
        // getOrNull covers an empty deck, where currentPage is 0 but there is no item.
        val item = items.getOrNull(pagerState.currentPage) ?: return@LaunchedEffect
        // One request for the page's permissions: the platform turns down a second one while the first is open.
        val permissions = listOfNotNull(
            Manifest.permission.ACCESS_FINE_LOCATION.takeIf { item.requestLocation },
            Manifest.permission.POST_NOTIFICATIONS.takeIf { item.requestNotifications },
        )
        if (permissions.isNotEmpty()) permissionLauncher.launch(permissions.toTypedArray())
    }

    // The solid colour is drawn first and the gradient over it, so the solid colour shows only
    // where the gradient colours are translucent.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color(config.backgroundColor))
                .background(Brush.verticalGradient(listOf(Color(config.gradientStartColor), Color(config.gradientEndColor)))),
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // weight(1f) gives the pager whatever height the dots and the skip button leave.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                val item = items[page]
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    item.imageUrl?.let { AsyncImage(model = it, contentDescription = null) }
                    // The deck's text colour: the helper picks it for the deck's background, as for the skip button.
                    Text(item.header, color = Color(config.skipButtonTextColor))
                    Text(item.description, color = Color(config.skipButtonTextColor))
                    // A blank label hides the button, so the user can leave such a page only by
                    // swiping, skip or close.
                    if (item.ctaButton.isNotBlank()) {
                        Button(
                            onClick = {
                                when {
                                    // A link wins over paging: a page with a ctaUrl opens the link
                                    // and stays put, even on the last page.
                                    !item.ctaUrl.isNullOrBlank() -> uriHandler.openUri(item.ctaUrl)
                                    // launch is needed because the scroll animation suspends and
                                    // onClick does not. With three items lastIndex is 2: a tap on
                                    // page 0 or 1 moves one page on, and on page 2 it dismisses.
                                    page < items.lastIndex -> scope.launch { pagerState.animateScrollToPage(page + 1) }
                                    else -> onDismiss()
                                }
                            },
                            shape = RoundedCornerShape(config.cornerRadius.dp),
                            colors = ButtonDefaults.buttonColors(contentColor = Color(config.buttonTextColor)),
                        ) { Text(item.ctaButton) }
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                repeat(items.size) { index ->
                    val alpha = if (index == pagerState.currentPage) 1f else 0.3f
                    Box(Modifier.size(8.dp).background(Color(config.indicatorColor).copy(alpha = alpha), CircleShape))
                }
            }
            if (!config.hideSkipButton) {
                TextButton(
                    onClick = { onDismiss() },
                    modifier = Modifier.fillMaxWidth(),
                    colors =
                        ButtonDefaults.textButtonColors(
                            containerColor = Color(config.skipButtonBackgroundColor),
                            contentColor = Color(config.skipButtonTextColor),
                        ),
                ) { Text(stringResource(R.string.tutorial_skip)) }
            }
        }
        // Placed after the Column in the Box, so it is drawn over the pager at the top end.
        if (!config.hideCloseButton) {
            TextButton(onClick = { onDismiss() }, modifier = Modifier.align(Alignment.TopEnd)) {
                Text(stringResource(R.string.tutorial_close))
            }
        }
    }
}
