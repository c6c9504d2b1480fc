/*
 * Declares a store of groups keyed by id, with removal, lookup, bulk add and full clearing.
 */
package app.groupcache

import com.quarolia.domain.model.items.group.Group

interface GroupCache {
    fun removeGroup(groupId: String)
    fun getGroup(groupId: String): Group?
    fun addGroups(groups: List<Group>)
    fun clear()
}
