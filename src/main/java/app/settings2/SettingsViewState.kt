/*
 * Holds the settings screen state: a status, plus settings and identity that stay null until they
 * are supplied.
 */
package app.settings2

import mvi.StateStatus
import mvi.ViewState
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.settings.UserSettings

data class SettingsViewState (
    val stateStatus: StateStatus,
    val settings: UserSettings? = null,
    val identity: Identity? = null
) : ViewState
