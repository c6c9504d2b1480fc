/*
 * Both checks read the capabilities of the active network. A missing service, no active network or
 * no capabilities all give false.
 */
package device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.quarolia.domain.interfaces.NetworkChecker

/** Reads the active network's capabilities from the system's ConnectivityManager. */
class NetworkCheckerImpl(private val context: Context) : NetworkChecker {
    private fun capabilities(): NetworkCapabilities? {
        val connectivity = context.getSystemService(ConnectivityManager::class.java) ?: return null
        // activeNetwork is null when nothing is connected, and the capabilities then come back
        // null.
        return connectivity.getNetworkCapabilities(connectivity.activeNetwork)
    }

    /**
     * This is true when the network reports internet capability, which is not the same as
     * validated connectivity.
     */
    override fun isNetworkAvailable(): Boolean =
        capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    override fun isMobileNetworkActive(): Boolean =
        capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
}
