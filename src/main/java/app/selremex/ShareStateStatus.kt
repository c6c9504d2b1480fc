package app.selremex

import mvi.StateStatus

/** The file-link screen's own status: its last action (make or look up the link) has finished. */
sealed class ShareStateStatus : StateStatus {
    data object FinishedAction : ShareStateStatus()
}
