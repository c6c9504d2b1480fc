/*
 * Rename events: one carries an edited group name, one supplies the group id and current name
 * together, and one carries nothing.
 */
package app.group

import base.viewmodel.Event2

sealed class RenameGroupEvent : Event2 {
    data class GroupNameChangedEvent(val groupName: String) : RenameGroupEvent()
    data class InitializeRenameEvent(val groupId: String, val currentGroupName: String) : RenameGroupEvent()
    object RenameGroupEventEmpty : RenameGroupEvent()
}
