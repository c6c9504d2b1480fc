/*
 * Fills a row's detail text for a content item. Files get their size plus a sync status suffix,
 * lockers get size and modification time or an outdated notice, and other items get size and time.
 */
package listing

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ItemRowBinding

fun ItemRowBinding.bindItemDetails(item: ContentItem) {
    val details = this.titleText
    // Only the file branch fills this; the other branches use it solely as the empty fallback when
    // there is no modification time.
    var modTime = ""
    val context = rootLayout.context
    if (item is FileItem) {
        when (item.status) {
            SyncDataStatus.COMPLETE -> {
                // Only completed files show their modification time, after a bullet separator;
                // with an empty time the suffix stays empty.
                if (item.modtime.isNotEmpty()) {
                    modTime = " • " + item.modtime
                }
            }
            SyncDataStatus.IN_PROGRESS ->
                modTime = context.getString(R.string.sync_in_progress, 0)
            SyncDataStatus.PENDING -> {
                modTime = context.getString(R.string.sync_pending)
            }
            else -> {
                // Any other status picks a message from the item's error code: 100 and 200 select
                // their own strings, and every other code gets the generic failure text.
                modTime =
                    when (item.error) {
                        100 -> context.getString(R.string.sync_locked)
                        200 -> context.getString(R.string.sync_waiting, 8)
                        else -> context.getString(R.string.sync_failed)
                    }
            }
        }
        details.text =
            context.getString(R.string.content_file_details, item.fileSize, modTime)
    } else {
        // Joins the size and " • " plus the time, or shows the size alone when the time is empty;
        // for example, "4 MB" and "2d" give "4 MB • 2d".
        val lockerText =
            when (item) {
                is LockerItem ->
                    if (item.isOutdated) {
                        context.getString(R.string.content_file_details_locker_outdated)
                    } else {
                        "%s%s".format(
                            item.fileSize,
                            if (item.modtime.isNotEmpty()) {
                                " • " + item.modtime
                            } else {
                                modTime
                            },
                        )
                    }
                else ->
                    "%s%s".format(
                        item.fileSize,
                        if (item.modtime.isNotEmpty()) {
                            " • " + item.modtime
                        } else {
                            modTime
                        },
                    )
            }
        details.text = lockerText
    }
}
