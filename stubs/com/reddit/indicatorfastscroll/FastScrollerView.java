// Stand-in for reddit's indicator-fast-scroll FastScrollerView (not served by any registry).
// As the library does: set up with a RecyclerView, it shows one indicator per distinct run of the
// list's indicators (in list order), and a touch on an indicator scrolls the list to the first
// position that has it and tells the selected callbacks.
package com.reddit.indicatorfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public class FastScrollerView extends LinearLayout {
    public interface ItemIndicatorSelectedCallback {
        void onItemIndicatorSelected(FastScrollItemIndicator indicator, int indicatorCenterY, int itemPosition);
    }

    public final List<ItemIndicatorSelectedCallback> itemIndicatorSelectedCallbacks = new ArrayList<>();
    private final List<FastScrollItemIndicator> indicators = new ArrayList<>();
    private final List<Integer> positions = new ArrayList<>();
    private RecyclerView recyclerView;
    private Function1<Integer, FastScrollItemIndicator> getItemIndicator;

    /**
     * Style attributes are not read here; the library takes its indicators' text appearance, icon
     * color and padding from them.
     */
    public FastScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * There is no showIndicator filter or useDefaultScroller flag here, so the list is always
     * scrolled; a second call just adds another observer, where the library refuses a second
     * setup.
     */
    public void setupWithRecyclerView(RecyclerView recyclerView, Function1<Integer, FastScrollItemIndicator> getItemIndicator) {
        this.recyclerView = recyclerView;
        this.getItemIndicator = getItemIndicator;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateItemIndicators();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    updateItemIndicators();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    updateItemIndicators();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    updateItemIndicators();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    updateItemIndicators();
                }
            });
        }
        updateItemIndicators();
    }

    /** The indicators shown, top to bottom. */
    public List<FastScrollItemIndicator> getItemIndicators() {
        return new ArrayList<>(indicators);
    }

    private void updateItemIndicators() {
        indicators.clear();
        positions.clear();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            FastScrollItemIndicator indicator = getItemIndicator.invoke(position);
            if (indicator != null && !indicators.contains(indicator)) {
                indicators.add(indicator);
                positions.add(position);
            }
        }
        removeAllViews();
        for (FastScrollItemIndicator indicator : indicators) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            if (indicator instanceof FastScrollItemIndicator.Text) text.setText(((FastScrollItemIndicator.Text) indicator).getText());
            addView(text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return super.onTouchEvent(event);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (event.getY() >= child.getTop() && event.getY() < child.getBottom()) {
                // Every down or move over an indicator scrolls and calls back, even on the one
                // already selected; the library acts only when the selection changes.
                select(i, (child.getTop() + child.getBottom()) / 2);
                break;
            }
        }
        return true;
    }

    private void select(int index, int centerY) {
        int position = positions.get(index);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        for (ItemIndicatorSelectedCallback callback : itemIndicatorSelectedCallbacks) {
            callback.onItemIndicatorSelected(indicators.get(index), centerY, position);
        }
    }
}
