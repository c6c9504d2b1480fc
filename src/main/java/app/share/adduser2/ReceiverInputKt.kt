/*
 * Builds the add-user sharing screen. ReceiverInput turns the view state's email status into an
 * optional banner message and shows an email input field. A suggestion list appears under the
 * field only while the field has focus. Focus is tracked in a local `show` state. The query in the
 * view state decides which suggestions are listed and whether the list is enabled.
 * ShareAddUserScreen places ReceiverInput inside a Scaffold with a top bar and a bottom bar. Every
 * user action goes back out through the callbacks passed in.
 */
package app.share.adduser2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.selremex.MessageType
import app.selremex.ShareAddUserViewState
import app.suggestion.Suggestion
import app.ui.modifier.screenContainer
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.Receiver
import com.quarolia.ui.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun ReceiverInput(
    modifier: Modifier,
    viewState: ShareAddUserViewState,
    suggestions: ImmutableList<Suggestion>,
    onQueryChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
    onReceiverSelected: (Receiver) -> Unit,
    onChange: (Suggestion) -> Unit,
    enabled: Boolean
) {
    // Each branch compares the status with ==, and branches written with parentheses build a new
    // value to compare against. The result pairs a string resource with a MessageType. Any status
    // not listed gives null, which means no banner.
    val message = when(viewState.emailStatus) {
        EmailStatus.EmailNotValid() -> R.string.invite_user_email_invalid to MessageType.Warning
        EmailStatus.EmailIsInvitedToOrganization -> R.string.invite_user_org_invited to MessageType.Warning
        EmailStatus.EmailNotAvailable() -> R.string.invite_user_email_notAvailable to MessageType.Warning
        EmailStatus.EmailAlreadyExists -> R.string.invite_user_email_exist to MessageType.Warning
        EmailStatus.EmailAlreadyInvited -> R.string.invite_user_invited to MessageType.Warning
        EmailStatus.EmailAlreadyEntered -> R.string.invite_user_email_already_entered to MessageType.Warning
        // For EmailB2C, sharing gives an Info message. Otherwise the consent title is shown as a
        // Warning.
        EmailStatus.EmailB2C() -> if(viewState.isSharing) R.string.invite_user_b2c_user_share to MessageType.Info else R.string.consent_title to MessageType.Warning
        EmailStatus.NonUserB2B -> R.string.invite_user_org_info to MessageType.Warning
        EmailStatus.NonUserB2C -> R.string.info_message_invite_non_org_user to MessageType.Warning
        EmailStatus.OrganizationUserB2C -> R.string.info_message_invite_org_user to MessageType.Info
        // Same split as EmailB2C. isSharing true gives the other-organization share text as Info,
        // and false gives consent_title as Warning.
        EmailStatus.OtherOrganizationUser() -> if(viewState.isSharing) R.string.invite_user_other_org_user_share to MessageType.Info else R.string.consent_title to MessageType.Warning
        else -> null
    }
    // Starts false, so no suggestions show until the field first gains focus.
    var show by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        // The banner animates in and out as the message changes between null and non-null. The
        // inner let only renders while a message exists.
        AnimatedVisibility(visible = message != null) {
            message?.let { (text, type) -> MessageBanner(text = stringResource(id = text), type = type) }
        }
        // weight with fill = false lets this scrolling column take up to the remaining height
        // without being stretched to fill it.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f, fill = false)) {
            // Suggestions are only offered while the input field has focus
            val onFocusChanged: (FocusState) -> Unit = remember { { show = it.isFocused } }
            // Both paddings use the same dimension resource. The focus listener feeds `show`.
            // Receiver clicks are passed straight to onReceiverSelected.
            EmailInputField(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = 2131166002),
                        vertical = dimensionResource(id = 2131166002)
                    )
                    .onFocusChanged(onFocusChanged),
                viewState = viewState,
                onSubmit = onSubmit,
                onReceiverClick = { receiver: Receiver -> onReceiverSelected(receiver) },
                onQueryChange = onQueryChange,
                enabled = enabled
            )
            val isQueryEmpty = viewState.query.isEmpty()
            // Without a query only the suggestions that have a group are listed
            val filteredSuggestions = if(!isQueryEmpty) {
                suggestions
            } else {
                suggestions.filter { it.hasGroup() }
                    .toImmutableList()
            }
            // Both conditions must hold. With an empty query and no suggestion that has a group,
            // nothing is shown even while the field is focused.
            if (show && filteredSuggestions.isNotEmpty()) {
                // The title picks one of two string resources by whether the query is empty. The
                // list is enabled only when the query is empty, so suggestions that match a typed
                // query are shown with enabled set to false.
                SuggestionList(
                    items = filteredSuggestions,
                    text = stringResource(id = if (isQueryEmpty) 2132018059 else 2132018060),
                    enabled = isQueryEmpty,
                    onChange = onChange
                )
            }
        }
    }
}

/**
 * The Scaffold gives onShareClick only to the bottom bar and title and onBack only to the top bar.
 * ReceiverInput gets the remaining callbacks unchanged. bottomBarState is handed to ShareBottomBar
 * as it is.
 */
@Composable
internal fun ShareAddUserScreen(
    viewState: ShareAddUserViewState,
    suggestions: ImmutableList<Suggestion>,
    onShareClick: () -> Unit,
    onQueryChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
    onReceiverSelected: (Receiver) -> Unit,
    onBack: () -> Unit,
    onChange: (Suggestion) -> Unit,
    title: String,
    enabled: Boolean,
    bottomBarState: B.B_2
) {
    Scaffold(
        modifier = Modifier.screenContainer(),
        topBar = { ShareTopBar(title = title, onBack = onBack) },
        bottomBar = { ShareBottomBar(viewState = viewState, state = bottomBarState, onClick = onShareClick) }
    ) {
        // The content lambda ignores the Scaffold's inner padding and passes a plain Modifier to
        // ReceiverInput.
        ReceiverInput(
            modifier = Modifier,
            viewState = viewState,
            suggestions = suggestions,
            onQueryChange = onQueryChange,
            onSubmit = onSubmit,
            onReceiverSelected = onReceiverSelected,
            onChange = onChange,
            enabled = enabled
        )
    }
}
