/*
 * A text view styled as a rounded, bordered pill that opens a popup list of items when tapped.
 * configure applies the style, items and visibility, picks the initial selection from the selector
 * or the first item, and builds the popup content from one inflated layout. The selection is kept
 * only as a title, so its index is recomputed by matching titles against the current items. Saving
 * state stores that title and closes any open popup. A selected listener set before configure
 * hears the initial selection, and configure reports that selection on every call.
 */
package com.synotec.source.core.ui.weekendBar.dropdown

import androidx.appcompat.widget.AppCompatTextView
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.synotec.source.R
import com.synotec.source.databinding.ViewWeekendBarDropdownBinding
import dimens.dpToPx
import dropdown.DropdownAdapter
import dropdown.DropdownItem
import dropdown.DropdownItemClickListener
import dropdown.DropdownSavedState
import dropdown.DropdownStyle
import dropdown.OnOpenedListener
import dropdown.OnSelectedListener
import styling.setTint

class WeekendBarDropdown(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Inflated once with no parent. Every PopupWindow created on click reuses this same content
     * view.
     */
    private val binding =
        ViewWeekendBarDropdownBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_weekend_bar_dropdown, null)
        )

    internal var selectedTitle: String? = null

    /**
     * Matches the stored title against the current items. For example, "B" among items A, B, C
     * gives 1, and a title no longer present gives null. With duplicate titles, the first match
     * wins.
     */
    val lastSelectedIndex: Int?
        get() {
            val title = selectedTitle ?: return null
            val index = dropdownItems.indexOfFirst { it.title == title }
            return if (index >= 0) index else null
        }

    private val backgroundDrawable =
        GradientDrawable().apply {
            cornerRadius = dpToPx(context, 20).toFloat()
        }

    private val itemDrawable =
        GradientDrawable().apply {
            cornerRadius = dpToPx(context, 15).toFloat()
        }

    private var onOpenedListener: OnOpenedListener? = null

    internal var onSelectedListener: OnSelectedListener? = null

    /**
     * Replaced on each configure call. lastSelectedIndex is resolved against this list.
     */
    private var dropdownItems: List<DropdownItem> = listOf()

    /**
     * A new instance is created on each open, and dismissing leaves the old one here. Because of
     * that, isShowing is what tells whether a popup is currently open.
     */
    internal var popupWindow: PopupWindow? = null

    fun configure(
        style: DropdownStyle,
        dropdownItems: List<DropdownItem>,
        selector: (List<DropdownItem>) -> DropdownItem?,
        hidden: Boolean
    ) {
        setDropdownStyle(style)
        this.dropdownItems = dropdownItems
        visibility = if (hidden) View.GONE else View.VISIBLE
        // With no items, the method stops after setting style and visibility. No click handler,
        // popup content or text is set.
        if (dropdownItems.isEmpty()) {
            return
        }
        // The style's minimum width in dp, converted to pixels, also sets the popup width. When it
        // is absent, the popup takes the view's width at the moment of the tap.
        val minWidthPx = style.minWidth?.let { dpToPx(context, it) }
        if (minWidthPx != null) {
            minWidth = minWidthPx
        }
        // If the selector returns null or an item without a title, any earlier title stays in
        // place, such as one restored from saved state.
        selector(dropdownItems)?.title?.let { selectedTitle = it }
        setTint(style.tint)
        setDrawablesColor(style.textColor)
        // Taps toggle the popup. An open popup is closed; otherwise the opened listener fires and
        // a new focusable popup is shown below this view.
        setOnClickListener {
            if (popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
            } else {
                onOpenedListener?.onOpened()
                popupWindow =
                    PopupWindow(
                        binding.root,
                        minWidthPx ?: width,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    ).apply {
                        setBackgroundDrawable(itemDrawable.apply { setColor(style.backgroundColor) })
                        showAsDropDown(this@WeekendBarDropdown)
                    }
            }
        }
        // Read before the block so that a stored title missing from the new list falls through to
        // the first-item fallback.
        val selectedIndex = lastSelectedIndex
        run {
            val title: String?
            val index: Int
            if (selectedTitle != null && selectedIndex != null) {
                title = selectedTitle
                index = selectedIndex
            } else {
                // No valid stored selection: fall back to the first item
                val firstItem = this.dropdownItems.firstOrNull() ?: return@run
                title = firstItem.title
                selectedTitle = title
                // Always 0 here, since the first item is the one being looked up.
                index = this.dropdownItems.indexOf(firstItem)
            }
            with(binding) {
                header.setTextColor(style.textColor)
                header.setTint(style.tint)
                header.text = title
                header.setDrawablesColor(style.textColor)
                header.setOnClickListener { popupWindow?.dismiss() }
                divider.setBackgroundColor(style.textColor)
                divider.setOnClickListener {
                    if (popupWindow?.isShowing == true) {
                        popupWindow?.dismiss()
                    }
                }
                list.apply {
                    adapter =
                        DropdownAdapter(
                            context = context,
                            tint = style.adapterTint,
                            textColor = style.textColor,
                            dropdownItems = this@WeekendBarDropdown.dropdownItems,
                        )
                    // The list highlights the same index that the listener is told about.
                    setSelection(index)
                    onSelectedListener?.onSelected(index)
                    onItemClickListener = DropdownItemClickListener(this@WeekendBarDropdown)
                }
            }
        }
        // Hides the view when no title was chosen, overriding the visibility set from the hidden
        // flag. Otherwise the collapsed view shows the chosen title.
        if (selectedTitle == null) {
            visibility = View.GONE
        } else {
            text = selectedTitle
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type, or null, fails this cast. Only the title is restored, and it takes
        // effect on the next configure call.
        state as DropdownSavedState
        super.onRestoreInstanceState(state.superState)
        selectedTitle = state.title
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Any open popup is closed before saving. Only the selected title is stored alongside the
        // superclass state.
        popupWindow?.dismiss()
        return DropdownSavedState(super.onSaveInstanceState(), selectedTitle)
    }

    fun setOnOpenedListener(onOpenedListener: OnOpenedListener) {
        this.onOpenedListener = onOpenedListener
    }

    fun setOnSelectedListener(onSelectedListener: OnSelectedListener) {
        this.onSelectedListener = onSelectedListener
    }

    private fun setDropdownStyle(style: DropdownStyle) {
        // The pill background uses the style's background colour. Its border uses the text colour,
        // with a width taken from a dimension resource.
        setBackground(backgroundDrawable.apply { setColor(style.backgroundColor) })
        backgroundDrawable.setStroke(borderColor = style.textColor)
        setTextColor(style.textColor)
    }

    /**
     * Tints each non-null compound drawable with the given colour.
     */
    private fun TextView.setDrawablesColor(color: Int) {
        compoundDrawables.forEach { drawable -> drawable?.setTint(color) }
    }

    private fun GradientDrawable.setStroke(borderColor: Int) {
        val width =
            resources.getDimensionPixelSize(R.dimen.dropdown_background_border_width_default)
        setStroke(width, borderColor)
    }
}
