/*
 * Immutable value object carrying background, text and divider colors as ints, with equality,
 * hashing and string form all built from the same three colors, so stylings with equal colors are
 * interchangeable as map or set keys.
 */
package app.list;

import app.delegate.HashCombiner;

import com.belrelia.sdk.account.ui.settings.account.StringBuilders;

public final class ItemListStyling {
    public final int backgroundColor;
    public final int textColor;
    public final int dividerColor;

    public ItemListStyling(int backgroundColor, int textColor, int dividerColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.dividerColor = dividerColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemListStyling)) {
            return false;
        }
        ItemListStyling itemListStyling = (ItemListStyling) obj;
        // Compares color by color and returns false at the first one that differs.
        if (this.backgroundColor != itemListStyling.backgroundColor) {
            return false;
        }
        if (this.textColor != itemListStyling.textColor) {
            return false;
        }
        return this.dividerColor == itemListStyling.dividerColor;
    }

    @Override
    public final int hashCode() {
        // All three colors feed the hash, matching the fields equals compares, so equal stylings
        // get equal hashes.
        return Integer.hashCode(this.dividerColor) + HashCombiner.combine(this.textColor, Integer.hashCode(this.backgroundColor) * 31, 31);
    }

    @Override
    public final String toString() {
        // Produces text of the form ItemListStyling(backgroundColor=..., textColor=...,
        // dividerColor=...).
        StringBuilder builder = new StringBuilder("ItemListStyling(backgroundColor=");
        builder.append(this.backgroundColor);
        builder.append(", textColor=");
        builder.append(this.textColor);
        builder.append(", dividerColor=");
        return StringBuilders.appendAndClose(builder, this.dividerColor, ')');
    }
}
