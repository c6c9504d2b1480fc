/*
 * Turns each receiver's email status into a chip status and draws one removable SearchChip per
 * receiver, in list order. Most invalid or already-handled statuses give Idle and
 * OrganizationUserB2C gives Failure. For two statuses the outcome depends on shareOutsideEnabled.
 * Loading gives a loading chip, and any status not listed falls through to Success.
 */
package app.share.adduser2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.settingsui.ChipState
import app.settingsui.ChipState.ChipStatus
import app.settingsui.SearchChip
import app.selremex.ShareAddUserViewState
import com.quarolia.domain.model.share.EmailStatus

@Composable
fun ColumnScope.AddShareInputSlot(items: ShareAddUserViewState, onRemove: ReceiverFilter) {
    items.receivers.forEach { receiver ->
        val chipStatus = when (receiver.status) {
            is EmailStatus.EmailNotValid,
            is EmailStatus.EmailNotAvailable,
            is EmailStatus.EmailAlreadyExists,
            is EmailStatus.EmailAlreadyInvited,
            is EmailStatus.EmailAlreadyEntered,
            is EmailStatus.EmailNonUser,
            is EmailStatus.NonUserB2B,
            is EmailStatus.NonUserB2C,
            is EmailStatus.EmailIsInvitedToOrganization -> ChipStatus.Idle

            is EmailStatus.OrganizationUserB2C -> ChipStatus.Failure

            is EmailStatus.OtherOrganizationUser -> {
                // For OtherOrganizationUser, and likewise EmailB2C below, the chip fails when
                // shareOutsideEnabled is true and stays Idle when it is false.
                if (items.shareOutsideEnabled) {
                    ChipStatus.Failure
                } else {
                    ChipStatus.Idle
                }
            }

            is EmailStatus.EmailB2C -> {
                if (items.shareOutsideEnabled) {
                    ChipStatus.Failure
                } else {
                    ChipStatus.Idle
                }
            }

            is EmailStatus.Loading -> {
                ChipStatus.Loading
            }

            else -> ChipStatus.Success
        }
        // The chip shows the receiver's raw value, and removing it passes the whole receiver, not
        // just its text, to onRemove.
        SearchChip(
            state = ChipState(
                chipText = receiver.value,
                status = chipStatus
            ),
            onRemove = { onRemove(receiver) },
        )
    }
}
