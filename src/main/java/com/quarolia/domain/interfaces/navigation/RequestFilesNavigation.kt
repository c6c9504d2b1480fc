/*
 * Opens file requests for a locker, together with the RequestFilesSource that says where the call
 * started.
 */
package com.quarolia.domain.interfaces.navigation

import com.quarolia.domain.model.locker.contentitem.LockerItem

interface RequestFilesNavigation {
    fun navigateToRequestFiles(locker: LockerItem, source: RequestFilesSource)
}
