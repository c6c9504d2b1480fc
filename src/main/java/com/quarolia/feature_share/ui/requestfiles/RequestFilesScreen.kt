/*
 * Draws the request-files screen from the view model's state and passes its one-off share results
 * to the caller. Taps go to the view model as ShareAction values, and the link and security-code
 * results it emits come back through intentFlow to onShareLink.
 */
package com.quarolia.feature_share.ui.requestfiles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.selremex.LinkGenerationState
import app.selremex.ShareAction
import app.selremex.ShareResult
import com.quarolia.feature_share.R
import dateformat.dateYMDTHHMMSS
import requestfiles.RequestFilesViewModel

/**
 * The request-files screen: with no link, the create-request button; with one, the link and its
 * security code, each sent through [onShareLink], and delete. [onClose] leaves the screen.
 */
@Composable
internal fun RequestFilesScreen(viewModel: RequestFilesViewModel, onShareLink: (String) -> Unit, onClose: () -> Unit) {
    // Each new state value recomposes the screen, so the title and the link branch always reflect
    // the latest state.
    val state by viewModel.state.collectAsState()
    // Keyed on the view model, so the collector starts once and restarts only if another view
    // model is passed; it stops when the screen leaves composition.
    LaunchedEffect(viewModel) {
        // The link and the code go to the same callback; a null value is dropped, and any other
        // result is ignored here.
        viewModel.intentFlow.collect { effect ->
            when (effect) {
                is ShareResult.ShareLink -> effect.value?.let(onShareLink)
                is ShareResult.ShareSecurityCode -> effect.value?.let(onShareLink)
                else -> Unit
            }
        }
    }
    Column(Modifier.padding(16.dp)) {
        TextButton(onClick = onClose, modifier = Modifier.testTag("requestFilesScreen-button-close")) { Text(stringResource(R.string.cancel)) }
        // A missing locker leaves the title with an empty name instead of failing.
        Text(stringResource(R.string.request_files_title, state.locker?.title.orEmpty()))
        val link = state.data
        // With no link yet, creation is offered; the button is disabled while generation runs, so
        // it cannot be tapped again meanwhile.
        if (link == null) {
            Text(stringResource(R.string.request_files_description))
            Button(
                onClick = { viewModel.process(ShareAction.CreateRequest) },
                enabled = state.stateStatus != LinkGenerationState.Generating,
                modifier = Modifier.testTag("requestFilesScreen-button-createRequest"),
            ) { Text(stringResource(R.string.request_files_create)) }
        } else {
            Text(stringResource(R.string.shareLinkHeader, link.expireDate.dateYMDTHHMMSS()))
            TextButton(onClick = { viewModel.process(ShareAction.CopyLink) }, modifier = Modifier.testTag("requestFilesScreen-link")) {
                Text(link.link)
            }
            Text(stringResource(R.string.shareSecurityCodeLabel))
            TextButton(onClick = { viewModel.process(ShareAction.CopySecurityCode) }, modifier = Modifier.testTag("requestFilesScreen-securityCode")) {
                Text(link.securityCode)
            }
            TextButton(onClick = { viewModel.process(ShareAction.DeleteLink) }, modifier = Modifier.testTag("requestFilesScreen-button-deleteLink")) {
                Text(stringResource(R.string.share_delete_confirm))
            }
        }
    }
}
