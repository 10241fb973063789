/*
 * Implements Compose's TextToolbar with a platform floating ActionMode. showMenu keeps the
 * callbacks whose options are allowed, finishes any previous mode and starts a new one listing
 * them. Both hide and the mode's own destroy callback reset status to Hidden and clear actionMode.
 */
package com.belrelia.sdk.ui.widgets.inputs

import android.graphics.Rect as AndroidRect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

/**
 * A floating text toolbar that offers only the [options] given, and of those only the actions the
 * text field currently allows.
 */
internal class InputFieldToolbar(
    private val view: View,
    private val options: List<MenuItemOption>,
) : TextToolbar {
    private var actionMode: ActionMode? = null

    override var status: TextToolbarStatus = TextToolbarStatus.Hidden
        private set

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) {
        // An option is kept only if the field passed a callback for it and it is in options. For
        // example, options [Copy, Paste] with only a copy callback gives a map holding just Copy.
        val actions = listOf(
            MenuItemOption.Copy to onCopyRequested,
            MenuItemOption.Paste to onPasteRequested,
            MenuItemOption.Cut to onCutRequested,
            MenuItemOption.SelectAll to onSelectAllRequested,
        ).mapNotNull { (option, action) -> action?.takeIf { option in options }?.let { option to it } }.toMap()
        // The old mode is finished first so an earlier floating toolbar does not stay open beside
        // the new one.
        actionMode?.finish()
        if (actions.isEmpty()) {
            hide()
            return
        }
        actionMode = view.startActionMode(object : ActionMode.Callback2() {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                actions.keys.forEachIndexed { order, option ->
                    menu.add(Menu.NONE, option.ordinal, order, option.titleRes)
                }
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                actions[MenuItemOption.entries[item.itemId]]?.invoke()
                mode.finish()
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                actionMode = null
                status = TextToolbarStatus.Hidden
            }

            override fun onGetContentRect(mode: ActionMode, view: View, outRect: AndroidRect) {
                // The float bounds are truncated to ints, and the platform places the floating
                // toolbar around this rect.
                outRect.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
            }
        }, ActionMode.TYPE_FLOATING)
        status = TextToolbarStatus.Shown
    }

    override fun hide() {
        status = TextToolbarStatus.Hidden
        actionMode?.finish()
        actionMode = null
    }
}
