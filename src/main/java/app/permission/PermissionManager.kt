package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.logs.LogHelper
import security.PermissionUtils

/**
 * Asks for the storage permission that saving files to the device needs (below Android 10 only).
 * [prefs] remembers which permissions were asked for, so a permission refused for good leads to the
 * rationale (and from there to the app's settings) instead of a request the system would not show.
 */
class PermissionManager(
    val context: Context,
    val preferences: Preferences,
    val logHelper: LogHelper,
) {
    lateinit var prefs: SharedPreferences
    lateinit var requestPermission: ActivityResultLauncher<Array<String>>

    /** What runs once the pending request is granted. */
    var onGranted: (() -> Unit)? = null

    fun checkAndRequest(onPermissionGranted: () -> Unit, onRationale: () -> Unit) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionUtils.isGranted(context, permission)) {
            onPermissionGranted()
        } else if (prefs.getBoolean(permission, false) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permission)
        ) {
            onRationale()
        } else {
            onGranted = onPermissionGranted
            requestPermission.launch(arrayOf(permission))
        }
    }
}
