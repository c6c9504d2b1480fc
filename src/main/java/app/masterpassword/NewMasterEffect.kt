/*
 * A ViewEffect that requests the new-password screen and passes the recovery key along.
 */
package app.masterpassword

import mvi.ViewEffect

sealed class NewMasterEffect : ViewEffect {
    data class NavigateToNewMasterScreen(val recoveryKey: String) : NewMasterEffect()
}
