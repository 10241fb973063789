/*
 * A custom adapter view that lays tiles out as a timeline, with one row per stage and time running
 * across. setTiles builds the stage index and time range, then calls reportRange. reportRange
 * places the tiles into entries, installs a new TileAdapter over them and requests layout.
 * onMeasure sizes the view from the range and the row count. onLayout recreates one child per
 * entry and positions it using currentScale and the scroll offsets. The scale, the offsets and the
 * range are public state, which the static companion helpers and the support classes read and
 * change.
 */
package com.synotec.source.feature.schedule.grid.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import schedule.grid.model.ScheduleTile
import schedule.grid.support.GridAdapterView
import schedule.grid.support.GridCallbacks
import schedule.grid.support.GridEntry
import schedule.grid.support.GridSavedState
import schedule.grid.support.GridScaleListener

/**
 * The schedule grid: a row per stage ([titleIndex]) and time across, a minute [MINUTE_WIDTH] pixels
 * wide at scale 1. Pinching scales it between [MIN_SCALE] and [MAX_SCALE]; a tap on a tile goes to
 * [onClickListener], a long press to [onFavoriteChangedListener] (my schedule).
 */
class ScheduleGridView(context: Context, attrs: AttributeSet) : GridAdapterView(context, attrs) {
    var onClickListener: (ScheduleTile) -> Unit = {}
    var onFavoriteChangedListener: (ScheduleTile) -> Unit = {}

    /**
     * Row order: a tile's row is the index of its title in this list.
     */
    var titleIndex = TitleIndex(emptyList())
        private set

    /** The time shown from the grid's left edge to its right, in epoch millis. */
    var range: Pair<Long, Long> = 0L to 0L
        private set

    var entries: List<GridEntry> = emptyList()
        private set

    /**
     * currentScale is what layout and measuring use. targetScale only takes hold when
     * notifyZoomChanged copies it over.
     */
    var currentScale = 1f
    var targetScale = 1f
    var offsetX = 0
    var offsetY = 0

    private val scaleDetector = ScaleGestureDetector(context, GridScaleListener(this))
    /**
     * Holds the tiles from setTiles until reportRange places them; it is null at every other time.
     */
    private var pendingTiles: List<ScheduleTile>? = null

    /** Shows the tiles: rows are their stages in order of first appearance, the range their times. */
    fun setTiles(tiles: List<ScheduleTile>) {
        // titleIndex must be set before reportRange, because place looks up each row in it.
        titleIndex = TitleIndex(tiles.map { it.title }.distinct())
        // With no tiles, the range becomes 0 to 0 and nothing is placed.
        val start = tiles.minOfOrNull { it.event.startAtMillis } ?: 0L
        val end = tiles.maxOfOrNull { endOf(it) } ?: start
        pendingTiles = tiles
        reportRange(this, start to end)
    }

