/*
 * Group-name step inputs: a name edit carries the new name text, while submit and dismiss carry
 * nothing.
 */
package app.group

import base.viewmodel.Event2 as ViewEvent

sealed class GroupNameEvent : ViewEvent {
    data class GroupNameChanged(val groupName: String) : GroupNameEvent()
    object Submitted : GroupNameEvent()
    object Dismissed : GroupNameEvent()
}
