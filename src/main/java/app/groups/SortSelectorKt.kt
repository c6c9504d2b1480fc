/*
 * Maps a sort selector to the field path used for sorting groups; any other selector throws
 * IllegalStateException.
 */
package app.groups

import com.quarolia.domain.model.SortSelector

internal fun SortSelector.toSortKey(): String {
    return when (this) {
        SortSelector.TITLE -> "item_details.title"
        SortSelector.GROUP_MEMBERS_COUNT -> "keys.count"
        else -> throw IllegalStateException("$this SortSelector is not supported for group")
    }
}
