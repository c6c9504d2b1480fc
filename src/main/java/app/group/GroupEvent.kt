/*
 * A closed group event type with one case, a singleton object that carries no data.
 */
package app.group

import base.viewmodel.Event2

sealed class GroupEvent : Event2 {
    object GroupEventEmpty : GroupEvent()
}
