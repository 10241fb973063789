package com.belrelia.sdk.shared.models

import java.util.Date

/**
 * A point in time from the service; the no-argument form stands for a time not given.
 */
class AXSTime(val date: Date? = null)
