/*
 * UI model of a group with a default for every field, built from a domain Group by fromGroup.
 */
package app.group

import com.quarolia.domain.model.items.group.Group

data class UiGroup(
    val id: String = "",
    val title: String = "",
    val members: Cf.b_2<String> = Df.l_2.b(),
    val isEditAllowed: Boolean = false
) {
    companion object {
        /**
         * Sets id, title and the edit flag directly from the group and passes its member emails
         * through Cf.a_2.a.
         */
        fun fromGroup(group: Group): UiGroup {
            return UiGroup(
                id = group.id,
                title = group.title,
                members = Cf.a_2.a(group.membersEmails),
                isEditAllowed = group.isEditAllowed,
            )
        }
    }
}
