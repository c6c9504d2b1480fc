/*
 * Draws a content item in Compose as a list row or a grid cell. Both public entry points delegate
 * to the same private ContentItemView, handing it the wrapper, three callbacks and the selecting
 * flag. The item and its selection come from the wrapper's flows, so the view recomposes when
 * either emits. Every tap reports the current item to the caller, which decides whether it opens
 * or toggles selection.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.contentlist2.ContentItemIcon
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.ContentItemWrapper
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.ui.R

/**
 * One content item in the list (the form RowViewHolder calls): a tap opens it, or while selecting
 * toggles it; a long press starts selecting; "more" opens its actions. Its icon shows its kind, or a
 * file's thumbnail once fetched. A file in transfer shows its progress.
 */
@Composable
fun ContentItemRow(
    wrapper: ContentItemWrapper,
    onItemClick: (ContentItem) -> Unit,
    onMoreClick: (ContentItem) -> Unit,
    onLongPress: (ContentItem) -> Unit,
    onSelectionEnd: () -> Unit,
    isSelecting: Boolean,
    onNameClick: (String) -> Unit,
) = ContentItemView(wrapper, onItemClick, onMoreClick, onLongPress, isSelecting)

/** The grid cell of a content item: the same content and taps as its row. */
@Composable
fun ContentItemGrid(
    wrapper: ContentItemWrapper,
    onItemClick: (ContentItem) -> Unit,
    onMoreClick: (ContentItem) -> Unit,
    onLongPress: (ContentItem) -> Unit,
    isSelected: Boolean,
    onSelectionEnd: () -> Unit,
    isSelecting: Boolean,
    onNameClick: (String) -> Unit,
) = ContentItemView(wrapper, onItemClick, onMoreClick, onLongPress, isSelecting)

/**
 * Needs the experimental-API opt-in because combinedClickable is used for both tap and long press.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ContentItemView(
    wrapper: ContentItemWrapper,
    onItemClick: (ContentItem) -> Unit,
    onMoreClick: (ContentItem) -> Unit,
    onLongPress: (ContentItem) -> Unit,
    isSelecting: Boolean,
) {
    // No initial value is given, so the wrapper's flows must provide a current value themselves.
    // Callbacks read item at tap time and therefore get the latest emitted item.
    val item by wrapper.contentItemFlow.collectAsState()
    val selected by wrapper.isSelectedFlow.collectAsState()
    Row(
        Modifier.fillMaxWidth()
            .combinedClickable(onClick = { onItemClick(item) }, onLongClick = { onLongPress(item) })
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox shows selection from isSelectedFlow, not local state. Changing it calls
        // onItemClick, so checking the box and tapping the row take the same path.
        if (isSelecting) Checkbox(checked = selected, onCheckedChange = { onItemClick(item) })
        ContentItemIcon(item, iconModifier = Modifier.size(40.dp))
        Column(Modifier.weight(1f)) {
            Text(item.title)
            // Only a FileItem whose inProgress() is true gives a progress. For example, progress
            // 45 draws 45 / 100f = 0.45 of the bar, so values are treated as 0 to 100.
            val progress = (item as? FileItem)?.takeIf { it.inProgress() }?.progress
            if (progress != null) LinearProgressIndicator(progress = { progress / 100f })
        }
        // The "more" button is dropped while selecting, so actions for one item are not reachable
        // during multi-selection.
        if (!isSelecting) {
            IconButton(onClick = { onMoreClick(item) }) { Icon(painterResource(R.drawable.ic_more), contentDescription = null) }
        }
    }
}
