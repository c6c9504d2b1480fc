package groups.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.groupcache.GroupCache
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

internal class GroupsRemotePagingSource(
    private val groupsRemoteDataSource: GroupsRemoteDataSource,
    private val groupsCacheDataSource: GroupCache,
    private val identity: Identity,
    private val limit: Int,
    private val sortBy: String,
    private val order: String,
    private val searchQuery: String?,
    private val rootFolderItem: RootFolderItem,
    private val logger: LogHelper,
) : PagingSource<Int, Group>() {
    /**
     * Recovers the page at the anchor from a neighbour's key; with prevKey 2 or nextKey 4 the
     * result is 3.
     */
    override fun getRefreshKey(state: PagingState<Int, Group>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, Group> {
        return try {
            // Page indices start at 0, so a missing key loads the first page.
            val currentPageIndex = params.key ?: 0
            val (groups, total) = groupsRemoteDataSource.getGroups(
                identity,
                currentPageIndex,
                limit,
                sortBy,
                order,
                searchQuery,
                rootFolderItem,
            )
            val prevKey = if (currentPageIndex == 0) null else currentPageIndex - 1
            // Paging stops on an empty page, when total is 0 or when the next index would equal
            // total; with a null total only the empty page stops it.
            val nextKey = if (groups.isNotEmpty() && total != 0 && currentPageIndex + 1 != total) currentPageIndex + 1 else null
            // Only a first-page load empties the cache, so a refresh replaces the cached groups
            // instead of appending duplicates.
            if (prevKey == null) groupsCacheDataSource.clear()
            groupsCacheDataSource.addGroups(groups)
            LoadResult.Page(
                data = groups,
                prevKey = prevKey,
                nextKey = nextKey,
            )
        } catch (ex: Throwable) {
            logger.e("[Groups] Error while fetching groups list")
            LoadResult.Error(ex)
        }
    }
}
