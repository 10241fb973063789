// Stand-in for a shrunk name of androidx.core's haptic feedback helper (ViewCompat.performHapticFeedback).
package views;

import android.view.View;

public final class ViewActions {
    private ViewActions() {
    }

    public static boolean perform(View view, int feedbackConstant) {
        return view.performHapticFeedback(feedbackConstant);
    }
}
