package app.selremex

import mvi.ViewEffect

/** Effects of the access list's role changes and refreshes. */
sealed class RoleEvent : ViewEffect {
    data object ChangeRoleBegin : RoleEvent()
    data object ChangeRoleFinished : RoleEvent()
    data object ErrorChangeRole : RoleEvent()

    /** The lockers changed; [closeActivity] when the user left the locker and the screen closes. */
    data class RefreshLockers(val closeActivity: Boolean) : RoleEvent()
}
