package permissions

import androidx.activity.result.ActivityResultCallback
import app.permission.PermissionManager

/** Records each answered permission in the manager's preferences; runs the pending action when all were granted. */
class PermissionResultCallback(private val manager: PermissionManager) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val editor = manager.prefs.edit()
        result.keys.forEach { editor.putBoolean(it, true) }
        editor.apply()
        val onGranted = manager.onGranted
        manager.onGranted = null
        if (result.isNotEmpty() && result.values.all { it }) {
            onGranted?.invoke()
        } else {
            manager.logHelper.i("Permission refused: ${result.filterValues { !it }.keys}")
        }
    }
}
