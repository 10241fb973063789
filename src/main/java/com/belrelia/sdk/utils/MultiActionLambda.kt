/*
 * Runs one of several unrelated callback bodies on each invoke call, chosen by caseId: a
 * preference read, YouTube player creation, toolbar setup for the inbox screens, bottom-sheet
 * offset and animation, web view back handling, drag and fling handling, registration state
 * rendering, push topic matching, lineup loading and mapping, and lazy list building. firstValue,
 * secondValue and the invoke argument are cast only inside the chosen branch, so a wrong pairing
 * throws ClassCastException when invoked, not when constructed. Cases 0, 1, 7, 14 and 16 return a
 * computed value; every other branch returns Unit.
 */
package com.belrelia.sdk.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.X
import androidx.lifecycle.Z_2
import androidx.lifecycle.viewModelScope
import axis.ScrollAxis
import backhandling.BackCallback
import callbacks.ItemCallback
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.databinding.FragmentInboxBinding
import com.synotec.source.databinding.FragmentInboxDetailBinding
import com.synotec.source.feature.inbox.InboxFragment
import com.synotec.source.feature.inbox.detail.InboxDetailFragment
import com.synotec.source.feature.wristband.pulse.PulseRegistrationFragment
import com.belrelia.sdk.account.ui.settings.account.StringConcat
import com.google.gson.d_2
import composition.ComposableBlock
import config.AppConfig
import app.coroutines.CoroutineLauncher
import destinations.EventDetailDestination
import dispatchers.BackgroundDispatcher
import dragscroll.DragDelta
import dragscroll.DragScrollNode
import dragscroll.DragScrollState
import dragscroll.VelocityEvent
import dragupdates.DragUpdates
import errors.RequestError
import filters.LineupFilter
import gestures.GestureMath
import immutablelist.ImmutableItems
import inboxdetail.InboxDetailViewModel
import inboxlist.InboxViewModel
import input.PointerChange
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import lazylist.ListContent
import lazylist.ListScope
import lineup.LineupListViewModel
import lineup.LoadLineupBlock
import lineupitems.ItemContentLambda
import lineupitems.ItemTypeLambda
import lineuprow.RowContents
import mapactions.ResetAction
import mapactions.ToggleAction
import messaging.PushMessage
import navigationoptions.NavigationConfig
import node.NodeLocals
import offsets.OffsetMath
import packing.IntPacking
import platform.KeyboardController
import platform.KeyboardControllerImpl
import platform.PlatformLocals
import platform.ViewSettings
import playerinit.PlayerInitListener
import playeroptions.PlayerOptions
import playeroptions.PlayerOptionsBuilder
import registration.AuthenticationError
import registration.Completed
import registration.FormFieldError
import registration.Registered
import registration.RegistrationState
import registration.RequestFailed
import registration.ServerError
import registration.ValidationErrors
import results.ResultHolder
import kotlinx.coroutines.CoroutineScope as LaunchScope
import sheet.AnimateToBlock
import sheet.SheetState
import spans.toErrorSpan
import state.FloatValueState
import state.MutableValueState
import state.ValueState
import toolbar.EventGroup
import toolbar.ToolbarButton
import toolbar.ToolbarViewModel
import toolbaractions.ActionLambda
import toolbaractions.NavigatorLambda
import topics.Topic
import units.DensityScope
import units.DpValue
import units.IntOffsetValue
import units.VelocityMath
import velocity.VelocityTracking
import youtubeplayer.YouTubePlayerView

