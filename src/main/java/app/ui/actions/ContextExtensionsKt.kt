/*
 * Context helpers for checking a runtime permission and for opening a URL in a viewing activity.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

public fun Context.hasPermission(permission: String): Boolean {
    // 0 is PackageManager.PERMISSION_GRANTED, so any denial returns false.
    return ContextCompat.checkSelfPermission(this, permission) == 0
}

public fun Context.openUrl(url: String) {
    startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
}
