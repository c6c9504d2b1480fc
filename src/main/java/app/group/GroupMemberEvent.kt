/*
 * Two view effect cases with no data; because each is an object, each is a single shared instance.
 */
package app.group

import mvi.ViewEffect

sealed class GroupMemberEvent : ViewEffect {
    object GroupMemberEventFirst : GroupMemberEvent()
    object GroupMemberEventSecond : GroupMemberEvent()
}
