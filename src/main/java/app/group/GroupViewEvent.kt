/*
 * These are the events a group view sends: initialize for a group and member, or clear.
 */
package app.group

import base.viewmodel.Event2

sealed class GroupViewEvent : Event2 {
    data class Initialize(val groupId: String, val groupMemberEmail: String) : GroupViewEvent()
    object Clear : GroupViewEvent()
}
