/*
 * Tracks whether the device can reach a network and counts changes of the validated default
 * network, exposing both as StateFlows. The callback registered in init refreshes the connected
 * flag on every capability change or loss. It also increments the route counter when a different
 * network becomes validated, or when the counted network is lost. If registration throws, the flag
 * is forced to false. runWhenConnected rechecks connectivity, waits on networkStatus until it
 * reports true, and then runs the block.
 */
package moe.tordavel.archivetune.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class NetworkConnectivityObserver(context: Context) {

    private val applicationContext = context.applicationContext
    private val connectivityManager =
        applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Must stay after applicationContext: isCurrentlyConnected reads it, and property initializers
     * run in order.
     */
    private val status = MutableStateFlow(isCurrentlyConnected())
    val networkStatus = status.asStateFlow()
    private val routes = MutableStateFlow(0L)
    val routeChanges = routes.asStateFlow()

    /**
     * The network already counted in routes, so repeated validated callbacks for it add nothing;
     * cleared when it loses validation, so revalidating it counts again.
     */
    private var lastValidatedRoute: Network? = null
    @Volatile private var registered: Boolean = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            status.value = isCurrentlyConnected()
            // Example: A validates (0 to 1), A reports again (still 1), A loses validation
            // (cleared), A validates again (1 to 2).
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && lastValidatedRoute != network) {
                lastValidatedRoute = network
                routes.update { it + 1 }
            } else if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                lastValidatedRoute = null
            }
        }

        override fun onLost(network: Network) {
            // Only losing the counted network bumps the counter; losing an unvalidated one only
            // refreshes status.
            if (lastValidatedRoute == network) {
                lastValidatedRoute = null
                routes.update { it + 1 }
            }
            status.value = isCurrentlyConnected()
        }
    }

    init {
        // A registration failure becomes false instead of escaping the constructor.
        val success = runCatching {
            @Suppress("DEPRECATION")
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
            true
        }.getOrElse { false }
        registered = success
        if (!success) {
            status.value = false
        }
    }

    fun isCurrentlyConnected(): Boolean =
        applicationContext.isNetworkAvailable()

    /**
     * Runs [block] once the network status reports connectivity.
     */
    suspend fun <T> runWhenConnected(block: suspend CoroutineScope.() -> T): T {
        // Refreshed only while callbacks are active, so a stale value does not hold back waiters.
        if (registered) {
            status.value = isCurrentlyConnected()
        }
        return coroutineScope {
            // Checks live connectivity first, so it suspends on the flow only when the device is
            // offline.
            if (!isCurrentlyConnected()) {
                networkStatus.first { it }
            }
            block()
        }
    }
}
