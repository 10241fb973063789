/*
 * WebViewUpdate that carries one selected flag, and equality and hashing depend only on that flag.
 */
package app.maps;

public final class OnAllPillClick extends WebViewUpdate {
    public final boolean selected;

    public OnAllPillClick(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // A ForceMinimized with an equal flag is never equal to this because of the instanceof
        // check, and the hash is 1231 for true and 1237 for false.
        if (other instanceof OnAllPillClick) {
            return this.selected == ((OnAllPillClick) other).selected;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return java.lang.Boolean.hashCode(this.selected);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("OnAllPillClick(selected=");
        return A.Y_2.r(sb2, this.selected, ')');
    }
}
