package com.google.android.play.core.appupdate

import com.quarolia.domain.interfaces.UpdateManager

/**
 * Stands for Google Play In-App Updates (the store is not rebuilt here): a plain stand-in that
 * answers no update available.
 */
class InAppUpdateStandIn : UpdateManager {
    override suspend fun isUpdateAvailable(): Boolean = false
}
