/*
 * Hands the collected request folders and the user's lockers straight to ValdaVik's
 * mergeCollectedFiles in one suspend call, adding no logic or error handling of its own.
 */
package com.quarolia.domain.usecase.share.requestfiles

import com.quarolia.domain.interfaces.requestfiles.ValdaVik
import com.quarolia.domain.model.items.RequestFolder
import com.quarolia.domain.model.locker.contentitem.LockerItem

class CollectFilesUseCase(
    private val valdaVik: ValdaVik
) {
    suspend operator fun invoke(collectedFiles: List<RequestFolder>, lockers: List<LockerItem>) {
        valdaVik.mergeCollectedFiles(collectedFiles, lockers)
    }
}
