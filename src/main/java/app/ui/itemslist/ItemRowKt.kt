/*
 * Renders one grid cell for an item: a bordered card of fixed height holding ItemRowBody, with the
 * item's title centered below it. The whole column is clickable, and tap and long-press run
 * through ItemToggleAction and ItemClickAction, which behave differently depending on enabled.
 * onSecondaryClick reaches only the card's button, while onToggle is shared by tap, long-press and
 * the checkbox.
 */
package app.ui.itemslist

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.contentlist2.ItemUI
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ItemRow(
    modifier: Modifier = Modifier,
    content: ItemUI,
    enabled: Boolean,
    onToggle: (String, Boolean) -> Unit,
    onClick: (ItemUI) -> Unit,
    onSecondaryClick: (ItemUI) -> Unit,
    onAction: () -> Unit
) {
    // With enabled true, a tap flips selection, so an unselected item calls onToggle(id, true) and
    // a long-press does nothing. With enabled false, a tap calls onClick(content), and a
    // long-press calls onAction and then onToggle with the negated selection.
    Column(
        modifier = modifier
            .testTag("itemsList-button-click")
            .fillMaxWidth()
            .combinedClickable(
                role = Role.Button,
                onLongClick = ItemClickAction(enabled, onAction, onToggle, content),
                onClick = ItemToggleAction(enabled, onClick, content, onToggle, 0)
            )
    ) {
        val cardModifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(2131165360))
        val shape = RoundedCornerShape(dimensionResource(2131166033))
        val border = dimensionResource(2131165273)
        ConstraintLayout(
            modifier = cardModifier
                .border(BorderStroke(border, LocalAppColors.current.background), shape)
                .align(Alignment.CenterHorizontally)
        ) {
            ItemRowBody(content, enabled, modifier, onToggle, onSecondaryClick)
        }

        // The title is kept to one ellipsized line, so a long title never adds rows below the
        // card.
        Text(
            text = content.item.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(2131166043)),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.subtitle
        )
    }
}
