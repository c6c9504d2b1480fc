/*
 * What the lock screen renders. The status is required. The user and identity may be absent, and
 * both biometric flags default to off.
 */
package app.feature.security

import mvi.StateStatus
import mvi.ViewState
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.user.CurrentUser

data class LockViewState(
    val stateStatus: StateStatus,
    val user: CurrentUser? = null,
    val identity: Identity? = null,
    val biometricEnabled: Boolean = false,
    val biometricPaused: Boolean = false
) : ViewState
