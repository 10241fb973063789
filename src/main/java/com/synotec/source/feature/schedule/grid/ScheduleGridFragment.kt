/*
 * Binds the schedule grid screen to a ScheduleGridViewModel. It reads the schedule item from the
 * navigation arguments, loads it, and redraws on every state the view model emits. Each state
 * rebuilds the day bar from scratch and gives the shown day's tiles to the grid. Day taps and grid
 * long presses go to the view model, which refreshes and emits a new state. A subclass switches to
 * my schedule by overriding mine.
 */
package com.synotec.source.feature.schedule.grid

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.schedule.ScheduleGridFragmentArgs
import com.synotec.source.R
import com.synotec.source.databinding.FragmentScheduleGridBinding
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch

/** The schedule grid: a day bar over the grid of the chosen day's events by stage and time. */
open class ScheduleGridFragment : Fragment(R.layout.fragment_schedule_grid) {
    /** My schedule shows only the events the user added. */
    protected open val mine = false

    private val viewModel by viewModels<ScheduleGridViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentScheduleGridBinding.bind(view)
        binding.title.text = ScheduleGridFragmentArgs.fromBundle(requireArguments()).item.title
        // The grid's favorite callback toggles the tile in my schedule; the view model refreshes,
        // and the new state returns through the collector below.
        binding.grid.onFavoriteChangedListener = viewModel::toggleMySchedule
        // This runs on every view creation; a retained view model keeps its shown day, because
        // load refreshes with the current day.
        viewModel.load(ScheduleGridFragmentArgs.fromBundle(requireArguments()).item, mine)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting only while the view is started stops redraws in the background; on
            // restart the StateFlow hands over its latest state at once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    binding.days.removeAllViews()
                    state.days.forEach { day ->
                        binding.days.addView(TextView(view.context).apply {
                            text = DAY_FORMAT.format(day)
                            // Padding values are raw pixels.
                            setPadding(16, 8, 16, 8)
                            // Only the day the view model is showing is drawn bold.
                            if (day == state.day) setTypeface(typeface, Typeface.BOLD)
                            setOnClickListener { viewModel.selectDay(day) }
                        })
                    }
                    binding.grid.setTiles(state.tiles)
                }
            }
        }
    }

    companion object {
        /**
         * The locale is fixed to English, so day labels read the same whatever the device
         * language; the same formatter heads the days of the list view.
         */
        val DAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH)
    }
}
