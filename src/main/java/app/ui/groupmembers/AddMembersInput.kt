/*
 * Builds a recipient row: a fixed label followed by a chip group where each submitted email
 * appears as a removable chip and, under a status condition, a text field for typing the next
 * address. The field is controlled: it shows state.emailQuery and reports edits and submits
 * through the callbacks, leaving every state change to the caller. A remembered focus requester
 * links a launched effect to that field, so focus can return to it after the submitted list
 * changes.
 */
package app.ui.groupmembers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource
import app.group.GroupAddMembersState
import app.settingsui.ChipGroupInput
import app.settingsui.ChipState
import app.settingsui.ChipState.ChipStatus
import app.settingsui.SearchChip
import app.settingsui.SearchField
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import mvi.StateStatus
import com.quarolia.feature_home.R

@Composable
internal fun AddMembersInput(
    modifier: Modifier,
    state: GroupAddMembersState,
    onEmailQueryChange: (String) -> Unit,
    onRemoveSubmittedEmail: (GroupAddMembersState.SubmittedEmail) -> Unit,
    onSubmitEmail: (String) -> Unit,
) {
    // Remembered so the same requester survives recomposition; the effect below and the field's
    // focusRequester modifier must share this one instance.
    val focusRequester = remember { FocusRequester() }
    // Keyed on the list, so the effect restarts each time submittedEmails changes; focus is
    // requested only for a non-empty list whose entries are all Pending, e.g. [a Pending, b
    // Pending] focuses while [a Pending, b Error] does not.
    LaunchedEffect(state.submittedEmails) {
        if (
            state.submittedEmails.isNotEmpty() &&
            state.submittedEmails.all { it.status is GroupAddMembersState.SubmittedEmail.SubmitStatus.Pending }
        ) {
            focusRequester.requestFocus()
        }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_small)),
    ) {
        Text(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.size_medium)),
            text = stringResource(id = R.string.groupMembersListScreen_toLabel),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.body,
        )
        ChipGroupInput(
            contentBefore = {
                for (sb in state.submittedEmails) {
                    val chipState = ChipState(
                        chipText = sb.email,
                        status = when (sb.status) {
                            is GroupAddMembersState.SubmittedEmail.SubmitStatus.Pending -> {
                                ChipStatus.Success
                            }

                            is GroupAddMembersState.SubmittedEmail.SubmitStatus.Verified -> {
                                ChipStatus.Loading
                            }

                            is GroupAddMembersState.SubmittedEmail.SubmitStatus.Error -> {
                                ChipStatus.Idle
                            }
                        },
                    )
                    // Remembered per email entry and callback, so SearchChip gets the same lambda
                    // across recompositions and a new one only when sb or onRemoveSubmittedEmail
                    // changes.
                    val onChipRemove = remember<(String) -> Unit>(onRemoveSubmittedEmail, sb) {
                        { onRemoveSubmittedEmail(sb) }
                    }
                    SearchChip(
                        state = chipState,
                        onRemove = onChipRemove,
                    )
                }
            },
            content = {
                // The input is only offered while every submitted email is still pending
                if (
                    state.submittedEmails.all { it.status is GroupAddMembersState.SubmittedEmail.SubmitStatus.Pending } &&
                    state.stateStatus != StateStatus.Idle
                ) {
                    // Because all() is true for an empty list, the field also shows before any
                    // email is submitted when stateStatus is not Idle, although the effect above
                    // skips focusing in that case.
                    SearchField(
                        modifier = Modifier.focusRequester(focusRequester = focusRequester),
                        value = state.emailQuery,
                        hint = stringResource(id = R.string.groupMembersListScreen_submitEmailHint),
                        null,
                        null,
                        onInputChange = onEmailQueryChange,
                        onSubmit = onSubmitEmail,
                    )
                }
            },
        )
    }
}
