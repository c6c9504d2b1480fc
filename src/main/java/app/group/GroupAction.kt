package app.group

import base.viewmodel.Event2

/** Intents of the leave-group modal: the group it is for, then the confirmed leave. */
sealed class GroupAction : Event2 {
    data class Initialize(val groupId: String) : GroupAction()
    data object Clear : GroupAction()
}
