/*
 * Hosts my schedule and switches between a list page and a grid page in a child container. Each
 * tap on a toggle bolds that toggle, creates a fresh page fragment carrying the schedule item, and
 * replaces whatever page is shown. Each page holds its own view model scoped to that page, so the
 * two views share only the favorites store.
 */
package com.synotec.source.feature.schedule.my

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.myschedule.MyScheduleFragmentArgs
import com.synotec.source.R
import com.synotec.source.databinding.FragmentMyScheduleBinding

/** My schedule: the events the user added, as a list by day and time (first) or as the grid. */
class MyScheduleFragment : Fragment(R.layout.fragment_my_schedule) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMyScheduleBinding.bind(view)
        val item = MyScheduleFragmentArgs.fromBundle(requireArguments()).item
        binding.title.text = item.title
        fun show(grid: Boolean) {
            binding.showList.setTypeface(null, if (grid) Typeface.NORMAL else Typeface.BOLD)
            binding.showGrid.setTypeface(null, if (grid) Typeface.BOLD else Typeface.NORMAL)
            val page = if (grid) MyScheduleGridFragment() else MyScheduleListFragment()
            page.arguments = bundleOf("item" to item)
            // replace discards the previous page, so tapping the current mode again starts that
            // page over.
            childFragmentManager.beginTransaction().replace(R.id.my_schedule_container, page).commit()
        }
        binding.showList.setOnClickListener { show(grid = false) }
        binding.showGrid.setOnClickListener { show(grid = true) }
        // After recreation, the fragment manager restores the shown page itself; creating a page
        // here would replace it.
        if (savedInstanceState == null) show(grid = false)
    }
}
