package com.belrelia.sdk.auth.sync

import androidx.work.WorkManager

/** Links the user's identity to the account in the background after a sign-in (nothing schedules it yet). */
class LinkIdentityScheduler(private val workManager: WorkManager)
