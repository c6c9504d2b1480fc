/*
 * Lays out the inside of an item card. The item's content icon fills the card, and one overlay
 * control sits in a bottom corner. Which control appears depends on enabled, so the same two refs
 * serve both branches.
 */
package app.ui.itemslist

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.contentlist2.ContentItemIcon
import app.contentlist2.ItemUI
import app.settingsui.QueryStateUpdater

@Composable
fun ConstraintLayoutScope.ItemRowBody(
    item: ItemUI,
    enabled: Boolean,
    modifier: Modifier,
    onToggle: (String, Boolean) -> Unit,
    onClick: (ItemUI) -> Unit
) {
    // There are two refs: one for the full-size icon, and one shared by whichever overlay control
    // is drawn.
    val (previewRef, actionRef) = createRefs()
    ContentItemIcon(
        item.item,
        Modifier.constrainAs(previewRef, FillParentConstraints),
        Modifier.fillMaxHeight().fillMaxWidth()
    )
    // When enabled, a checkbox shows isSelected. Otherwise a button passes the item to onClick and
    // holds the preview icon.
    if (enabled) {
        Checkbox(
            checked = item.isSelected,
            onCheckedChange = QueryStateUpdater(1, onToggle, item),
            modifier = Modifier
                .size(dimensionResource(2131165359))
                .padding(dimensionResource(2131165358))
                .constrainAs(actionRef, StartBottomConstraints)
        )
    } else {
        // This branch builds on the caller's modifier, while the checkbox starts from a fresh
        // Modifier.
        IconButton(
            onClick = { onClick(item) },
            modifier = modifier
                .testTag("itemsList-button-more")
                .constrainAs(actionRef, EndBottomConstraints)
        ) {
            ItemPreviewIcon(item)
        }
    }
}
