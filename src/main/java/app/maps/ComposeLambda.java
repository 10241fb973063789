/*
 * Packs three callbacks into one Function2, and the constructor used decides which one runs:
 * $r8$classId 0 renders ExpandableControls with two click callbacks, 1 renders TitledText with a
 * title and a text, and 2 handles a category selection. In the two rendering modes the first
 * argument is a composer and the second is read but not used. first and second hold different
 * types in each mode, so each cast in invoke is valid only for the mode its constructor set.
 */
package app.maps;

import controls.ExpandableControlsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import labels.TitledTextKt;
import mapsui.SheetTargets;
import sheet.SheetController;

public final class ComposeLambda implements Function2<Object, Object, Object> {
    public final int $r8$classId;
    public final java.lang.Object first;
    public final java.lang.Object second;
    public final boolean $expandable;

    public ComposeLambda(String first, int i, String second, boolean expandable) {
        this.$r8$classId = 1;
        this.first = first;
        this.second = second;
        this.$expandable = expandable;
    }

    public ComposeLambda(boolean expandable, Function0<Object> first, Function0<Object> second, int i) {
        this.$r8$classId = 0;
        this.$expandable = expandable;
        this.first = first;
        this.second = second;
    }

    public ComposeLambda(boolean expandable, SheetController first, Function1<Object, Object> second) {
        this.$r8$classId = 2;
        this.$expandable = expandable;
        this.first = first;
        this.second = second;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                d0.m composer = (d0.m) obj;
                ((Number) obj2).intValue();
                int changed = d0.d_2.e0(1);
                ExpandableControlsKt.ExpandableControls(this.$expandable, (Function0<Object>) this.first, (Function0<Object>) this.second, composer, changed);
                return mg.A_2.a;
            case 1:
                d0.m composer2 = (d0.m) obj;
                ((Number) obj2).intValue();
                int changed2 = d0.d_2.e0(3073);
                TitledTextKt.TitledText((String) this.first, (String) this.second, this.$expandable, composer2, changed2);
                return mg.A_2.a;
            default:
                // Any $r8$classId other than 0 or 1 reaches this branch, and only the third
                // constructor sets one, so first is a SheetController and second is the event
                // callback.
                int categoryId = ((Number) obj).intValue();
                boolean selected = ((Boolean) obj2).booleanValue();
                boolean expandable = this.$expandable;
                // Selecting a category while not expandable moves the sheet to its expanded target
                // before the event is sent; a deselection, or an expandable state, leaves the
                // sheet where it is.
                if (selected && !expandable) {
                    ((SheetController) this.first).moveTo(SheetTargets.expanded.value);
                }
                ((Function1<Object, Object>) this.second).invoke(new CategorySelectedEvent(categoryId, selected));
                return mg.A_2.a;
        }
    }
}
