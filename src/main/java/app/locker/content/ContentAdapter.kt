/*
 * Shows content items in a RecyclerView as wrappers, which ITEM_DIFF diffs by id, and draws every
 * row as a grid, row or state holder from one adapter-wide view type. Selection lives in two
 * places: the selectedItems list and each wrapper's selected flag, and the methods here keep both
 * in step. A long press enters selection mode. After that, taps toggle selection instead of
 * opening items, and a rebind of every row swaps the click handlers. Upload progress is kept in a
 * map by id so that submitContent can put it back on new lists. Empty and error screens go through
 * the same submit path as a single StateItem.
 */
package app.locker.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.contentlist.BaseItemViewHolder
import app.contentlist.GridViewHolder
import app.contentlist.RowViewHolder
import app.contentlist.StateViewHolder
import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.errors.ErrorType
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.ContentItemWrapper
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.StateItem
import com.quarolia.domain.model.locker.contentitem.StateType
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ComponentStateBinding
import com.quarolia.ui.databinding.ItemGridComposeBinding
import com.quarolia.ui.databinding.ItemRowComposeBinding

class ContentAdapter(
    private val onItemClick: (ContentItem) -> Unit,
    private val onMoreClick: (ContentItem) -> Unit,
    private val onSelectionEvent: (SelectionEvent) -> Unit = {},
    private val onMultiSelectionEnable: () -> Unit = {},
    private val onMultiSelectionDisable: () -> Unit = {},
    private val canMultiSelect: () -> Boolean = { true },
    private val onCancelClick: (String) -> Unit = {},
) : ListAdapter<ContentItemWrapper, BaseItemViewHolder<ContentItemWrapper, ContentItem>>(ITEM_DIFF) {

    // Read only at bind time to pick the click and long-press handlers, so every change is
    // followed by notifyItemRangeChanged over the whole list; without it, existing rows would keep
    // their old handlers.
    var inSelectionMode: Boolean = false

    private var currentHighlight: String? = null
    // The query of the last submit; a different query clears the list first, so new results are
    // not diffed against the old ones.
    private var searchQuery: String? = null

    // Every position reports this value's ordinal as its view type, and onCreateViewHolder builds
    // holders from that ordinal.
    var viewType: UserListSettings.ViewType = UserListSettings.ViewType.LIST
    // Matched by equality in contains and remove, but by id in onSelectionChanged and
    // submitContent.
    val selectedItems = ArrayList<ContentItem>()
    // Written by updateItemProgress and read by submitContent when syncProgress is set; this class
    // never removes entries.
    private val progressById = mutableMapOf<String, Int>()

    /** Upload progress by item id, kept across submits. */
    val uploadProgress: MutableMap<String, Int> get() = progressById

    /** Rows follow [selectedItems] again after it was changed from outside. */
    val onSelectionChanged: () -> Unit = {
        currentList.forEach { wrapper -> wrapper.update(selectedItems.any { it.id == wrapper.id }) }
    }

    /** Rows keep their ids (getItemId), so the list animates changes instead of rebinding all. */
    fun prepare() = setHasStableIds(true)

    /** The row of [item] (matched by id) shows it as it is now. */
    fun updateItem(item: ContentItem) {
        // Ids not in the current list are ignored.
        currentList.firstOrNull { it.id == item.id }?.update(item)
    }

    /** The files of [ids] wait to be uploaded again. */
    fun markForReupload(ids: List<String>) = currentList.forEach { wrapper ->
        val file = wrapper.contentItemFlow.value as? FileItem
        // Only FileItems are touched; the row gets a copy with status PENDING and progress 0.
        if (file != null && file.id in ids) wrapper.update(file.copy(status = SyncDataStatus.PENDING, progress = 0))
    }

    // The state before the toggle decides both the event (SELECT when the item was not selected)
    // and the flag written to the row found by id.
    private val selectionToggler: (ContentItem) -> Unit = { selectedItem ->
        val selected = selectedItems.contains(selectedItem)
        if (!selected) {
            selectedItems.add(selectedItem)
        } else {
            selectedItems.remove(selectedItem)
        }
        val event = if (!selected) SelectionEvent.SELECT else SelectionEvent.DESELECT
        onSelectionEvent(event)
        val index = currentList.indexOfFirst { it.id == selectedItem.id }
        currentList[index]?.update(!selected)
    }

    // Does nothing unless canMultiSelect allows it. The pressed item is selected before the mode
    // flag flips, and then every row is rebound so its taps start toggling selection.
    private val longPressSelector: (ContentItem) -> Unit = {
        if (canMultiSelect()) {
            selectionToggler(it)
            inSelectionMode = true
            notifyItemRangeChanged(0, currentList.size)
            onMultiSelectionEnable()
        }
    }

    fun removeItemById(itemId: String) {
        val pendingRemoval = currentList.indexOfFirst { currentItem -> currentItem.id == itemId }
        if (pendingRemoval != -1) {
            notifyItemChanged(pendingRemoval)
        }
    }

    // Ids not in the current list are ignored. Otherwise the value is stored for later submits
    // even when the row is not a FileItem, and only a FileItem row gets a copy carrying the new
    // progress.
    fun updateItemProgress(progress: Int, itemId: String) {
        val pendingUpdate = currentList.indexOfFirst { it.id == itemId }
        if (pendingUpdate != -1) {
            progressById[itemId] = progress
            val wrapper = getItem(pendingUpdate)
            val item = wrapper.contentItemFlow.value as? FileItem
            item?.let {
                wrapper.update(it.copy(progress = progress))
            }
        }
    }

    override fun getItemId(i: Int): Long {
        return currentList[i].hashCode().toLong()
    }

    override fun getItemViewType(i: Int): Int {
        return viewType.ordinal
    }

    override fun onBindViewHolder(viewHolder: BaseItemViewHolder<ContentItemWrapper, ContentItem>, position: Int) {
        val wrapper = getItem(position)
        // In selection mode, taps toggle selection and a long press does nothing; outside it, taps
        // open the item and a long press enters selection. The selected check compares the
        // wrapper's current item by equality.
        viewHolder
            .bind(
                wrapper,
                if (!inSelectionMode) onItemClick else selectionToggler,
                onMoreClick,
                if (!inSelectionMode) {
                    longPressSelector
                } else {
                    {}
                },
                { selectedItems.contains(wrapper.contentItemFlow.value) },
                {
                    // Unlike exitSelectionMode, this leaves selectedItems and the row flags as
                    // they are.
                    inSelectionMode = false
                    notifyItemRangeChanged(0, currentList.size)
                    onMultiSelectionDisable()
                },
                { inSelectionMode },
                onCancelClick,
            )
    }

    // Any view type other than the GRID and LIST ordinals gets a state holder.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseItemViewHolder<ContentItemWrapper, ContentItem> =
        if (viewType == UserListSettings.ViewType.GRID.ordinal) {
            GridViewHolder(
                ItemGridComposeBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_grid_compose, parent, false)
                ),
            )
        } else if (viewType == UserListSettings.ViewType.LIST.ordinal) {
            RowViewHolder(
                ItemRowComposeBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_row_compose, parent, false)
                ),
            )
        } else {
            StateViewHolder(
                ComponentStateBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.component_state, parent, false)
                )
            )
        }

    override fun onViewRecycled(holder: BaseItemViewHolder<ContentItemWrapper, ContentItem>) {
        holder.recycle()
    }

    // Clears only the selection flags; the mode flag stays as it was and no rebind happens.
    fun clearSelection() {
        selectedItems.clear()
        currentList.forEach {
            it.update(false)
        }
    }

    /** Leaves selection mode with nothing selected; rows are rebound so taps open items again. */
    fun exitSelectionMode() {
        clearSelection()
        inSelectionMode = false
        notifyItemRangeChanged(0, currentList.size)
        onMultiSelectionDisable()
    }

    // A locker counts when it is not outdated, and any other item when it is uploaded; the
    // previous selection is dropped first. No selection event is sent, and the mode flag is left
    // as it is.
    fun selectAllUploaded() {
        selectedItems.clear()
        val items = currentList.filter {
            val value = it.contentItemFlow.value
            if (value is LockerItem) {
                !value.isOutdated
            } else {
                value.isUploaded
            }
        }
        items.forEach {
            selectedItems.add(it.contentItemFlow.value)
            it.update(true)
        }
    }

    fun submitContent(
        content: List<ContentItem>,
        syncProgress: Boolean = false,
        searchQuery: String? = null,
        commitCallback: () -> Unit = {},
    ) {
        // Submitting null first makes the next list arrive as fresh inserts rather than as a diff
        // against the previous query's results.
        if (searchQuery != this.searchQuery) {
            submitList(null)
            this@ContentAdapter.searchQuery = searchQuery
        }
        // Selection is restored by id, so a refreshed item stays checked even when its data
        // changed.
        val listWrapper = content.map { contentItem: ContentItem ->
            ContentItemWrapper(contentItem.id, contentItem,
                selectedItems.find { it.id == contentItem.id } != null)
        }

        // Without syncProgress, or with no recorded progress, the list is submitted as built.
        if (syncProgress) {
            if (progressById.isEmpty()) {
                submitList(listWrapper) {
                    commitCallback()
                }
            } else {
                // Carry over progress recorded for files that are still in progress.
                listWrapper.forEach { wrapper ->
                    wrapper.contentItemFlow.value.let { contentItem ->
                        if (contentItem is FileItem && contentItem.inProgress()) {
                            if (progressById.containsKey(contentItem.id)) {
                                // The fresh item is changed in place before the submit, so the new
                                // row shows the stored value; for example, a recorded 40 replaces
                                // whatever progress the incoming FileItem carried, but only while
                                // that item reports inProgress.
                                contentItem.progress = progressById[contentItem.id]
                            }
                        }
                    }
                }

                submitList(listWrapper) {
                    commitCallback()
                }
            }
        } else {
            submitList(listWrapper) {
                commitCallback()
            }
        }

        currentHighlight = null
    }

    fun showEmptySharedState() {
        submitContent(
            listOf(
                StateItem(type = StateType.EMPTY_SHARED)
            )
        )
    }

    fun showErrorState(errorType: ErrorType?) {
        // Only a network error gives the connection state; null and every other type give the
        // generic one.
        val stateType = if (errorType is CommonType.NetworkError) {
            StateType.ERROR_CONNECTION
        } else {
            StateType.ERROR_GENERIC
        }
        submitContent(listOf(StateItem(type = stateType)), false)
    }

    fun showEmptyFolderState(
        canUpload: Boolean,
        canCreate: Boolean,
        onUpload: () -> Unit,
        onCreateFolder: () -> Unit,
    ) {
        submitContent(
            listOf(
                StateItem(
                    type = StateType.EMPTY_FOLDER,
                    isShared = canUpload,
                    isMoveMode = canCreate,
                    click = onUpload,
                    disabledClick = onCreateFolder,
                )
            )
        )
    }

    fun showEmptyLockerState(
        isMyLocker: Boolean,
        onUpload: () -> Unit,
        onCreateFolder: () -> Unit,
        onRequestUpload: () -> Unit,
        requestFilesState: ActionState,
        hasRequestCount: Boolean,
        isRequestLoading: Boolean,
    ) {
        // The request button shows only in a locker that is not the user's own, that has requests,
        // and whose request action is not hidden. For example, isMyLocker false and
        // hasRequestCount true with state HIDDEN still give no button.
        val showRequestDrop = !isMyLocker &&
                hasRequestCount &&
                requestFilesState != ActionState.HIDDEN

        submitContent(
            listOf(
                StateItem(
                    type = StateType.EMPTY_LOCKER,
                    isShared = isMyLocker,
                    click = onUpload,
                    disabledClick = onCreateFolder,
                    useSecondaryButton = showRequestDrop,
                    secondaryActionState = requestFilesState,
                    secondaryButtonLabel = 2132017921,
                    secondaryButtonClick = onRequestUpload,
                    isEditor = isRequestLoading,
                )
            )
        )
    }

    fun showEmptyCloudState(onUpload: () -> Unit) {
        submitContent(
            listOf(
                StateItem(
                    type = StateType.EMPTY_CLOUD,
                    click = onUpload,
                )
            )
        )
    }

    fun selectItemsByIds(ids: List<String>) {
        if (ids.isEmpty()) return

        // Each id is mapped to its position and sorted, and the span from the lowest to the
        // highest position is rebound. For example, positions 2 and 7 rebind six rows, including
        // rows 3 to 6 that were not named.
        val indices = ids
            .map { id ->
                currentList.indexOfFirst { currentItem -> currentItem.id == id }
            }
            .sorted()

        if (indices.size > 1) {
            notifyItemRangeChanged(indices.first(), indices.last() - indices.first() + 1)
        } else if (indices.size == 1) {
            notifyItemChanged(indices.first())
        }
    }
}
