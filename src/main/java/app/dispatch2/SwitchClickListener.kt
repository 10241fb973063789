/*
 * One click listener class serves many unrelated views. The constructor's kind picks a branch, and
 * target is cast to the type that branch expects. Each branch performs a single UI reaction:
 * navigating, dismissing a sheet, dialog, snackbar or popup, editing a text field, or forwarding
 * an action to a view model. A kind paired with the wrong target type fails with
 * ClassCastException on click, not at construction. Every kind outside 0 to 19 takes the final
 * branch.
 */
package app.dispatch2

import android.app.Dialog
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import banner.BannerCallback
import com.synotec.source.R
import com.synotec.source.axs.ticket.AxsTicketLandingFragment
import com.synotec.source.core.ui.weekendBar.WeekendBar
import com.synotec.source.databinding.FragmentMixedMenuBinding
import com.synotec.source.feature.inbox.InboxFragment
import com.synotec.source.feature.menu.mixed.MixedMenuFragment
import com.synotec.source.feature.settings.SettingsFragment
import com.synotec.source.feature.topic.subscription.ui.TopicSubscriptionFragment
import com.synotec.source.feature.wristband.pulse.PulseRegistrationWeekendDropdown
import com.synotec.source.feature.wristband.pulse.congrats.PulseCongratsFragment
import com.synotec.source.merch.ui.product.ProductFragment
import com.synotec.source.tutorial.ui.banner.BannerTutorialFragment
import com.google.android.material.datepicker.m
import dialogs.LoadingDialog
import holders.DialogHolder
import inbox.InboxClickHandler
import navhost.NavHostLookup
import navigation.ClickEvent
import navigation.FindMore
import participants.ParticipantsAction
import popup.PopupDialog
import scheduleshare.ScheduleShareHelper
import scheduleshare.ShareClosedEvent
import scheduleshare.ShareDismissedEvent
import scheduleshare.ShareEvent
import sheets.DismissableSheet
import snackbar.SnackbarCancelable
import textfield.ClearHandler
import textfield.PasswordToggleController
import textfield.SearchFieldController
import app.axs.codeverification.ResendStatus
import topics.SubscriptionToggleAction

public class SwitchClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as MixedMenuFragment).getNavigator().navigate(FindMore())
            1 -> (target as FragmentMixedMenuBinding).recyclerView.k0(0)
            2 -> (target as SnackbarCancelable).cancel()
            3 -> {
                val controller = target as SearchFieldController
                // The text is cleared and the icon refreshed only when the controller has an edit
                // text, and otherwise the click does nothing.
                val editText = controller.editText
                if (editText != null) {
                    editText.text?.clear()
                    controller.refreshIconState()
                }
            }
            4 -> (target as ClearHandler).handleClick()
            5 -> {
                val controller = target as PasswordToggleController
                val editText = controller.editText
                if (editText != null) {
                    // The cursor position is saved before the transformation method changes and
                    // put back afterwards. A negative value means there is no selection, so
                    // nothing is restored.
                    val selectionEnd = editText.selectionEnd
                    // A password transformation means the text is hidden. Removing it shows plain
                    // text, and otherwise hiding is switched back on.
                    if (controller.editText?.transformationMethod is PasswordTransformationMethod) {
                        controller.editText!!.transformationMethod = null
                    } else {
                        controller.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        controller.editText!!.setSelection(selectionEnd)
                    }
                    controller.refreshIconState()
                }
            }
            6 -> WeekendBar.toggle(target as WeekendBar)
            7 -> (target as DismissableSheet).dismiss()
            8 -> {
                val self = target as ProductFragment
                self.navigator.navigate(ParticipantsAction(self.getArgs().product.id, true))
            }
            9 -> {
                val helper = target as ScheduleShareHelper
                helper.hide()
                // A close from the preview screen is reported differently from other dismissals.
                val event: ShareEvent =
                    if ("ScheduleSharePreview" == helper.currentScreen && helper.previewShown) {
                        // This branch needs both the preview screen name and previewShown. A
                        // preview screen with previewShown false is reported as a dismissal
                        // instead.
                        ShareClosedEvent("ScheduleShareClosed", helper.firstSelection, helper.secondSelection)
                    } else {
                        ShareDismissedEvent(helper.firstSelection, helper.secondSelection, helper.currentScreen)
                    }
                // The event is built and tracked before the fields below are reset, since it reads
                // the selections and the screen name.
                helper.tracker.track(event)
                helper.previewShown = false
                helper.firstSelection = null
                helper.secondSelection = null
                // The reset leaves the helper on the selection screen with no choices.
                helper.currentScreen = "ScheduleShareSelection"
            }
            10 -> (target as AxsTicketLandingFragment).getLandingViewModel()
                .handleAction(ResendStatus.SENT)
            11 -> (target as BannerCallback).invoke()
            12 -> {
                val self = target as SettingsFragment
                // The info banner is hidden first, and then ClickEvent is sent through the
                // navigator's router.
                self.getBinding().infoBanner.visibility = View.GONE
                val o = self.getNavigator()
                o.router.navigate(ClickEvent)
            }
            // This is an unchecked cast, so target must be a no-argument function returning Unit.
            13 -> (target as () -> Unit).invoke()
            14 -> (target as m).j()
            // This branch passes the clicked view on, unlike the other branches, which ignore it.
            15 -> (target as InboxClickHandler).invoke(view)
            16 -> {
                val fragment = target as TopicSubscriptionFragment
                // Sends the switch's checked state as read at click time.
                fragment.viewModel.handleAction(
                    SubscriptionToggleAction(fragment.getBinding().subscribeSwitch.isChecked)
                )
            }
            17 -> ((target as DialogHolder).dialog as PopupDialog).dismiss()
            18 -> {
                val dropdown = target as PulseRegistrationWeekendDropdown
                // Any shown popup is dismissed first. The window is built only once, at the
                // dropdown's width and focusable, and reused on later clicks.
                dropdown.popupWindow?.dismiss()
                if (dropdown.popupWindow == null) {
                    val window = PopupWindow(null, dropdown.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    window.isOutsideTouchable = true
                    window.animationStyle = 0
                    window.contentView = dropdown.binding.root
                    dropdown.popupWindow = window
                }
                // A y offset of minus the height lifts the popup from below the dropdown to its
                // top edge. With a 48-pixel dropdown, an offset of -48 puts the popup's top at the
                // dropdown's top, covering it.
                dropdown.popupWindow?.showAsDropDown(dropdown, 0, -dropdown.height)
            }
            // Because inclusive is true, popBackStack removes websiteFragment as well as every
            // entry above it.
            19 -> NavHostLookup.navControllerOf(target as PulseCongratsFragment)
                .popBackStack(R.id.websiteFragment, true)
            else -> {
                // Every kind not matched above lands here, and cancel runs only on a dialog that
                // is showing.
                val d: Dialog = target as LoadingDialog
                if (d.isShowing) d.cancel()
            }
        }
    }
}
