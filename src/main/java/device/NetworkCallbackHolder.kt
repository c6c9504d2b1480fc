package device

import android.net.ConnectivityManager

/** The network callback registered while the main screen is resumed. */
object NetworkCallbackHolder {
    var callback: ConnectivityManager.NetworkCallback? = null
}
