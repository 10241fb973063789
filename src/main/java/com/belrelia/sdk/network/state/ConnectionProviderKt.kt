/*
 * Exposes connectivity changes as a cold flow. Each collector registers its own callback for
 * internet-capable networks, which sends Available or Unavailable into the channel, and the
 * callback is removed when collection stops. No value is emitted until the system reports a
 * network.
 */
@file:JvmName("ConnectionProviderKt")

package com.belrelia.sdk.network.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun Context.observeConnectivityAsFlow(): Flow<ConnectionState> = callbackFlow {

    val cm =
        this@observeConnectivityAsFlow.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // trySend does not suspend, because the callback runs outside the coroutine. If the
            // channel buffer is full, the value is dropped.
            trySend(ConnectionState.Available)
        }

        override fun onLost(network: Network) {
            trySend(ConnectionState.Unavailable)
        }
    }
    cm.registerNetworkCallback(networkRequest, callback)

    // Remove callback when not used
    awaitClose {
        // Remove listeners
        cm.unregisterNetworkCallback(callback)
    }
}
