/*
 * Download action for the shared-lockers screen. It keeps only file items from the adapter's
 * selection, logs their count and sends them in one Download event.
 */
package app.home.actions

import app.locker.action.LockerAction.Download
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.feature_home.ui.SharedLockersFragment

class DownloadSharedFilesAction(private val fragment: SharedLockersFragment) : () -> Unit {
        override fun invoke() {
            val selectedFiles = fragment.contentAdapter.selectedItems.filterIsInstance<FileItem>()
            fragment.logHelper.i("[Action] Download ${selectedFiles.size} files from shared")
            fragment.lockerViewModel.processViewEvent(Download(selectedFiles))
        }
    }
