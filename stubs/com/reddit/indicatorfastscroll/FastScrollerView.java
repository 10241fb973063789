// Stand-in for reddit's indicator-fast-scroll FastScrollerView (not served by any registry).
package com.reddit.indicatorfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FastScrollerView extends LinearLayout {
    public FastScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
