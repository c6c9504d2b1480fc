/*
 * Holds the empty-state body used as the content of CreateRequestButton's Scaffold. It is one
 * composable lambda, created once and stored in emptyStateContent. The lambda fills the area with
 * a background-colored column centered both ways, holding an image, a one-line title and a
 * one-line description. The Scaffold's padding values are applied inside the background, and the
 * lambda compares them itself to decide whether it can skip.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

object RequestFilesSingletons {
    /**
     * As an object property this is built once, so every Scaffold call gets the same lambda
     * instance.
     */
    val emptyStateContent: Function3<PaddingValues, Composer, Int, Unit> =
        composableLambdaInstance(-1072515008, false, RequestFilesContentLambda)

    // Centered image with a title and a description, shown as the scaffold content
    object RequestFilesContentLambda : Function3<PaddingValues, Composer, Int, Unit> {
        override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
            // If the caller reported nothing for paddingValues, the composer checks it: 4 when it
            // changed, 2 when it matches the last composition.
            val effectiveChanged = if ((changed and 0xe) == 0) {
                changed or if (composer.changed(paddingValues)) 4 else 2
            } else {
                changed
            }

            // Example: caller bits 0x10 with unchanged padding give 0x12, which is 18 under the
            // 0x5b mask, so the body is skipped. Caller bits 0 give 2, so the body runs.
            if ((effectiveChanged and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Background comes before padding in the chain, so the color also covers the
                // padded area under the bars.
                val columnModifier = Modifier.fillMaxSize().wrapContentHeight()
                    .background(composer.consume(LocalAppColors).background, RectangleShape)
                    .padding(paddingValues)
                composer.startReplaceableGroup(-483455358)
                // Children are gathered at the vertical center and centered horizontally.
                val measurePolicy = columnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val columnContent = modifierMaterializerOf(columnModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // On first composition a new node is built; later compositions reuse the existing
                // one.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only when inserting or when it changed since the last
                // composition.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                columnContent(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)

                // The image has no content description and takes its other settings from defaults.
                Image(painterResource(2131231317, composer), null, null, null, null, 0.0f, null, composer, 56, 124)

                // fillMaxWidth followed by wrapContentWidth lets the text keep its own width while
                // it is centered across the full width.
                val titleBase = Modifier.fillMaxWidth().wrapContentWidth()
                val titleTop = dimensionResource(2131166002, composer)
                val titleModifier = titleBase.padding(
                    start = dimensionResource(2131166002, composer),
                    top = titleTop,
                    end = dimensionResource(2131166002, composer),
                )
                val title = stringResource(2132017921, composer)
                val titleStyle = composer.consume(LocalAppTypography).heading
                // The title uses the primary text color and the heading style, clipped to one line
                // with an ellipsis.
                Text(
                    title, titleModifier, composer.consume(LocalAppColors).textPrimary, 0L, null, null, null, 0L,
                    null, null, 0L, TextOverflow.Ellipsis, false, 1, 0, null, titleStyle, composer, 0, 3120, 55288
                )

                val descriptionBase = Modifier.fillMaxWidth().wrapContentWidth()
                // The description's top gap uses a different dimension from the title's; both
                // share the same side padding.
                val descriptionTop = dimensionResource(2131166039, composer)
                val descriptionModifier = descriptionBase.padding(
                    start = dimensionResource(2131166002, composer),
                    top = descriptionTop,
                    end = dimensionResource(2131166002, composer),
                )
                val description = stringResource(2132017925, composer)
                val descriptionStyle = composer.consume(LocalAppTypography).body
                // The description uses the secondary text color and the body style, also limited
                // to one line.
                Text(
                    description, descriptionModifier, composer.consume(LocalAppColors).textSecondary, 0L, null, null,
                    null, 0L, null, null, 0L, TextOverflow.Ellipsis, false, 1, 0, null, descriptionStyle, composer, 0,
                    3120, 55288
                )

                // Closes the content group, the node and the two outer groups in the reverse of
                // their opening, which the composer's group structure requires.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }
}
