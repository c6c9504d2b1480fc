package permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Notifications (transfer progress) need the user's leave from Android 13: [onGranted] runs when it
 * is given; otherwise it is asked for and [onDenied] runs.
 */
fun Fragment.askPermission(onGranted: () -> Unit, onDenied: () -> Unit) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    ) {
        onGranted()
    } else {
        requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        onDenied()
    }
}
