package com.belrelia.sdk.auth.legacy.state

import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthRequirement

/** A pending sign-in step. */
data class AXSAuthRequirementData(val requirement: AXSAuthRequirement)
