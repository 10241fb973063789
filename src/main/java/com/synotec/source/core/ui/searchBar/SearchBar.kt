/*
 * Styles a search input row using an item, domain settings and a color palette, and exposes the
 * input's text. The layout is inflated and bound once in init, and getText and searchInput then
 * read that bound input. The companion's applyStyle does all the styling and listener wiring for a
 * given bar, so a view that holds a SearchBar can style it without calling setup.
 */
package com.synotec.source.core.ui.searchBar

import app.sync2.AdsProvider
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.databinding.ViewSearchBarBinding
import v4.PaletteColor as ColorKey
import v4.ColorPalette
import search.SearchTextListener
import app.config.HasSearchBarSetting
import app.config.SearchBarBackgroundRadiusConfig
import app.config.SearchBarColorKey
import app.config.SearchBarContainerColorKey
import uikit.TextWatcherAdapter
import viewutils.dp
import viewutils.resolve

class SearchBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: ViewSearchBarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_search_bar, this)
        // Binding must come after the inflate, because bind looks up the children that the inflate
        // just added.
        binding = ViewSearchBarBinding.bind(this)
    }

    val searchInput: EditText
        get() = binding.searchInput

    fun getText(): String {
        // The text may be null, so the result falls back to an empty string.
        return binding.searchInput.text?.toString().orEmpty()
    }

    /** The screens' form of [applyStyle] on this bar. */
    fun setup(item: Item, adsProvider: AdsProvider, colorPalette: ColorPalette, onTextChanged: SearchTextListener?) =
        applyStyle(this, item, adsProvider, colorPalette, onTextChanged)

    companion object {
        fun applyStyle(
            searchBar: SearchBar,
            item: Item,
            adsProvider: AdsProvider,
            colorPalette: ColorPalette,
            onTextChanged: SearchTextListener?,
        ) {
            searchBar.binding.run {
                // Visibility is set again from the item's setting on each call, so a later item
                // can hide a bar that an earlier one showed.
                searchBar.isVisible = HasSearchBarSetting.instance.evaluate(item, null)

                searchBar.background = GradientDrawable().apply {
                    // The configured container color is passed to resolve against the palette's
                    // surface color to choose the fill.
                    val colorValue = adsProvider.getDomainSetting(SearchBarContainerColorKey.INSTANCE, null)
                    setColor(colorPalette.get(ColorKey.SURFACE).resolve(colorValue))
                }

                // One hint color tints both the compound icons and the hint text, so the two
                // match.
                val iconColor = colorPalette.hintColor()
                searchInput.setCompoundDrawableTintList(ColorStateList.valueOf(iconColor))
                searchInput.apply {
                    setHintTextColor(iconColor)
                    setTextColor(colorPalette.get(ColorKey.TEXT_PRIMARY))
                    background = GradientDrawable().apply {
                        val colorValue = adsProvider.getDomainSetting(SearchBarColorKey.INSTANCE, null)
                        val color = colorPalette.get(ColorKey.INPUT_BACKGROUND).resolve(colorValue)
                        setColor(ColorStateList.valueOf(color))
                        setStroke(searchBar.context.dp(1), colorPalette.get(ColorKey.BORDER))
                        // Falls back to a radius of 8 when no valid value is configured.
                        cornerRadius = searchBar.context.dp(
                            item.getExtraProperty(SearchBarBackgroundRadiusConfig.INSTANCE, null)?.toIntOrNull() ?: 8,
                        ).toFloat()
                    }
                    // Both flags are set so the input can take focus from touch as well as from
                    // keys.
                    isFocusable = true
                    isFocusableInTouchMode = true
                    // After each edit the text is passed on as a string, and nothing happens when
                    // onTextChanged is null.
                    TextWatcherAdapter(afterTextChanged = { onTextChanged?.invoke(it.toString()) })
                        .also {
                            addTextChangedListener(it)
                        }
                }
            }
        }
    }
}
