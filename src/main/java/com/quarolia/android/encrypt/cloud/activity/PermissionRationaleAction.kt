package com.quarolia.android.encrypt.cloud.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The permission rationale's settings button: opens the app's system settings, where the permission
 * can be granted; [onPermissionGranted] stays for the next try.
 */
class PermissionRationaleAction(
    private val context: Context,
    private val onPermissionGranted: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)),
        )
    }
}