    /**
     * Touches on the grid itself only feed the pinch detector; taps on tiles are handled by the
     * tile views' own listeners.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = scaleDetector.onTouchEvent(event)

    /** The scroll offsets and the scale outlive the view (GridSavedState). */
    override fun onSaveInstanceState(): Parcelable = GridSavedState(super.onSaveInstanceState(), offsetX, offsetY, currentScale)

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a GridSavedState goes to the superclass untouched.
        val saved = state as? GridSavedState ?: return super.onRestoreInstanceState(state)
        super.onRestoreInstanceState(saved.superState)
        offsetX = saved.topX
        offsetY = saved.topY
        currentScale = saved.currentScale
        // targetScale is also set to the restored scale, so that a later notifyZoomChanged does
        // not jump back to the old target.
        targetScale = saved.currentScale
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Children are dropped and built again from the adapter on every layout, so a child always
        // matches the current entries and scale.
        removeAllViewsInLayout()
        val adapter = adapter
        entries.forEachIndexed { index, entry ->
            val child = adapter.getView(index, null, this)
            addViewInLayout(child, -1, generateDefaultLayoutParams())
            // For example, an entry with left 120 (30 minutes in), at scale 2 and offsetX 50, is
            // placed at x = 190.
            val x = (entry.left * currentScale).toInt() - offsetX
            val width = ((entry.right - entry.left) * currentScale).toInt()
            val y = entry.row * ROW_HEIGHT - offsetY
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ROW_HEIGHT, MeasureSpec.EXACTLY))
            child.layout(x, y, x + width, y + ROW_HEIGHT)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is the range's end in pixels, after scaling; for example, a 2-hour range at
        // scale 1.5 gives 120 × 4 × 1.5 = 720.
        val width = (pixelsOf(range.second) * currentScale).toInt()
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(titleIndex.titles.size * ROW_HEIGHT, heightMeasureSpec),
        )
    }

    /**
     * Integer division truncates to whole minutes before the multiplication, so 90 seconds after
     * the range start maps to 4 pixels.
     */
    private fun pixelsOf(time: Long) = ((time - range.first) / 60_000L * MINUTE_WIDTH).toInt()

    /** One text view per placed tile: its title and stage; taps and long presses go to the callbacks. */
    private inner class TileAdapter : BaseAdapter() {
        override fun getCount() = entries.size
        override fun getItem(position: Int) = entries[position]
        override fun getItemId(position: Int) = entries[position].item.event.id

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val entry = entries[position]
            return TextView(parent.context).apply {
                text = if (entry.item.favorite) "★ ${entry.item.event.title}" else entry.item.event.title
                // A tap passes 0 and a long press passes 1 to GridCallbacks, together with the
                // entry. The long press returns true, which consumes it so that no click follows.
                setOnClickListener { GridCallbacks(this@ScheduleGridView, 0).invoke(entry) }
                setOnLongClickListener { GridCallbacks(this@ScheduleGridView, 1).invoke(entry); true }
            }
        }
    }

    class TitleIndex(val titles: List<String>)

    companion object {
        const val MINUTE_WIDTH = 4
        const val ROW_HEIGHT = 120
        const val MIN_SCALE = 0.5f
        const val MAX_SCALE = 3f

        /**
         * An event with no end counts as 30 minutes long, for both placing and the range.
         */
        private fun endOf(tile: ScheduleTile) = tile.event.endAtMillis ?: (tile.event.startAtMillis + 30 * 60_000L)

        /** Shows the time range (start, end): the tiles are placed again against its start. */
        @JvmStatic
        fun reportRange(view: ScheduleGridView, range: Pair<*, *>) {
            // Both values must be Longs, or the casts throw.
            view.range = (range.first as Long) to (range.second as Long)
            // With no pending tiles, the tiles already placed are placed again against the new
            // range start.
            view.entries = place(view.pendingTiles ?: view.entries.map { it.item }, view.titleIndex, view.range.first)
            view.pendingTiles = null
            // A new adapter is installed so that the counts and positions match the new entries.
            view.setAdapter(view.TileAdapter())
            view.requestLayout()
        }

        /** The x span (left, right) of the time range (start, end) at the view's current scale. */
        @JvmStatic
        fun resolveRange(view: ScheduleGridView, range: Pair<*, *>): Pair<Int, Int> = Pair(
            (view.pixelsOf(range.first as Long) * view.currentScale).toInt(),
            (view.pixelsOf(range.second as Long) * view.currentScale).toInt(),
        )

        /** Asks for a scale, held within [MIN_SCALE]..[MAX_SCALE]; it takes effect on [notifyZoomChanged]. */
        @JvmStatic
        fun updateScale(view: ScheduleGridView, scale: Float) {
            // For example, asking for 5 stores 3, and asking for 0.2 stores 0.5.
            view.targetScale = scale.coerceIn(MIN_SCALE, MAX_SCALE)
        }

        @JvmStatic
        fun notifyZoomChanged(view: ScheduleGridView, oldScale: Float) {
            view.currentScale = view.targetScale
        }

        /**
         * Places tiles: the row of a tile is its stage's index in [titles] (tiles of a stage not listed
         * are left out), its span runs from its start to its end (an event without an end is 30 minutes
         * long), in minutes from [rangeStart] times [MINUTE_WIDTH].
         */
        fun place(tiles: List<ScheduleTile>, titles: TitleIndex, rangeStart: Long): List<GridEntry> = tiles.mapNotNull { tile ->
            val row = titles.titles.indexOf(tile.title).takeIf { it != -1 } ?: return@mapNotNull null
            val start = tile.event.startAtMillis
            val end = endOf(tile)
            GridEntry(tile, row, ((start - rangeStart) / 60_000L * MINUTE_WIDTH).toInt(), ((end - rangeStart) / 60_000L * MINUTE_WIDTH).toInt())
        }
    }
}
