/*
 * Shows my schedule as a vertical text list built from the view model's byDay map. Each day gets a
 * bold heading. Under it, one line per event shows the start and end time, the title and the
 * stage. A long press on a line toggles that event through the view model, which refreshes and
 * emits a state that rebuilds the whole list.
 */
package com.synotec.source.feature.schedule.my

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.myschedule.MyScheduleListFragmentArgs
import com.synotec.source.R
import com.synotec.source.databinding.FragmentMyScheduleListBinding
import com.synotec.source.feature.schedule.grid.ScheduleGridFragment
import com.synotec.source.feature.schedule.grid.ScheduleGridViewModel
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/** My schedule as a list: each day, then its events by start time; a long press takes one off. */
class MyScheduleListFragment : Fragment(R.layout.fragment_my_schedule_list) {
    private val viewModel by viewModels<ScheduleGridViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMyScheduleListBinding.bind(view)
        // Loading with mine set means every tile is a favorite, so the long press below always
        // removes an event.
        viewModel.load(MyScheduleListFragmentArgs.fromBundle(requireArguments()).item, mine = true)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is started, and restarts with the latest state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    binding.myScheduleList.removeAllViews()
                    // byDay comes from splitDays, so the days arrive in ascending order and each
                    // day's events arrive by start time.
                    state.byDay.forEach { (day, tiles) ->
                        binding.myScheduleList.addView(TextView(view.context).apply {
                            text = ScheduleGridFragment.DAY_FORMAT.format(day)
                            setTypeface(typeface, Typeface.BOLD)
                        })
                        tiles.forEach { tile ->
                            val event = tile.event
                            binding.myScheduleList.addView(TextView(view.context).apply {
                                // An event without an end shows nothing after the dash, for
                                // example "09:00– Title · Stage".
                                text = "${time(event.startAtMillis)}–${event.endAtMillis?.let(::time).orEmpty()} ${event.title} · ${tile.title}"
                                setOnLongClickListener { viewModel.toggleMySchedule(tile); true }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * The system default zone matches the view model's default zone, so each time shown agrees
     * with the day it is listed under.
     */
    private fun time(millis: Long) = TIME_FORMAT.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))

    companion object {
        // The pattern uses a 24-hour clock with zero padding, so 9:05 pm reads "21:05".
        private val TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm")
    }
}
