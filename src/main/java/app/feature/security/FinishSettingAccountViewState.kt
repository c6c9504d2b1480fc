/*
 * View state for finishing account setup: a status that starts at Initial, plus the account email.
 */
package app.feature.security

import mvi.StateStatus
import mvi.ViewState

data class FinishSettingAccountViewState(
    val stateStatus: StateStatus = StateStatus.Initial,
    val email: String = ""
) : ViewState
