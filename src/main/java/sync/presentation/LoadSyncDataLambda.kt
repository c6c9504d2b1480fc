/*
 * Turns a list of domain sync items into the sync screen state. Each item becomes a UiSyncData
 * with an icon picked from its file extension; the list is then sorted, split into uploads and
 * downloads, and bucketed by status. Each bucket goes to the view model's mergeStatuses inside a
 * MutableStateFlow update. Afterwards the upload items alone give an overall status, which is
 * compared with the one kept from the previous call to set isSyncing, then stored. The view
 * model's isSyncCancelled flag limits the default-tab choice to the first call.
 */
package sync.presentation

import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.syncStatus
import com.quarolia.feature_sync.R
import kotlinx.coroutines.flow.update

/**
 * Lambda to load sync data from domain layer
 */
class LoadSyncDataLambda(private val viewModel: NewSyncViewModel) : suspend (List<SyncData>) -> Unit {
    /**
     * Runs once per emitted list. The state update comes first; the isSyncing step after it reads
     * the syncDataStatus left by the previous call, so that field is written only at the very end.
     */
    override suspend fun invoke(items: List<SyncData>) {
        // update may run this block again if another writer changes the state meanwhile, so the
        // flag write and the mergeStatuses calls inside it can happen more than once for one list.
        viewModel.mutableState.update { current ->
            val uiItems = items.map { data ->
                UiSyncData(
                    itemId = data.id,
                    itemName = data.name,
                    isDownload = data.isDownload(),
                    progress = data.progress,
                    status = data.status,
                    startTime = data.startTime,
                    lockerId = data.lockerId,
                    parent = data.parent,
                    fileSize = data.fileSize,
                    iconRes = fileIconRes(data.name)
                )
            }

            // Sorting before partition and groupBy matters: both keep input order, so every status
            // bucket below stays in comparator order.
            val sortedItems = uiItems.sortedWith(SecondarySortComparator(PrimarySortComparator()))
            val (uploads, downloads) = sortedItems.partition { !it.isDownload }

            // A status with no items has no key here, which is why each lookup below goes through
            // orEmpty and mergeStatuses always receives a list.
            val uploadsByStatus = uploads.groupBy { it.status }
            val downloadsByStatus = downloads.groupBy { it.status }

            // The default tab is picked only once: 1 when only downloads are active, else 0
            val selectedTab = if (!viewModel.isSyncCancelled) {
                // Pending counts as ongoing, like in progress. Example: one pending download and
                // only completed uploads gives tab 1; any pending or running upload gives tab 0.
                val newStateHasUploadsOngoing = downloads.any { it.status.inProgress() || it.status.pending() }
                val newStateHasDownloadsOngoing = uploads.any { it.status.inProgress() || it.status.pending() }

                (!newStateHasDownloadsOngoing && newStateHasUploadsOngoing).also {
                    // Set on the first pass whatever the outcome, so from then on the else branch
                    // keeps the tab already stored in the state.
                    viewModel.isSyncCancelled = true
                }.let { if (it) 1 else 0 }
            } else {
                current.defaultTab
            }

            current.copy(
                stateStatus = SyncStateStatus.LoadedList,
                defaultTab = selectedTab,
            ).apply {
                // apply's receiver is the new copy, so each bucket is merged with the list of the
                // new state, not of current.
                viewModel.mergeStatuses(
                    uiSyncDataList = inProgressUploads,
                    items = uploadsByStatus[SyncDataStatus.IN_PROGRESS].orEmpty(),
                )
                viewModel.mergeStatuses(
                    uiSyncDataList = inProgressDownloads,
                    items = downloadsByStatus[SyncDataStatus.IN_PROGRESS].orEmpty(),
                )
                // Failed and cancelled uploads share one list, joined status by status in this
                // order, so a cancelled item always comes after every failed one even if the sort
                // placed it earlier.
                viewModel.mergeStatuses(
                    uiSyncDataList = unfinishedUploads,
                    items = listOf(
                        SyncDataStatus.FAILED,
                        SyncDataStatus.FAILED_NO_MEM,
                        SyncDataStatus.FAILED_CLOUD_FULL,
                        SyncDataStatus.CANCELLED,
                    ).flatMap { uploadsByStatus[it].orEmpty() }
                )
                viewModel.mergeStatuses(
                    uiSyncDataList = unfinishedDownloads,
                    items = listOf(
                        SyncDataStatus.FAILED,
                        SyncDataStatus.FAILED_NO_MEM,
                        SyncDataStatus.FAILED_CLOUD_FULL,
                        SyncDataStatus.CANCELLED,
                    ).flatMap { downloadsByStatus[it].orEmpty() }
                )
                viewModel.mergeStatuses(
                    uiSyncDataList = pendingUploads,
                    items = uploadsByStatus[SyncDataStatus.PENDING].orEmpty(),
                )
                viewModel.mergeStatuses(
                    uiSyncDataList = pendingDownloads,
                    items = downloadsByStatus[SyncDataStatus.PENDING].orEmpty(),
                )
                viewModel.mergeStatuses(
                    uiSyncDataList = completedUploads,
                    items = uploadsByStatus[SyncDataStatus.COMPLETE].orEmpty(),
                )
                viewModel.mergeStatuses(
                    uiSyncDataList = completedDownloads,
                    items = downloadsByStatus[SyncDataStatus.COMPLETE].orEmpty(),
                )
            }
        }
        // Only uploads feed the overall status; downloads shape the lists and the tab but never
        // isSyncing.
        val syncStatus = items.filter { !it.isDownload() }.syncStatus
        // isSyncing latches: once true it stays true. From false it turns true only on a
        // transition, when the previous call's status was in progress and this one is complete,
        // cancelled or has any failure; a null new status keeps it false.
        viewModel.isSyncing = if (!viewModel.isSyncing) {
            viewModel.syncDataStatus?.inProgress() == true && (
                syncStatus?.complete() == true ||
                    syncStatus?.cancelled() == true ||
                    syncStatus?.anyFailed() == true
                )
        } else {
            true
        }
        // Stored last so the next call compares against this list's status.
        viewModel.syncDataStatus = syncStatus
    }

