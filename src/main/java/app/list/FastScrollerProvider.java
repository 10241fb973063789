/*
 * Lets a caller obtain a FastScrollerView from whatever implements this.
 */
package app.list;

import com.reddit.indicatorfastscroll.FastScrollerView;

public interface FastScrollerProvider {
    FastScrollerView getFastScrollerView();
}
