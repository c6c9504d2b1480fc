package sync.presentation

import androidx.annotation.DrawableRes
import com.quarolia.domain.model.sync.SyncDataStatus

/** One transfer row as the transfers screen shows it, made from a SyncData row by LoadSyncDataLambda. */
data class UiSyncData(
    val itemId: String,
    val itemName: String,
    val isDownload: Boolean,
    val progress: Int,
    val status: SyncDataStatus,
    val startTime: Long,
    val lockerId: String,
    val parent: String,
    val fileSize: Long,
    @DrawableRes val iconRes: Int,
)
