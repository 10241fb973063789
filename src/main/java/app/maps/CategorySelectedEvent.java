/*
 * Immutable WebViewUpdate that carries a category id and its selection flag, with value-based
 * equality, hashing and a readable string form.
 */
package app.maps;

public final class CategorySelectedEvent extends WebViewUpdate {
    public final int categoryId;
    public final boolean selected;

    public CategorySelectedEvent(int categoryId, boolean selected) {
        this.categoryId = categoryId;
        this.selected = selected;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof check requires this exact class, so a FilterCategorySelected with the
        // same id and flag is never equal to this event.
        if (!(other instanceof CategorySelectedEvent)) {
            return false;
        }
        CategorySelectedEvent categorySelectedEvent = (CategorySelectedEvent) other;
        return this.categoryId == categorySelectedEvent.categoryId && this.selected == categorySelectedEvent.selected;
    }

    @Override
    public final int hashCode() {
        // Combines both fields: id 2 with selected true gives 2*31 + 1231 = 1293, because
        // Boolean.hashCode returns 1231 for true and 1237 for false.
        int hash = java.lang.Integer.hashCode(this.categoryId) * 31;
        return java.lang.Boolean.hashCode(this.selected) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("CategorySelected(categoryId=");
        sb2.append(this.categoryId);
        sb2.append(", selected=");
        return A.Y_2.r(sb2, this.selected, ')');
    }
}
