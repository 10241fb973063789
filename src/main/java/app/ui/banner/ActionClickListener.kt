/*
 * Implements one View.OnClickListener that serves many screens: the integer kind picks a branch in
 * onClick, and that branch casts target and payload to the types it expects before acting. Many
 * branches just forward an id or object to a callback or navigator. Others do real work: sharing a
 * page item through a view model job, selecting an item in whichever schedule child fragment is
 * present, writing a bitmap to app storage and starting a share intent, or building a diagnostics
 * token dialog. If kind does not match the runtime types of target and payload, the click throws
 * ClassCastException, so callers must pair them consistently.
 */
package app.ui.banner

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.databinding.ItemCollapsedPageBinding
import com.synotec.source.feature.inbox.detail.InboxDetailFragment
import com.synotec.source.feature.page.PageFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import com.synotec.source.feature.settings.SettingsFragment
import com.synotec.source.feature.settings.tokens.TokenDetailFragment
import com.synotec.source.feature.wristband.pulse.PulseRegistrationFragment
import com.synotec.source.tutorial.ui.banner.BannerTutorialFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import io.branch.referral.validators.IntegrationValidatorDialogRowItem
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config.AmpDiagnosticsCodeSetting
import app.config.ContentSharePrefixKey
import appinfo.AppConstants
import banneractions.BannerActionHandler
import clicks.IdClickCallback
import collapsed.CollapsedPageItem
import collapsed.CollapsedPageLink
import collapsedui.CollapsedPageBinder
import completion.CompletionCallback
import deeplinks.DeepLinkHandler
import deeplinks.ResolveHostTask
import destinations.ItemDestination
import destinations.UriDestination
import diagnostics.DiagnosticsState
import entries.ListEntry
import entrylists.CardEntry
import entrylists.RowEntry
import flow.FlowBuilder
import fragmentcallbacks.FragmentCallback
import inboxclicks.NotificationClickCallback
import inboxlist.NotificationSelectCallback
import itemclicks.ItemClickHandler
import itemdetail.ItemDetailDestination
import logging.AppLog
import observers.ObserverAdapter
import options.OptionItem
import options.OptionValue
import pageactions.ShareItemTask
import pagecallbacks.PageIdCallback
import scheduledata.ShareableSchedule
import scheduleshare.ScheduleShareHelper
import scheduleshare.ShareAnalyticsEvent
import sharing.ImageSharer
import tiles.ScheduleTile
import tokendialog.TokenCancelListener
import tokendialog.TokenConfirmListener
import tokendialog.TokenDialogCloseListener
import toggles.ToggleController
import uris.UriUtils

/**
 * Click listener shared by several screens; [kind] selects which action runs
 * with the captured [target] and [payload].
 */
class ActionClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    /**
     * Fixes kind 8, with the callback as target and the tile as payload, so a click invokes the
     * callback with that tile.
     */
    constructor(callback: (ScheduleTile) -> Unit, tile: ScheduleTile) : this(8, callback, tile)

    /**
     * Fixes kind 22, with the binding as target and the item as payload.
     */
    constructor(binder: CollapsedPageBinder, binding: ItemCollapsedPageBinding, item: CollapsedPageItem) :
        this(22, binding, item)

    /**
     * Each branch assumes specific runtime types for target and payload; kinds outside 0 to 28
     * fall to the else branch, which passes payload to target as a ListEntry.
     */
    override fun onClick(v: View) {
when (kind) {
    // The chain stops at the first null, so a banner without a ctaUrl sends nothing to the
    // handler.
    0 -> {
        (target as BannerConfig).ctaUrl?.let { Uri.parse(it) }?.let { UriDestination(it) }
            ?.let((payload as BannerActionHandler)::onAction)
    }

    // Navigates to the detail destination built from the clicked item's id.
    1 -> (target as ItemClickHandler).navigator.navigate(ItemDetailDestination((payload as Item).id, false))

    // Kinds 2, 3 and 4 differ only in which payload type supplies the id passed to the
    // nullable-int callback.
    2 -> (target as (Int?) -> Unit).invoke((payload as OptionItem).id)
    3 -> (target as (Int?) -> Unit).invoke((payload as CardEntry).id)
    4 -> (target as (Int?) -> Unit).invoke((payload as RowEntry).id)
    5 -> {
        val fragment = target as PageFragment
        // The action button is disabled first, so it cannot be tapped again while the share is in
        // progress.
        fragment.binding.toolbar.setActionButtonEnabled(false)
        val viewModel = fragment.viewModel
        payload as Item
        // Only one share job is launched: while shareJob is non-null, later clicks skip the launch
        // but still register the observer below.
        if (viewModel.shareJob == null) {
            // Uses the item's content-share prefix property when present and not blank; otherwise
            // app name "Fest" and title "Opening Night" give "Fest: Opening Night".
            val text = payload.getExtraProperty(ContentSharePrefixKey.INSTANCE, null)?.takeIf { !it.isBlank() }
                ?: (AppConstants.appName + ": " + payload.title)
            // Runs ShareItemTask on the IO dispatcher in the view model scope and stores the job
            // so the check above sees it on the next click.
            viewModel.shareJob = viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = ShareItemTask(viewModel, payload, text, null))
        }
        // The observer is bound to the fragment's view lifecycle, so results stop arriving once
        // the view is destroyed.
        viewModel.shareResult.observe(fragment.viewLifecycleOwner, ObserverAdapter(1, FragmentCallback(16, fragment)))
    }

    6 -> {
        val fragment = target as ScheduleFragment
        // Reading the lateinit property fails fast when it has not been injected.
        fragment.scheduleFragmentManager
        val childFragmentManager = fragment.childFragmentManager
        val listFragment = childFragmentManager.findFragmentByTag("SCHEDULE_LIST_FRAGMENT_TAG")
        payload as Item
        // The list child fragment takes precedence: if both tags are found only selectInList runs,
        // and if neither is found the click does nothing.
        if (listFragment != null) {
            fragment.selectInList(payload)
        } else if (childFragmentManager.findFragmentByTag("SCHEDULE_GRID_FRAGMENT_TAG") != null) {
            fragment.selectInGrid(payload)
        }
    }

    7 -> {
        val fragment = target as ScheduleFragment
        val activity = fragment.activity
        // Sharing needs the host activity; while the fragment is detached activity is null and the
        // click is ignored.
        if (activity != null) {
            // Passes the event group last selected in the tabs along with the share content and
            // the view model scope.
            fragment.scheduleShareHelper.share(
                activity,
                (payload as ShareableSchedule).shareContent,
                fragment.viewModel.viewModelScope,
                fragment.binding.eventGroupTabs.lastSelectedEventGroup)
        }
    }

    8 -> {
        (target as Function1<ScheduleTile, Unit>).invoke(payload as ScheduleTile)
    }

    // Kinds 8 and 9 behave identically: the tile is passed to the callback.
    9 -> {
        (target as Function1<ScheduleTile, Unit>).invoke(payload as ScheduleTile)
    }

    // Same list-before-grid selection as kind 6, for MyScheduleFragment.
    10 -> {
        val fragment = target as MyScheduleFragment
        // Reading the lateinit property fails fast when it has not been injected.
        fragment.scheduleFragmentManager
        val childFragmentManager = fragment.childFragmentManager
        val listFragment = childFragmentManager.findFragmentByTag("SCHEDULE_LIST_FRAGMENT_TAG")
        payload as Item
        if (listFragment != null) {
            fragment.selectInList(payload)
        } else if (childFragmentManager.findFragmentByTag("SCHEDULE_GRID_FRAGMENT_TAG") != null) {
            fragment.selectInGrid(payload)
        }
    }

    // Same share path as kind 7, for MyScheduleFragment.
    11 -> {
        val fragment = target as MyScheduleFragment
        val activity = fragment.activity
        if (activity != null) {
            fragment.scheduleShareHelper.share(
                activity,
                (payload as ShareableSchedule).shareContent,
                fragment.viewModel.viewModelScope,
                fragment.binding.eventGroupTabs.lastSelectedEventGroup)
        }
    }

    12 -> {
        target as ScheduleShareHelper
        // The flag is set before the bitmap check, so it is recorded even when there is no bitmap
        // to share.
        target.shareClicked = true
        val imageSharer = target.imageSharer
        // A null bitmap skips writing the file and the intent, but the analytics event at the end
        // is still tracked.
        val bitmap = payload as Bitmap?
        if (bitmap != null) {
            val context = imageSharer.context
            val directory = File(context.filesDir, "images")
            val uri: Uri? = try {
                directory.mkdirs()
                // Every share writes to the same file name, so each new image replaces the
                // previous one in the images folder.
                val file = File(directory, "shared_image.png")
                val stream = FileOutputStream(file)
                bitmap.compress(ImageSharer.IMAGE_FORMAT, 100, stream)
                stream.flush()
                stream.close()
                // The authority is the application id plus ".provider"; it must match a declared
                // FileProvider, or getUriForFile throws.
                FileProvider.getUriForFile(context, AppConstants.applicationId + ".provider", file)
            } catch (e: IOException) {
                AppLog.logger.log("IOException while trying to write file for sharing: " + e.message)
                null
            }
            val builder = ShareCompat.IntentBuilder(context)
            builder.setStream(uri)
            builder.setType("image/jpeg")
            val intent = builder.intent.addFlags(1).addFlags(64)
            // The intent is started only when some activity resolves it, which avoids
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
        // Tracked on every click of this kind, using the helper's event category and label.
        target.analytics.track(ShareAnalyticsEvent("ScheduleShareShared", target.eventCategory, target.eventLabel))
    }

    13 -> {
        val fragment = target as BannerTutorialFragment
        // Navigates only when the tutorial item has a ctaUrl that parses; the completion callback
        // below runs in every case.
        fragment.getViewModel().tutorialItem?.ctaUrl?.let { UriUtils.parseOrNull(it) }
            ?.let { FlowBuilder.toNavigationRequest(it) }
            ?.let { fragment.navigator.navigate(it) }
        (payload as CompletionCallback).invoke()
    }

    14 -> {
        (target as SettingsFragment).navigator.navigateAll(payload as List<*>)
    }

    15 -> {
        (target as SettingsFragment).navigator.navigate(ItemDestination(payload as Item, NavigationType.Modal))
    }

    16 -> {
        // The switch state after the click picks the path: checked opens the token dialog,
        // unchecked turns diagnostics off at once.
        val input = (target as SwitchMaterial).isChecked
        val fragment = payload as TokenDetailFragment
        if (input) {
            // Reads the stored diagnostics code setting, defaulting to an empty string, and hands
            // it to the confirm listener.
            val url = fragment.adsProvider.getDomainSetting(AmpDiagnosticsCodeSetting.INSTANCE, null) ?: ""
            val builder = G9.g_2(fragment.requireContext())
            val content = fragment.requireActivity().layoutInflater.inflate(R.layout.dialog_set_diagnostics_token, null)
            val pet = content.findViewById<EditText>(R.id.et_diagnostics_token_pet)
            val params = builder.f as k.d_2
            // The inflated view is set as the content before the dialog is created, so the
            // confirm, cancel and close listeners all share that view and its token field.
            params.q = content
            params.f = fragment.getString(android.R.string.ok)
            params.g = TokenConfirmListener(pet, content, url, fragment)
            params.h = fragment.getString(2132083743)
            params.i = TokenCancelListener(fragment, content)
            params.m = TokenDialogCloseListener(fragment, content)
            val dialog = builder.f()
            dialog.window?.setSoftInputMode(4)
            dialog.window?.clearFlags(2)
            dialog.show()
            // Focus moves to the token field after show, so typing can start at once.
            pet.requestFocus()
        } else {
            // Turning diagnostics off updates both the fragment and the shared DiagnosticsState
            // flag.
            fragment.setDiagnosticsEnabled(false)
            DiagnosticsState.enabled = false
        }
    }

    17 -> {
        val controller = target as ToggleController
        // Toggles first and then reads the state, so the callback receives the value after the
        // change.
        controller.toggle()
        val checked = controller.state.checked
        (payload as (Boolean?) -> Unit).invoke(checked)
    }

    // Kinds 18 and 19 pass the notification to a click callback and a select callback
    // respectively.
    18 -> (target as NotificationClickCallback).invoke(payload as InboxNotification)
    19 ->  (target as NotificationSelectCallback).invoke(payload as InboxNotification)
    // Parses the payload string as a URI and navigates with the request FlowBuilder derives from
    // it.
    20 -> {
        (target as InboxDetailFragment).navigator.navigate(FlowBuilder.toNavigationRequest(Uri.parse(payload as String)))
    }

    21 -> {
        target as IntegrationValidatorDialogRowItem
        val context = payload as Context
        val builder = AlertDialog.Builder(context)
        val message = "null\n"

        builder.setMessage(message)
        val messageText = TextView(context)
        messageText.setMovementMethod(LinkMovementMethod.getInstance())
        messageText.setGravity(Gravity.CENTER_HORIZONTAL)
        messageText.setText(Html.fromHtml("<a href=null</a>"))
        builder.setView(messageText)
        builder.setCancelable(false)
        builder.setPositiveButton("OK", hf.c_2())
        val dialog = builder.create()

        dialog.show()
    }

    22 -> {
        val trackingState = payload as CollapsedPageItem
        // Flips the stored expanded flag and rebinds the row, passing the new value alongside the
        // unchanged item.
        val expanded = !trackingState.expanded
        CollapsedPageBinder.bindExpanded(target as ItemCollapsedPageBinding, trackingState, expanded)
    }

    // Passes the link's id to the page callback.
    23 -> (target as PageIdCallback).invoke((payload as CollapsedPageLink).id)
    24 -> {
        target as Uri
        // host is null for URIs without an authority; then no resolve task starts, but handleUri
        // still runs.
        val url = target.host

        payload as DeepLinkHandler
        // The host is resolved on IO in the handler's scope, while handleUri runs right away on
        // the click thread without waiting.
        if (url != null) payload.scope.launch(Dispatchers.IO, block = ResolveHostTask(url, payload, null))
        payload.handleUri(target)
    }

    // Calls dismiss on target's g first, then forwards the same view to the nested listener in
    // payload, which runs its own kind.
    25 -> {
        ((target as w3.s_2).g as k.g_2).dismiss()
        (payload as ActionClickListener).onClick(v)
    }

    26 -> {
        val fragment = target as PulseRegistrationFragment
        // Navigates to the URI parsed from the payload string.
        fragment.navigator.navigate(UriDestination(Uri.parse(payload as String)))
    }

    // target may be null, and then the click does nothing.
    27 -> (target as ((Any?) -> Unit)?)?.invoke((payload as OptionValue).value)
    // Passes the entry's id to the callback.
    28 -> (target as IdClickCallback).invoke((payload as ListEntry).id)
    else -> (target as kotlin.jvm.internal.H_2).invoke(payload as ListEntry)
}
}
}
