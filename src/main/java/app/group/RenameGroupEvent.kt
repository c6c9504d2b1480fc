package app.group

import base.viewmodel.Event2

sealed class RenameGroupEvent : Event2 {
    data class GroupNameChanged(val groupName: String) : RenameGroupEvent()
    /**
     * Supplies the current name, kept apart from the edited groupName.
     */
    data class Initialize(val groupId: String, val currentGroupName: String) : RenameGroupEvent()
    object RenameGroupEventEmpty : RenameGroupEvent()
}
