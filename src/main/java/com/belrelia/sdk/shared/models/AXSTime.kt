package com.belrelia.sdk.shared.models

/**
 * A point in time from the service; the no-argument form stands for a time not given.
 */
class AXSTime
