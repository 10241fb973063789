/*
 * Two-value connectivity status that both connection observers report.
 */
package com.belrelia.sdk.network.state

enum class ConnectionState { Available,Unavailable }
