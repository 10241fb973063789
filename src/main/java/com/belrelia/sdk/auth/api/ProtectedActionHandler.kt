package com.belrelia.sdk.auth.api

/** Runs a change the service holds back for a code again once a code has passed (nothing calls it yet). */
class ProtectedActionHandler
