/*
 * Keeps groups in a mutable map keyed by each group's id, which serves every operation of the
 * interface.
 */
package app.groupcache

import com.quarolia.domain.model.items.group.Group

class InMemoryGroupCache : GroupCache {
    private val _groups: MutableMap<String, Group> = mutableMapOf()

    override fun removeGroup(groupId: String) {
        _groups.remove(groupId)
    }

    override fun getGroup(groupId: String): Group? {
        // Returns null when the id was never added, or was removed or cleared since.
        return _groups[groupId]
    }

    override fun addGroups(groups: List<Group>) {
        // An id already present is overwritten, so among duplicates in one list the last group
        // wins.
        groups.forEach { group ->
            _groups[group.id] = group
        }
    }

    override fun clear() {
        _groups.clear()
    }
}
