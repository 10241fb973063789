/*
 * Function1 bound to a View that branches on kind: 0 sets a non-null Drawable as the background,
 * and any other value triggers haptic feedback.
 */
package app.async;

import androidx.core.view.ViewCompat;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;

public final class ViewUpdater implements Function1 {
    public final int kind;
    public final View view;

    public ViewUpdater(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override public final Object invoke(Object value) {
        // kind is fixed at construction, so a given instance always takes the same branch.
        switch (this.kind) {
            case 0: {
                Drawable drawable = (Drawable) value;
                // A null drawable leaves the current background in place; both outcomes return
                // Unit.
                if (drawable != null) {
                    this.view.setBackground(drawable);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            default: {
                Offset position = (Offset) value;
                ViewCompat.performHapticFeedback(this.view, 12);
                return Unit.INSTANCE;
            }
        }
    }
}
