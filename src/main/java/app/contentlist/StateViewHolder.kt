/*
 * Fills a shared state layout with an error or empty message chosen by the StateType of the bound
 * item. bind reads the wrapper's current value and picks one of five cases, each setting image,
 * title, text and possibly buttons through the stateview helpers. Values that are not a StateItem,
 * and unmatched types, change nothing. The item callbacks from the list are ignored here; only the
 * StateItem's own click handlers are wired.
 */
package app.contentlist

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.ContentItemWrapper
import com.quarolia.domain.model.locker.contentitem.StateItem
import com.quarolia.domain.model.locker.contentitem.StateType
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ComponentStateBinding
import stateview.showEmptyLockerState
import stateview.showEmptyState
import stateview.showErrorState

internal class StateViewHolder(private val binding: ComponentStateBinding) :
    BaseItemViewHolder<ContentItemWrapper, ContentItem>(binding.root) {

    override fun bind(
        model: ContentItemWrapper,
        onItemClick: (ContentItem) -> Unit,
        onMoreClick: (ContentItem) -> Unit,
        longPressStarted: (ContentItem) -> Unit,
        longPressClicked: (ContentItem) -> Boolean,
        isSelecting: () -> Unit,
        isShareEnabled: (ContentItem) -> Boolean,
        changeItemName: (String) -> Unit
    ) {
        // Read once from the flow; a later emission does not redraw this holder until it is bound
        // again.
        val value: ContentItem = model.contentItemFlow.value
        val context = binding.root.context
        // The as? cast gives null for any non-StateItem, which falls into the else branch, so the
        // holder keeps whatever state it showed before.
        when ((value as? StateItem)?.type) {
            StateType.ERROR_CONNECTION -> {
                binding.showErrorState(
                    R.drawable.ic_error_network,
                    context.getString(R.string.state_network_error),
                    context.getString(R.string.error_something_went_wrong)
                )
            }

            StateType.ERROR_GENERIC -> {
                binding.showErrorState(
                    R.drawable.ic_error_generic,
                    context.getString(R.string.error_generic_title),
                    context.getString(R.string.error_generic_desc)
                )
            }

            // The unchecked casts in this and the later branches cannot fail, since a non-null
            // type means the as? above already succeeded.
            StateType.EMPTY_FOLDER -> {
                val item = value as StateItem
                // Move mode swaps the description, and the Boolean is true only when the folder is
                // neither shared nor in move mode; for example isShared=false, isMoveMode=true
                // gives the move text and false.
                binding.showEmptyState(
                    R.drawable.empty_locker_folder,
                    context.getString(R.string.folder_empty_title),
                    context.getString(
                        if (item.isMoveMode) R.string.folder_contents_move_empty_desc else R.string.folder_contents_empty_desc
                    ),
                    context.getString(R.string.folder_contents_view_files),
                    !item.isShared && !item.isMoveMode,
                    item.click,
                    item.disabledClick
                )
            }

            StateType.EMPTY_LOCKER -> {
                val item = value as StateItem
                val title = context.getString(R.string.locker_list_empty_title)
                // Shared lockers show the revoke text; others reuse the empty-folder description.
                val subheading = context.getString(
                    if (item.isShared) R.string.locker_list_share_locker_desc_revoke else R.string.folder_contents_empty_desc
                )
                val buttonText = context.getString(R.string.folder_contents_view_files)
                // The Boolean is true for unshared lockers or shared ones where the user is
                // editor; isShared=true with isEditor=false gives false. The secondary button's
                // label, state, click and visibility all come from the item.
                showEmptyLockerState(
                    R.drawable.empty_locker,
                    item.secondaryButtonLabel,
                    item.secondaryActionState,
                    binding,
                    item.click,
                    item.disabledClick,
                    item.secondaryButtonClick,
                    title,
                    subheading,
                    buttonText,
                    !item.isShared || item.isEditor,
                    item.useSecondaryButton
                )
            }

            StateType.EMPTY_CLOUD -> {
                // Only the click handler is passed by name, so the helper's remaining parameters
                // keep their defaults.
                binding.showEmptyState(
                    R.drawable.empty_cloud,
                    context.getString(R.string.cloud_content_empty_title),
                    context.getString(R.string.cloud_content_empty_desc),
                    context.getString(R.string.cloud_content_empty_dialog_add_folder),
                    onClick = (value as StateItem).click
                )
            }

            StateType.EMPTY_SHARED -> {
                // No click handler is given, so this state offers no item action.
                binding.showEmptyState(
                    R.drawable.empty_shared,
                    context.getString(R.string.shared_empty_title),
                    context.getString(R.string.shared_empty_desc)
                )
            }

            else -> Unit
        }
    }

    /**
     * No-op: this holder keeps no resources that need releasing.
     */
    override fun recycle() { }

    companion object
}