    /**
     * Matching uses only the lowercased extension, so letter case in the name never matters, and
     * any extension not listed falls through to the generic icon.
     */
    private fun fileIconRes(name: String): Int {
        // The extension is the last dot and everything after it, so "Report.Final.PDF" gives
        // ".pdf". A name with no dot gives an empty string, and "notes." gives "."; both reach the
        // generic icon.
        val extension by lazy { if (!name.contains('.')) "" else name.substring(name.lastIndexOf('.')).lowercase() }
        return when (extension) {
            ".3gp",
            ".3gpp",
            ".3gpp2",
            ".asf",
            ".avi",
            ".dv",
            ".flv",
            ".m2t",
            ".m4v",
            ".mkv",
            ".mov",
            ".mp4",
            ".mpeg",
            ".mpg",
            ".mts",
            ".ogv",
            ".oggtheora",
            ".rm",
            ".ts",
            ".vob",
            ".webm",
            ".wmv",
            -> R.drawable.ic_filetype_video

            ".aac",
            ".aif",
            ".aiff",
            ".flac",
            ".m4a",
            ".mid",
            ".midi",
            ".mp3",
            ".mpa",
            ".ogg",
            ".wav",
            ".wma",
            ".wpl",
            -> R.drawable.ic_filetype_music

            ".7z",
            ".arj",
            ".pkg",
            ".rar",
            ".zip",
            -> R.drawable.ic_filetype_zip

            // Only a name ending in ".tar.gz" gets the archive icon
            ".gz",
            -> if (name.lowercase().endsWith(".tar.gz")) {
                // The check looks at the end of the name, so both "backup.tar.gz" and
                // "my.backup.tar.gz" match.
                R.drawable.ic_filetype_zip
            } else {
                // Any other .gz name, such as "data.gz", gets the generic icon rather than the
                // archive one.
                R.drawable.ic_filetype_generic
            }

            ".doc",
            ".docm",
            ".docx",
            ".dot",
            ".dotx",
            ".dotm",
            ".odt",
            ".pages",
            ".rtf",
            ".txt",
            -> R.drawable.ic_filetype_doc

            ".jpg",
            ".jpeg",
            ".png",
            ".gif",
            ".bmp",
            ".ico",
            ".tif",
            ".tiff",
            ".heic",
            ".webp",
            ".cr2",
            ".crw",
            ".dng",
            ".nef",
            ".orf",
            ".sr2",
            ".arw",
            ".nrw",
            -> R.drawable.ic_filetype_image

            ".svg",
            ".svgz",
            -> R.drawable.ic_filetype_svg

            ".csv",
            ".numbers",
            ".ods",
            ".xls",
            ".xlsx",
            ".xlt",
            ".xltx",
            ".xltm",
            ".xlsm",
            -> R.drawable.ic_filetype_table

            ".key",
            ".odp",
            ".pps",
            ".ppsx",
            ".ppsm",
            ".ppt",
            ".pptx",
            ".pptm",
            ".pot",
            ".potm",
            -> R.drawable.ic_filetype_presentation

            ".ai",
            -> R.drawable.ic_filetype_design

            ".ps",
            -> R.drawable.ic_filetype_photoshop

            ".pr",
            -> R.drawable.ic_filetype_premiere

            ".ae",
            -> R.drawable.ic_filetype_aftereffects

            ".xd",
            -> R.drawable.ic_filetype_dreamveawer

            ".fdf",
            ".xfdf",
            ".pdf",
            -> R.drawable.ic_filetype_pdf

            ".sketch",
            -> R.drawable.ic_filetype_sketch

            ".fg",
            ".fig",
            ".jam",
            -> R.drawable.ic_filetype_figma

            ".bim",
            ".dmg",
            ".iso",
            ".toast",
            ".vcd",
            -> R.drawable.ic_filetype_dmg

            ".apk",
            ".bin",
            ".cgi",
            ".com",
            ".exe",
            ".gadget",
            ".jar",
            ".msi",
            ".class",
            -> R.drawable.ic_filetype_executable

            ".java",
            ".kt",
            ".py",
            ".js",
            ".sh",
            ".cpp",
            ".c",
            ".h",
            ".cs",
            ".swift",
            ".php",
            ".bat",
            ".vb",
            ".wsf",
            ".css",
            ".html",
            -> R.drawable.ic_filetype_code

            ".sql",
            ".db",
            ".dat",
            ".mdb",
            ".sav",
            ".log",
            ".tar",
            ".xml",
            -> R.drawable.ic_filetype_db

            ".fon",
            ".fnt",
            ".ttf",
            ".otf",
            -> R.drawable.ic_filetype_font

            ".webloc",
            ".website",
            ".url",
            -> R.drawable.ic_filetype_web

            else -> R.drawable.ic_filetype_generic
        }
    }
}
