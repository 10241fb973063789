package com.belrelia.sdk.auth.managers

/** The sign-in's security checks (nothing is checked here yet). */
class AuthSecurityManager
