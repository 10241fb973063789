/*
 * Runs one refresh of live events through LiveActivityManager and reports success once
 * refreshEvents returns; no input data is read.
 */
package com.synotec.source.liveactivity.app

import app.liveactivity.LiveActivityManager
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class LiveActivityWorker @AssistedInject constructor(
    private val manager: LiveActivityManager,
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        manager.refreshEvents()
        return Result.success()
    }
}