/*
* One function object for several unrelated callbacks; caseId selects the behaviour and
* firstValue / secondValue hold what that callback captured.
* */
class MultiActionLambda(
    val caseId: Int,
    val firstValue: Any?,
    val secondValue: Any?,
) : (Any?) -> Any? {

    /**
     * Stores id as firstValue and viewModel as secondValue, the swapped order that case 16 casts
     * them back from.
     */
    constructor(viewModel: LineupListViewModel, id: String) : this(16, id, viewModel)

    /**
     * The argument is whatever the caller passes at run time; each branch casts it to its own
     * expected type, and any caseId outside 0 to 16, negative ones included, falls into the final
     * else branch.
     */
    override operator fun invoke(firstActionArgument: Any?): Any? =
        when (caseId) {
            0 -> {
                // Returns GsonPrefsSource.read's result for the captured String and Class together
                // with the incoming argument, which must be a d_2.
                GsonPrefsSource.read(firstValue as String, secondValue as Class<*>, firstActionArgument as d_2)
            }
            1 -> {
                // Sets the integer option named controls to 0 before the options are handed to
                // initialize below.
                val options = PlayerOptions(PlayerOptionsBuilder().apply { addInt(0, "controls") }.options)
                // The view is built on the Context argument and returned from invoke, because
                // apply yields its receiver; it is first attached to the captured owner's
                // lifecycle.
                YouTubePlayerView(firstActionArgument as Context).apply {
                    (firstValue as LifecycleOwner).lifecycle.a(this)

                    // This must run before the check below, which throws IllegalStateException
                    // whenever automatic initialization is still enabled.
                    setEnableAutomaticInitialization(false)

                    // The listener pairs this view with the captured secondValue callback and is
                    // the object passed to initialize.
                    PlayerInitListener(
                        this,
                        secondValue as (Any?) -> Any?,
                    ).also {
                        if (enableAutomaticInitialization) {
                            throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false")
                        }
                        playerView.initialize(it, true, options)
                    }
                }
            }
            2 -> {
                // The incoming EventGroup gets a generic action label when its buttonLabel is null
                // or empty; otherwise it keeps its own label. This branch passes a ToolbarButton
                // and NavigatorLambda id 9.
                val fragment = secondValue as InboxFragment
                (firstValue as FragmentInboxBinding).toolbar.setup(
                    fragment.toolbarViewModel.value as ToolbarViewModel,
                    fragment,
                    (fragment.viewModel.value as InboxViewModel).state,
                    NavigationConfig(NavigationType.Modal),
                    ToolbarButton(ActionLambda(15, fragment.controller), 1),
                    (firstActionArgument as EventGroup).let { inboxEvent -> inboxEvent.copy(buttonLabel = if (inboxEvent.buttonLabel.isNullOrEmpty()) fragment.getString(R.string.empty_generic_action_label) else inboxEvent.buttonLabel) },
                    NavigatorLambda(fragment.navigator, 9),
                )
                Unit
            }
            3 -> {
                // compareAndSet flips the flag from true to false atomically, so the argument is
                // forwarded at most once per time the flag is set. Two calls with the flag true
                // forward the first argument and drop the second.
                if (((firstValue as X).m_2 as AtomicBoolean).compareAndSet(true, false)) {
                    (secondValue as Z_2).a(firstActionArgument)
                }
                Unit
            }

            4 -> {
                // Same toolbar setup as case 2, but with no toolbar button and NavigatorLambda id
                // 10.
                val fragment = secondValue as InboxDetailFragment
                (firstValue as FragmentInboxDetailBinding).toolbar.setup(
                    fragment.toolbarViewModel.value as ToolbarViewModel,
                    fragment,
                    (fragment.viewModel.value as InboxDetailViewModel).state,
                    NavigationConfig(NavigationType.Modal),
                    null,
                    (firstActionArgument as EventGroup).let { inboxEvent -> inboxEvent.copy(buttonLabel = if (inboxEvent.buttonLabel.isNullOrEmpty()) fragment.getString(R.string.empty_generic_action_label) else inboxEvent.buttonLabel) },
                    NavigatorLambda(fragment.navigator, 10),
                )
                Unit
            }
            5 -> {
                // A null argument leaves both views unchanged. A drawable becomes the view's
                // background, and the web view is made transparent so that background shows
                // through it.
                if (firstActionArgument != null) {
                    (firstValue as View).background = firstActionArgument as Drawable
                    (secondValue as WebView).setBackgroundColor(Color.TRANSPARENT)
                }
                Unit
            }
            6 -> {
                (firstValue as ResultHolder).complete(null)
                Unit
            }
            7 -> {
                // Result has x fixed at 0. NaN in offsetState marks an offset that is not yet
                // known; for example, with NaN, a stored height of 56dp and density 2, y becomes
                // 112 px.
                val density = firstActionArgument as DensityScope
                val sheetState = firstValue as SheetState
                // Use the sheet's own offset once it is known, otherwise the stored height
                IntOffsetValue(
                    if (!(sheetState.draggableState.offsetState as FloatValueState).readFloat().isNaN()) {
                        // requireOffset is reached only after the NaN check has passed.
                        IntPacking.pack(0, sheetState.draggableState.requireOffset().toInt())
                    } else {
                        IntPacking.pack(0, density.roundToPx(((secondValue as MutableValueState).value as DpValue).value))
                    }
                )
            }

            8 -> {
                // The sheet animates to the Float argument; the block runs as a coroutine in the
                // captured scope, and the launch result is discarded.
                val block = AnimateToBlock(secondValue as SheetState, firstActionArgument as Float, null)
                CoroutineLauncher.launch(firstValue as LaunchScope, null, null, block, 3)
                Unit
            }

            9 -> {
                val webview = (firstValue as WebView)
                // Web history is consumed first. Only when the web view has no page to go back to
                // is this back callback removed and the press sent on again to the activity's
                // dispatcher. Removal comes first, so the re-dispatched press is not handled here
                // again if this callback is registered there.
                if (webview.canGoBack()) {
                    webview.goBack()
                } else {
                    ((firstActionArgument as BackCallback).remove())
                    (secondValue as FragmentActivity).onBackPressedDispatcher.onBackPressed()
                }
                Unit
            }
            10 -> {
                // A null controller skips hiding the keyboard, but the two actions below still
                // run.
                val keyboardController = firstValue as KeyboardController?
                if (keyboardController != null) {
                    (keyboardController as KeyboardControllerImpl).hide()
                }
                // The state's value is read again before each call, so if the first action
                // replaces the handler, ResetAction goes to the new one. ToggleAction(true) is
                // always sent before ResetAction.
                val onAction: ValueState = secondValue as MutableValueState
                (onAction.value as (Any?) -> Any?).invoke(ToggleAction(true))
                (onAction.value as (Any?) -> Any?).invoke(ResetAction)
                Unit
            }

            11 -> {
                val dragDelta = firstActionArgument as DragDelta
                val node = firstValue as DragScrollNode
                val scrollState = node.scrollState
                // A reversed node flips the delta's sign, and only the component on the node's
                // axis is consumed. For example, a vertical reversed node with delta y 10 consumes
                // -10, and the amount actually consumed is applied to the drag state.
                val offset = OffsetMath.scale(if (node.isReversed()) -1.0f else 1.0f, dragDelta.delta)
                val consumed = scrollState.consume(if (node.orientation == ScrollAxis.Vertical) OffsetMath.getY(offset) else OffsetMath.getX(offset))
                DragUpdates.applyDelta(secondValue as DragScrollState, consumed)
                Unit
            }

            12 -> {
                val change = firstActionArgument as PointerChange
                val tracker = firstValue as VelocityTracking
                // The pointer change is added to the tracker before the velocity is computed, so
                // the latest movement counts.
                GestureMath.addPointerChange(tracker, change)
                val node = secondValue as DragScrollNode
                val maxVelocity = (NodeLocals.readLocal(node, PlatformLocals.viewConfiguration) as ViewSettings).maximumFlingVelocity()
                // The platform's maximum fling velocity is passed for both axes as the limit for
                // this calculation.
                val velocity = tracker.calculate(GestureMath.pack(maxVelocity, maxVelocity))
                // The tracker is reset even when no channel exists, so the next gesture starts
                // from empty samples.
                tracker.reset()
                val channel = node.velocityChannel
                if (channel != null) {
                    // NaN components are sent as zero
                    val cleaned = GestureMath.pack(
                        if (VelocityMath.getX(velocity).isNaN()) 0.0f else VelocityMath.getX(velocity),
                        if (!VelocityMath.getY(velocity).isNaN()) VelocityMath.getY(velocity) else 0.0f,
                    )
                    // x and y are checked for NaN separately, so one bad component does not zero
                    // the other.
                    channel.trySend(VelocityEvent(cleaned))
                }
                Unit
            }
            13 -> {
                val fragment = firstValue as PulseRegistrationFragment
                // Renders each registration state on the fragment; afterwards isRegistered is
                // updated for every state.
                when (val registrationState = firstActionArgument as RegistrationState) {
                    is ValidationErrors -> {
                        // Each error sets its own field's message. Both email errors share
                        // emailLayout, and both birth-year errors share birthYearLayout, so a
                        // later error for the same field overwrites the earlier one. Policy opens
                        // a dialog instead of marking a field.
                        for (error in registrationState.errors) {
                            val binding = fragment.requireBinding()
                            when (error) {
                                FormFieldError.WeekendNumber -> {
                                    binding.weekendNumberLayout.error =
                                        error.getErrorMessage().toErrorSpan(fragment.errorStyle())
                                }
                                FormFieldError.RegistrationCode -> {
                                    binding.registrationCodeLayout.error =
                                        error.getErrorMessage().toErrorSpan(fragment.errorStyle())
                                }
                                FormFieldError.FirstName -> {
                                    binding.firstNameLayout.error =
                                        error.getErrorMessage().toErrorSpan(fragment.errorStyle())
                                }
                                FormFieldError.LastName -> {
                                    binding.lastNameLayout.error =
                                        error.getErrorMessage().toErrorSpan(fragment.errorStyle())
                                }
                                FormFieldError.EmailNotValid, FormFieldError.Email -> {
                                    binding.emailLayout.error =
                                        error.getErrorMessage().toErrorSpan(fragment.errorStyle())
                                }
                                FormFieldError.PhoneNumber -> {
                                    binding.phoneNumberLayout.error =
                                        error.getErrorMessage().toErrorSpan(fragment.errorStyle())
                                }
                                FormFieldError.BirthYearIncorrectYear, FormFieldError.BirthYearIncorrectAge -> {
                                    binding.birthYearLayout.error =
                                        error.getErrorMessage().toErrorSpan(fragment.errorStyle())
                                }
                                FormFieldError.LoyaltyId -> {
                                    binding.loyaltyIdLayout.error =
                                        error.getErrorMessage().toErrorSpan(fragment.errorStyle())
                                }
                                FormFieldError.Policy -> {
                                    fragment.showErrorDialog(
                                        fragment.getString(R.string.error_dialog_title),
                                        error.getErrorMessage(),
                                    )
                                }
                            }
                        }
                    }
                    is RequestFailed -> {
                        // Submit is enabled again after a failed request so the form can be sent
                        // once more.
                        fragment.setSubmitEnabled(true)

                        // Chooses the dialog title: ServerError and AuthenticationError get their
                        // own strings, and every other error gets the default one. The state's
                        // message becomes the dialog body.
                        fun RequestError.parsedErrorMessage(): Int =
                            when (this) {
                                is ServerError -> R.string.error_server_default_extra
                                is AuthenticationError -> R.string.error_authentication_message
                                else -> R.string.error_default
                            }

                        fragment.showErrorDialog(
                            fragment.getString(registrationState.error.parsedErrorMessage()),
                            registrationState.message,
                        )
                    }
                    Registered -> {
                        // Submit is disabled once registered, and a long toast confirms success.
                        fragment.setSubmitEnabled(false)
                        val message = fragment.getString(R.string.pulse_registration_success)
                        Toast.makeText(
                            fragment.requireContext(),
                            message,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                    Completed -> {
                        // Opens the event detail for the captured Item's id.
                        fragment.navigator.navigate(EventDetailDestination((secondValue as Item).id))
                    }
                }
                // isRegistered is true only for Registered; every other state, Completed included,
                // sets it back to false.
                fragment.isRegistered = registrationState is Registered
                Unit
            }
            14 -> {
                // Returns true if any topic matches, and false for an empty list. "Topics-" is
                // removed from the message topic. Each topic name loses the string
                // StringConcat.appendBoth builds, loses every hyphen and is lowercased, then is
                // compared ignoring case. If that string is amp-messaging-prod-customtopics-, then
                // the name amp-messaging-prod-customtopics-main-stage becomes mainstage and
                // matches Topics-MainStage, but hyphens in the message topic are kept.
                val message = firstActionArgument as PushMessage
                (firstValue as List<Topic>).any { item ->
                    val messageTopic = message.topic.replace("Topics-", "")
                    item.name
                        .replace(StringConcat.appendBoth(StringBuilder("amp-messaging-"), AppConfig.environment, "-customtopics-"), "")
                        .replace("-", "")
                        .lowercase(Locale.ROOT)
                        .equals(messageTopic, ignoreCase = true)
                }
            }
            15 -> {
                // Cancels the previous load job before launching a new one, so a load for an
                // earlier filter does not keep running alongside it. The new job runs on
                // viewModelScope with the background dispatcher and is stored for the next call to
                // cancel.
                val filter = firstActionArgument as LineupFilter
                val viewModel = firstValue as LineupListViewModel
                val rootItem = secondValue as Item
                viewModel.loadJob?.cancel(null)
                viewModel.loadJob = CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    BackgroundDispatcher.instance,
                    null,
                    LoadLineupBlock(filter, rootItem, viewModel, null),
                    2,
                )
                Unit
            }
            // Returns the view model's itemMapper result for the captured id and the incoming item
            // list.
            16 -> {
                (secondValue as LineupListViewModel).itemMapper
                    .map(firstValue as String, firstActionArgument as List<Item>)
            }
            else -> {
                // Lazy row: one leading item, then one entry per list element
                val scope = firstActionArgument as ListScope
                // The leading item is added to the scope before the per-element items.
                ListScope.item(scope, null, RowContents.first, 3)
                val list = firstValue as ImmutableItems
                // One list entry is created per element, so an empty list leaves only the leading
                // item.
                val size = list.size
                val contentType = ItemTypeLambda(list, 5)
                // Each element's content is built with the captured ItemCallback, and
                // ItemTypeLambda supplies the content type per element.
                val itemContent = ItemContentLambda(list, secondValue as ItemCallback, 2)
                (scope as ListContent).items(size, null, contentType, ComposableBlock(itemContent, -632812321, true))
                Unit
            }
        }
}
