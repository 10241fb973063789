package com.belrelia.sdk.managers

/** Common base of the SDK's managers, which turn repository calls into [AXSPendingResult]s. */
abstract class BaseManager
