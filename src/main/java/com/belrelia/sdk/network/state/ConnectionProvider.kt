/*
 * Keeps a hot connectivity flag for as long as this object lives. The constructor registers a
 * callback for internet-capable networks, and each callback writes Available or Unavailable into a
 * shared state flow that readers observe.
 */
package com.belrelia.sdk.network.state

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("MissingPermission")
class ConnectionProvider(context: Context) {

    /**
     * Starts as Unavailable and changes only when the system calls back. Collectors always see the
     * latest value, and repeated equal values are not re-emitted.
     */
    val connectivity = MutableStateFlow(ConnectionState.Unavailable)

    init {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connectivity.value = ConnectionState.Available
            }

            override fun onLost(network: Network) {
                connectivity.value = ConnectionState.Unavailable
            }

            override fun onUnavailable() {
                connectivity.value = ConnectionState.Unavailable
            }
        }
        cm.registerNetworkCallback(networkRequest, callback)
    }
}
