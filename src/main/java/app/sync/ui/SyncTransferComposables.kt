/*
 * Draws one entry of a sync transfer list with Jetpack Compose. TransferItem lays out a row with
 * the file icon and a corner badge, the file name, a subtitle from TransferSubtitle, and a
 * trailing button picked by status; CancelTransferButton and ProgressIcon are its building blocks.
 * No state is kept here: every value arrives as a parameter. To update the row, a caller
 * recomposes it with new progress or status, and the two lambdas hand taps back to that caller.
 * Progress is read as a whole percentage, used both in the subtitle text and, divided by 100, as
 * the fraction of the ring.
 */
package app.sync.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.util.formatAsFileSize

// region Status Icons
@Composable
fun ProgressIcon(@DrawableRes drawableId: Int) {
    // Tint is Unspecified, so the drawable keeps its own colours instead of taking the content
    // colour. A null content description marks the icon as decorative for accessibility services.
    Icon(
        painter = painterResource(id = drawableId),
        contentDescription = null,
        tint = Color.Unspecified
    )
}
// endregion

// region Transfer Cancel Button
@Composable
fun CancelTransferButton(progress: Int, cancelAction: () -> Unit) {
    // The Box stacks the ring and the button in the same fab-sized square, so the cancel icon sits
    // inside the progress circle.
    Box(
        modifier = Modifier
            .padding(end = dimensionResource(id = R.dimen.space_8))
            .size(dimensionResource(id = R.dimen.fab_size)),
    ) {

        // The percentage is scaled to the fraction the indicator takes, so a progress of 42 is
        // drawn as 0.42 of the circle.
        CircularProgressIndicator(
            progress = progress / 100f,
            modifier = Modifier.fillMaxSize(),
            color = colorResource(id = R.color.flamingo),
            strokeWidth = dimensionResource(id = R.dimen.fab_border_stroke),
            trackColor = colorResource(id = R.color.monzaDark),
        )

        // The button fills the whole box, so a tap anywhere on the ring calls cancelAction; the
        // test tag lets UI tests find it.
        IconButton(
            onClick = cancelAction,
            modifier = Modifier
                .testTag("newSyncFragment-cancel-progress-transfer")
                .fillMaxSize()
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_cancel),
                contentDescription = null
            )
        }

    }
}
// endregion

// region Transfer Subtitle
@Composable
fun TransferSubtitle(
    progress: Int,
    completed: Boolean,
    size: Long,
    status: SyncDataStatus,
    finishTime: String,
) {

    // Each branch yields a text and a style as a Pair, which is destructured here; only the last
    // branch switches to the error colour.
    val (subtitle, style) = when (status) {
        SyncDataStatus.IN_PROGRESS -> {

            val result = when {
                // A transfer that is not completed but sits at 100% shows the final-tasks text
                // instead of a number. For example, progress 42 with completed false falls to the
                // else branch and formats progress_status with "42%".
                completed.not() && progress == 100 -> stringResource(R.string.sync_transfer_status_performing_final_tasks_subtitle)
                else -> {
                    // The completed flag picks the completion wording for the same percentage
                    // argument.
                    val progressStringResId = when (completed) {
                        true -> R.string.progress_status_complete
                        false -> R.string.progress_status
                    }
                    stringResource(progressStringResId, "$progress%")
                }
            }

            result to TextStyle(
                color = LocalAppColors.current.secondaryText
            )
        }

        SyncDataStatus.COMPLETE -> {
            // The formatted size and the caller's finishTime are joined with a bullet; finishTime
            // is used as given, with no formatting here.
            val result = "${formatAsFileSize(size)} \u2022 $finishTime"

            result to TextStyle(
                color = LocalAppColors.current.secondaryText
            )
        }
        SyncDataStatus.PENDING -> {
            // The completed flag chooses between the added-to-queue text and the preparing text.
            val result = when (completed) {
                true -> R.string.sync_transfer_status_added_to_transfer_queue_subtitle
                false -> R.string.sync_transfer_status_preparing_transfer_subtitle
            }.let { stringResourceId ->
                stringResource(id = stringResourceId)
            }

            result to TextStyle(
                color = LocalAppColors.current.secondaryText
            )
        }
        else -> {

            // This branch is reached for any status other than IN_PROGRESS, COMPLETE or PENDING.
            // The completed flag is tested before size, so a completed entry gets a cancelled or
            // failed text whatever its size. Otherwise an entry above 8 GiB gets the no-RAM text
            // before its status is looked at; a 9 GiB FAILED entry, for example, ends there.
            val result = when {
                completed -> {
                    when (status) {
                        SyncDataStatus.FAILED_NO_MEM -> R.string.sync_transfer_status_cancelled_no_ram_subtitle
                        SyncDataStatus.FAILED -> R.string.sync_transfer_status_failed_not_completed_subtitle
                        else -> R.string.sync_transfer_status_cancelled_subtitle
                    }
                }
                // larger than 8 GiB
                size > 8589934592L -> R.string.sync_transfer_status_not_completed_unidentified_no_ram_subtitle
                else -> {
                    // Below the size limit, a full cloud and a plain failure each get their own
                    // text, and every other status gets the transfer-error text.
                    when (status) {
                        SyncDataStatus.FAILED_CLOUD_FULL -> R.string.upload_failed_cloud_full
                        SyncDataStatus.FAILED -> R.string.sync_transfer_status_not_completed_unidentified_subtitle
                        else -> R.string.sync_transfer_status_not_completed_transfer_error_subtitle
                    }

                }

            }.let { stringResourceId ->

                stringResource(id = stringResourceId)
            }

            result to TextStyle(
                color = LocalAppColors.current.error
            )

        }

    }

    // The dimension resource's number is reused as sp, so the subtitle scales with the user's font
    // size setting.
    Text(
        text = subtitle,
        modifier = Modifier.testTag("newSyncFragment-transfer-subtitle"),
        fontSize = dimensionResource(id = R.dimen.text_size_subtitle).value.sp,
        style = style
    )

}
// endregion

