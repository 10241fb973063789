package com.synotec.source.feature.schedule.my

import com.synotec.source.feature.schedule.grid.ScheduleGridFragment

/** My schedule as a grid: the events the user added, by day, stage and time. */
class MyScheduleGridFragment : ScheduleGridFragment() {
    /**
     * Makes the inherited screen load only the events in my schedule.
     */
    override val mine = true
}
