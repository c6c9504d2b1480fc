/*
 * A closed event type in which one case carries a group id string and the other carries nothing.
 */
package app.group

import base.viewmodel.Event2

sealed class GroupIdEvent : Event2 {
    data class Initialize(val groupId: String) : GroupIdEvent()
    object GroupIdEventEmpty : GroupIdEvent()
}