// region Transfer Item
@Composable
fun TransferItem(
    modifier: Modifier,
    name: String,
    @DrawableRes iconId: Int,
    size: Long,
    completed: Boolean,
    progress: Int,
    status: SyncDataStatus,
    finishTime: String = "",
    cancelAction: () -> Unit,
    itemAction: () -> Unit,
) {

    // The Row centres its three parts vertically: the icon box, the weighted text column and the
    // trailing action.
    Row(
        modifier = modifier.background(LocalAppColors.current.background),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.transfer_icon_height))
                .padding(horizontal = dimensionResource(id = R.dimen.transfer_item_padding))
        ) {

            // The badge is drawn after the icon in the same Box, so it overlaps the icon's
            // bottom-end corner.
            ProgressIcon(iconId)

            // status badge in the corner of the file icon
            when {
                // The failure-or-cancel test comes first, so it wins over complete(); when neither
                // test holds, no badge is drawn.
                status.anyFailed() || status.cancelled() -> Icon(
                    painter = painterResource(id = R.drawable.ic_sync_failed),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    tint = Color.Unspecified
                )
                status.complete() -> Icon(
                    painter = painterResource(id = R.drawable.ic_sync_success),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    tint = Color.Unspecified
                )
            }

        }

        // weight(1f) gives the text column the space left after the icon and the button, so a long
        // name wraps or is cut instead of pushing the button off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = dimensionResource(id = R.dimen.transfer_item_padding),
                    top = dimensionResource(id = R.dimen.transfer_item_padding),
                    end = dimensionResource(id = R.dimen.transfer_item_padding)
                )
        ) {

            // A name longer than two lines is cut off with an ellipsis.
            Text(
                text = name,
                modifier = Modifier.testTag("newSyncFragment-transfer-filename"),
                fontSize = dimensionResource(id = R.dimen.text_size_title).value.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // The subtitle gets the same progress, size and status as the row, so its text matches
            // the badge and button chosen here.
            TransferSubtitle(progress, completed, size, status, finishTime)

        }

        when {
            // Only the in-progress case gets cancelAction and the progress ring. The pending,
            // complete and retry buttons all call itemAction, so the caller must tell them apart
            // by status.
            status.inProgress() -> CancelTransferButton(progress, cancelAction)
            status.pending() -> IconButton(
                onClick = itemAction,
                modifier = Modifier
                    .testTag("newSyncFragment-cancel-pending-transfer")
                    .padding(end = dimensionResource(id = R.dimen.space_8))
                    .size(dimensionResource(id = R.dimen.fab_size))
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_cancel),
                    contentDescription = null
                )
            }
            // A completed transfer shows a view icon in place of cancel or retry.
            status.complete() -> IconButton(
                onClick = itemAction,
                modifier = Modifier
                    .testTag("newSyncFragment-show-file")
                    .padding(end = dimensionResource(id = R.dimen.space_8))
                    .size(dimensionResource(id = R.dimen.fab_size))
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_visibility),
                    contentDescription = null
                )
            }
            else -> {
                // no retry for files larger than 8 GiB unless completed
                if (size <= 8589934592L || completed) {
                    // This uses the same 8 GiB limit as the subtitle. An unfinished entry above
                    // 8589934592 bytes gets no retry button and leaves this slot empty, while a
                    // completed entry keeps the button at any size.
                    IconButton(
                        onClick = itemAction,
                        modifier = Modifier
                            .testTag("newSyncFragment-retry-transfer")
                            .padding(end = dimensionResource(id = R.dimen.space_8))
                            .size(dimensionResource(id = R.dimen.fab_size))
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_retry),
                            contentDescription = null
                        )
                    }
                }
            }
        }

    }

}
// endregion
