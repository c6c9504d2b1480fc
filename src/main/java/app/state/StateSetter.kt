/*
 * Copies a StateValue into a SyncItem's revision, marks it dirty, then refreshes it.
 */
package app.state

import model.StateValue

object StateSetter : Function2<SyncItem, StateValue, Unit> {
    override fun invoke(item: SyncItem, value: StateValue) {
        item.revision = value.value
        item.dirty = true
        item.refresh()
    }
}
