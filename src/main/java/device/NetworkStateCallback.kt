package device

import android.net.ConnectivityManager
import android.net.Network

/** Hands network availability and loss on to [onAvailable] and [onLost]. */
class NetworkStateCallback(
    private val onAvailable: () -> Unit,
    private val onLost: () -> Unit,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = onAvailable()

    override fun onLost(network: Network) = onLost()
}
