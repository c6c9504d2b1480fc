/*
 * Adapts a three-argument suspend conflict resolver to the two-argument restore-conflict function
 * type, filling in the count of conflict pairs supplied at construction.
 */
package app.locker.fileops

import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.SelsaNixRepository

/**
 * Forwards a restore conflict to [conflictResolver], passing along the number of items being restored.
 */
class RestoreItemsConflictLambda(
    private val conflictResolver: suspend (TreeObject, Int, String) -> SelsaNixRepository.RestoreConflictAction,
    private val conflictItems: List<Pair<LockerItem, ContentItem>>,
) : suspend (TreeObject, String) -> SelsaNixRepository.RestoreConflictAction {
    /**
     * The count is conflictItems.size, so duplicate pairs count separately and an empty list
     * passes 0.
     */
    override suspend operator fun invoke(treeObject: TreeObject, action: String) =
        conflictResolver.invoke(treeObject, conflictItems.size, action)
}
