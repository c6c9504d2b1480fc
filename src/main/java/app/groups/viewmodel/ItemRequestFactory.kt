/*
 * Builds a GroupsRemotePagingSource per query by combining caller-supplied paging arguments with a
 * remote data source, a cache data source and a logger resolved from a Koin scope held by the
 * factory. The scope is fixed at construction, so every source the factory creates draws its
 * shared dependencies from that same scope.
 */
package app.groups.viewmodel

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import groups.remote.GroupsRemotePagingSource
import org.koin.core.scope.Scope

/**
 * The scope is kept and read on every invoke, not once at construction, so definitions are
 * resolved each time a source is made.
 */
internal class ItemRequestFactory(@JvmField val scope: Scope) :
    Function6<Identity, Int, String, String, String?, RootFolderItem, GroupsRemotePagingSource> {

    /**
     * Arguments in order: identity, page size, sort field, sort order, optional search
     * string, root folder item.
     */
    override fun invoke(
        p1: Identity,
        p2: Int,
        p3: String,
        p4: String,
        p5: String?,
        p6: RootFolderItem
    ): GroupsRemotePagingSource {
        // Each call returns a new source; for example, a page size of 20 becomes limit = 20, and a
        // null search string is passed on unchanged as searchQuery.
        return GroupsRemotePagingSource(
            groupsRemoteDataSource = scope.get(),
            groupsCacheDataSource = scope.get(),
            identity = p1,
            limit = p2,
            sortBy = p3,
            order = p4,
            searchQuery = p5,
            rootFolderItem = p6,
            logger = scope.get()
        )
    }
}
