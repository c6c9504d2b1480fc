/*
 * Optional email and optional group; hasGroup is true only when group is non-null.
 */
package app.suggestion

import com.quarolia.domain.model.items.group.Group

data class Suggestion(
    val email: String? = null,
    val group: Group? = null
) {
    fun hasGroup(): Boolean {
        return group != null
    }
}
