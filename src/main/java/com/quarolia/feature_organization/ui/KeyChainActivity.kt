package com.quarolia.feature_organization.ui

import android.content.Context
import android.content.Intent
import android.security.KeyChain

/** Opens the system's key chain (the device's certificate store), as the invitation's detail line offers. */
object KeyChainActivity {
    fun openKeyChain(context: Context) {
        context.startActivity(KeyChain.createInstallIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
