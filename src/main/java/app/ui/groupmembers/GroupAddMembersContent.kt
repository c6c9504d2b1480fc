/*
 * Composable screen body for adding members. It turns the state's submitted emails into an error
 * banner, an email input and an add button, and it turns user input into AddMembersEvent
 * dispatches on the channel. The banner shows the error of the last submitted email whose status
 * is Error, mapped to a string resource. The sender objects are remembered per view model, so
 * their identity stays stable across recompositions. After the layout, it hands the channel to the
 * fragment's HandleViewEffects.
 */
package app.ui.groupmembers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import mvi.StateStatus
import app.lifecycle.flow.ViewModelHost
import androidx.compose.ui.res.dimensionResource
import app.group.AddMembersEvent
import app.group.GroupAddMembersState
import app.group.GroupAddMembersState.SubmittedEmail.SubmitStatus
import app.groups2.GroupAddMembersViewModel
import app.theme.LocalAppColors
import com.quarolia.domain.usecase.groups.VerifyNewGroupMemberUseCase.GroupMemberVerificationException
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.groups.addmembers.GroupAddMembersFragment

internal class GroupAddMembersContent(
    private val viewModel: GroupAddMembersViewModel,
    private val modifier: Modifier,
    private val fragment: GroupAddMembersFragment,
) {
    @Composable
    operator fun invoke(
        channel: ViewModelHost<AddMembersEvent>,
        state: GroupAddMembersState,
    ) {
        // These are keyed on viewModel only, so each sender keeps the channel it first captured
        // until the view model changes.
        val onEmailQuery: (String) -> Unit = remember(viewModel) { EmailChangedSender(channel) }
        val onSubmit: (String) -> Unit = remember(viewModel) { EmailSubmitSender(channel) }
        val onSelect = remember(viewModel) { SelectionSender(channel) }
        val onRetry = remember(viewModel) { RetrySender(channel) }

        // Example: statuses [Error(a), Pending, Error(b)] pick the third email, so only b's
        // message is shown. With no Error status this is null and the banner hides.
        val lastError = state.submittedEmails.lastOrNull { it.status is SubmitStatus.Error }
        // There is no else branch, so this when compiles only if its branches cover every
        // GroupMemberVerificationException case; the result is the matching resource id or null.
        val errorMessageRes: Int? = when (
            val error = (lastError?.status as? SubmitStatus.Error)?.exception
        ) {
            null -> null
            is GroupMemberVerificationException.InvalidEmailFormat -> R.string.groups_create_group_invalid_email_error_message
            is GroupMemberVerificationException.EmailAlreadyInNewMembersList -> R.string.group_members_list_add_members_screen_already_in_list_error
            is GroupMemberVerificationException.EmailAlreadyInGroupMembersList -> R.string.group_members_list_add_members_screen_already_existing_error
            is GroupMemberVerificationException.EmailIsNotInOrganization -> R.string.group_members_list_add_members_screen_not_in_organization_error
        }

        // Screen layout
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalDivider(
                color = LocalAppColors.current.surface,
            )
            // The banner animates in while a message resource exists and animates out once it
            // becomes null.
            AnimatedVisibility(
                visible = errorMessageRes != null,
            ) {
                // A new ErrorMessageContent is built on each recomposition and invoked with this
                // AnimatedVisibilityScope as its argument.
                ErrorMessageContent(errorMessageRes)(this)
            }
            // Email input with the submitted emails
            AddMembersInput(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.normal_gap), dimensionResource(R.dimen.normal_gap))
                    .weight(1f, true),
                state = state,
                onEmailQueryChange = onEmailQuery,
                onRemoveSubmittedEmail = remember(state, onSelect) { ActionFilterHandler(state, onSelect) },
                onSubmitEmail = onSubmit,
            )
            // Enabled only when every submitted email is valid
            // The view model is busy (adding the members) while Idle.
            AddMembersButton(
                modifier = Modifier,
                enabled = state.stateStatus == StateStatus.Idle,
                showLabel = state.submittedEmails.isNotEmpty() &&
                    state.submittedEmails.all { it.status is SubmitStatus.Pending },
                onAddClick = onRetry,
            )
        }

        // Runs after the layout in the same composition, with the fragment as receiver, because
        // HandleViewEffects is called on the channel in that scope.
        with(fragment) { channel.HandleViewEffects() }
    }
}
