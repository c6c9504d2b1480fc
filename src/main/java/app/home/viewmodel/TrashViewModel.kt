/*
 * Builds the trash list for a screen from the decrypted trees of a set of lockers.
 * filterSoftDeletedItems first marks the state Loading, then, in a launched coroutine, collects
 * deleted files and folders and keeps only the topmost item of each batch deleted together. It
 * turns them into TrashItem rows, sorts them newest first and publishes either
 * SoftDeletedDataContent or Empty, mirroring the result in filteredItems. The retention period in
 * daysInTrash is resolved lazily, the first time a row needs it.
 */
package app.home.viewmodel

import app.group.TrashStateStatus as StateStatus
import app.group.TrashItemAction
import app.group.TrashItemEffect
import app.group.TrashViewState
import mvi.StateStatus as ViewStatus
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.breadCrumbs
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.TrashItem
import com.quarolia.domain.model.locker.toFileItem
import com.quarolia.domain.model.locker.toFolderItem
import com.quarolia.domain.usecase.GetTrashRetentionUseCase
import com.quarolia.domain.usecase.sync.GetThumbnailUseCase
import com.quarolia.domain.usecase.toggle.GetFeatureToggleIntValueUseCase
import com.quarolia.domain.usecase.toggle.override.IsOverrideFeatureToggleEnabledUseCase
import com.quarolia.domain.util.daysFromNow

open class TrashViewModel(
    private val thumbnailUseCase: GetThumbnailUseCase = GetThumbnailUseCase(),
    private val featureToggleIntValueUseCase: GetFeatureToggleIntValueUseCase = GetFeatureToggleIntValueUseCase(),
    private val overrideToggleUseCase: IsOverrideFeatureToggleEnabledUseCase = IsOverrideFeatureToggleEnabledUseCase(),
    private val trashRetentionUseCase: GetTrashRetentionUseCase = GetTrashRetentionUseCase(),
) : BaseViewModel<TrashViewState, TrashItemEffect>() {

    /**
     * Starts Idle so the first getState() in filterSoftDeletedItems has a state to copy.
     */
    init {
        setState(TrashViewState(ViewStatus.Idle))
    }

    /**
     * Evaluated once, on the first .value read inside the filter coroutine, then cached for the
     * view model's lifetime. The override check decides whether the DAYS_IN_TRASH toggle's int
     * value or the retention use case supplies the day count.
     */
    val daysInTrash = lazy {
        val featureToggle = FeatureToggle.DAYS_IN_TRASH
        if (overrideToggleUseCase(featureToggle.key)) {
            featureToggleIntValueUseCase(featureToggle)
        } else {
            trashRetentionUseCase()
        }
    }

    /** Hands a row's effect (its more button) to the screen. */
    fun dispatch(effect: TrashItemAction) = sendEffect(effect)

    /**
     * Null while a filter run is in progress, then the sorted rows, or an empty list when nothing
     * was found.
     */
    var filteredItems: List<TrashItem>? = null
        private set
    fun filterSoftDeletedItems(lockers: List<LockerItem>) {
        // Loading is set synchronously, before the coroutine starts, and keeps the previously
        // shown list.
        val state = getState()
        setState(
            state.copy(
                stateStatus = ViewStatus.Loading,
                softDeletedList = state.softDeletedList,
            ),
        )
        launch {
            filteredItems = null
            val softDeletedItemList = mutableListOf<TrashItem>()
            for (locker in lockers) {
                // Lockers shared with the user but not owned by them contribute no rows.
                if (locker.isSharedLocker && !locker.isShareOwner) {
                    continue
                }
                val tree = locker.decryptedTree.tree
                // Id lookup used by breadCrumbs to walk each item's ancestors.
                val treeMap = tree.associateBy { it.id }
                // Items sharing a modTime are treated as one deletion, and an item is dropped when
                // its direct parent is in the same group. For example, folder A and its file B
                // both at modTime 100 give only A, while a file deleted earlier inside A at
                // modTime 90 stays its own row.
                tree.asSequence()
                    .filter { item ->
                        item.parentId != locker.id && item.isDeleted && (item.type == ContentType.FOLDER || item.type == ContentType.FILE)
                    }
                    .groupBy { it.modTime }
                    .map { (_, items) ->
                        // keep only items whose parent was not deleted together with them
                        items.filter { item -> items.none { it.id == item.parentId } }
                    }
                    .flatten().forEach {
                        when (it.type) {
                            ContentType.FOLDER -> {
                                // Collects every descendant of the folder, meaning each item whose
                                // ancestor path contains it.
                                val breadcrumbs = tree.filter { item -> item != it && breadCrumbs(treeMap, item).contains(it) }
                                // Only descendants deleted in the same batch count. Two such files
                                // of sizes 10 and 5 give a count of 2 and a size of 15.
                                val groupedFolderContent = breadcrumbs.filter { item ->
                                    it.modTime == item.modTime
                                }
                                val folderItem = it.toFolderItem(groupedFolderContent.size, groupedFolderContent.sumOf { it.size })
                                softDeletedItemList += TrashItem(
                                    locker.id,
                                    locker.title,
                                    daysFromNow(folderItem.modtime, daysInTrash.value),
                                    folderItem,
                                    it.modTime,
                                )
                            }

                            ContentType.FILE -> {
                                // The thumbnail is looked up by the item's id.
                                val fileItem = it.toFileItem(thumbnailUseCase(it.id))
                                softDeletedItemList += TrashItem(
                                    locker.id,
                                    locker.title,
                                    daysFromNow(fileItem.modtime, daysInTrash.value),
                                    fileItem,
                                    it.modTime,
                                )
                            }

                            else -> {}
                        }
                    }
            }
            // Newest deletions come first across all lockers, since the list is sorted after every
            // locker has been scanned.
            softDeletedItemList.sortByDescending { it.modtime }

            if (softDeletedItemList.isNotEmpty()) {
                filteredItems = softDeletedItemList
                setState(
                    getState().copy(
                        stateStatus = StateStatus.SoftDeletedDataContent,
                        softDeletedList = softDeletedItemList,
                    ),
                )
            } else {
                // An empty result sets filteredItems to an empty list rather than null, and the
                // Empty state keeps the old softDeletedList.
                filteredItems = emptyList()
                val currentState = getState()
                setState(
                    currentState.copy(
                        stateStatus = StateStatus.Empty,
                        softDeletedList = currentState.softDeletedList,
                    ),
                )
            }
        }
    }
}
