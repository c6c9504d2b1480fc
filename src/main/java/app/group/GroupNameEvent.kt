package app.group

import mvi.ViewEvent

/**
 * Events from the group name dialog: text edits, submit and dismiss.
 */
sealed class GroupNameEvent : ViewEvent {
    data class GroupNameChanged(val groupName: String) : GroupNameEvent()
    object Submitted : GroupNameEvent()
    object Dismissed : GroupNameEvent()
}
