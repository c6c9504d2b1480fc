/*
 * Composable that draws one locker entry as a full-width row. The row holds a spacer, an icon
 * chosen from the item's sharing flags, another spacer, and a column with a title and a details
 * line of size and modification time. The row and the column are emitted as layout nodes inside
 * nested groups, which are closed in the reverse order of opening. There is no skip check, so each
 * call recomposes the row. At the end a SwitchableContentLambda with index 0 is registered so the
 * runtime can call LockerItemRow again.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import com.quarolia.domain.model.locker.contentitem.LockerItem

fun LockerItemRow(
    modifier: Modifier,
    item: LockerItem,
    composer: Composer,
    changed: Int,
) {
    val composer = composer.startRestartGroup(-1853238578)
    val rowModifier = Modifier.fillMaxWidth().wrapContentHeight()
    composer.startReplaceableGroup(693286680)
    // Children are placed from the start edge and centered vertically.
    val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer)
    composer.startReplaceableGroup(-1323940314)
    val rowKeyHash = composer.compoundKeyHash
    val rowLocalMap = composer.currentCompositionLocalMap
    val factory = ComposeUiNode.Constructor
    val rowContent = modifierMaterializerOf(rowModifier)
    val applier = composer.applier
    // The applier is only type-checked here; the same value is checked again for the column below.
    if (applier !is Applier<*>) {
        invalidApplier()
    }
    composer.startReusableNode()
    // On first composition a new node is built from the factory; on later ones the existing node
    // is reused.
    if (composer.inserting) {
        composer.createNode(factory)
    } else {
        composer.useNode()
    }
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocals)
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    // The key hash is written to the node only when inserting or when it differs from the
    // remembered value, so an unchanged recomposition does no extra write.
    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
        composer.updateRememberedValue(rowKeyHash)
        composer.apply(rowKeyHash, setCompositeKeyHash)
    }
    // Applies the row's modifier to the node before any child is emitted.
    rowContent(SkippableUpdater(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)

    Spacer(Modifier.width(dimensionResource(2131166002, composer)), composer, 0)
    val iconModifier = Modifier.width(dimensionResource(2131165382, composer))
        .height(dimensionResource(2131165381, composer))
    Image(
        painterResource(
            if (item.isSharedLocker && item.isShareOwner || item.isShareRead) 2131231106 else 2131231101,
            composer,
        ),
        null, iconModifier, null, null, 0.0f, null, composer, 56, 120
    )
    Spacer(Modifier.width(dimensionResource(2131166002, composer)), composer, 0)

    val columnModifier = Modifier.fillMaxWidth().wrapContentHeight()
    composer.startReplaceableGroup(-483455358)
    // Column children are stacked around the vertical center and aligned to the start edge.
    val columnPolicy = columnMeasurePolicy(Arrangement.Center, Alignment.Start, composer)
    composer.startReplaceableGroup(-1323940314)
    val columnKeyHash = composer.compoundKeyHash
    val columnLocalMap = composer.currentCompositionLocalMap
    val columnContent = modifierMaterializerOf(columnModifier)
    // Reuses the applier read for the row.
    if (applier !is Applier<*>) {
        invalidApplier()
    }
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(factory)
    } else {
        composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
    Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocals)
    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
        composer.updateRememberedValue(columnKeyHash)
        composer.apply(columnKeyHash, setCompositeKeyHash)
    }
    columnContent(SkippableUpdater(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)

    val titleModifier = Modifier.fillMaxWidth().wrapContentHeight()
    val title = item.title
    // The title stays on one line with an ellipsis and uses the theme's itemTitle style.
    Text(
        title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Ellipsis, false, 1, 0,
        null, composer.consume(LocalAppTypography).itemTitle, composer, 0, 3120, 55292
    )
    Spacer(Modifier.height(dimensionResource(2131166042, composer)), composer, 0)

    val detailsModifier = Modifier.fillMaxWidth().wrapContentHeight()
    composer.startReplaceableGroup(925518149)
    // Joins size and time with a bullet. For example, size "2 MB" and modtime "Today" give "2 MB •
    // Today", while an empty modtime leaves just "2 MB".
    val details = String.format(
        "%s%s",
        item.fileSize,
        if (item.modtime.isNotEmpty()) " \u2022 " + item.modtime else ""
    )
    composer.endReplaceableGroup()
    val detailsStyle = composer.consume(LocalAppTypography).bodyXs
    // Details use the theme's secondary text color and bodyXs style, also limited to one line.
    Text(
        details, detailsModifier, composer.consume(LocalAppColors).textSecondary, 0L, null, null, null, 0L, null,
        null, 0L, TextOverflow.Ellipsis, false, 1, 0, null, detailsStyle, composer, 0, 3120, 55288
    )

    // closes the column
    composer.endReplaceableGroup()
    // endNode must come after the content group closes and before the two outer groups close,
    // mirroring startReusableNode.
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()

    // closes the row
    composer.endReplaceableGroup()
    // Same closing order as the column: content group, node, then the two groups opened before the
    // node.
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()

    // A null result means no restart callback is needed for this scope.
    val scopeUpdate = composer.endRestartGroup()

    if (scopeUpdate != null) {
        scopeUpdate.updateScope(SwitchableContentLambda(Modifier, changed, 0, item))
    }
}
