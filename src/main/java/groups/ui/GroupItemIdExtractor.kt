/*
 * Supplies each group's id as its stable key in paged lazy lists.
 */
package groups.ui

import app.group.UiGroup

internal object GroupItemIdExtractor : (UiGroup) -> Any {
    override fun invoke(group: UiGroup): Any = group.id
}
