/*
 * Immutable category record holding an id, a title and a default icon, with equality and hashing
 * over all three fields.
 */
package app.maps;

public final class LocationCategory {
    public final int id;
    public final String title;
    public final int defaultIcon;

    /**
     * The arguments run id, then defaultIcon, then title, which differs from the field order, so
     * check which int goes first when adding call sites.
     */
    public LocationCategory(int id, int defaultIcon, String title) {
        this.id = id;
        this.title = title;
        this.defaultIcon = defaultIcon;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationCategory)) {
            return false;
        }
        LocationCategory locationCategory = (LocationCategory) other;
        // Title is compared with equals, so a null title makes this throw NullPointerException,
        // and two categories that differ only in icon are not equal.
        return this.id == locationCategory.id && this.title.equals(locationCategory.title) && this.defaultIcon == locationCategory.defaultIcon;
    }

    @Override
    public final int hashCode() {
        return java.lang.Integer.hashCode(this.defaultIcon) + A.Y_2.c(java.lang.Integer.hashCode(this.id) * 31, 31, this.title);
    }

    @Override
    public final String toString() {
        return com.belrelia.sdk.account.ui.settings.account.a_2.k(new StringBuilder("LocationCategory(id=").append(this.id)
                .append(", title=").append(this.title).append(", defaultIcon="), this.defaultIcon, ')');
    }
}
