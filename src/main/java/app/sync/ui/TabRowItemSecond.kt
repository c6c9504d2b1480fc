package app.sync.ui

import F.LazyItemScope
import T.Composer
import T.d1_2
import T.x1_2
import T.z1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import sync.presentation.UiSyncData
import app.theme.LocalAppColors

/**
 * Item content for the unfinished section: a column holding the sync item and a divider.
 */
class TabRowItemSecond(
    val tabs: List<UiSyncData>,
    val callbacks: SyncEventListener,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Scope and index change bits are filled in the same way as in the pending row: 4 or 2 for
        // scope, 32 or 16 for index.
        if (changed and 0xe == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 146 means nothing relevant changed, so the row is skipped when skipping is allowed.
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws if index is outside tabs; the count given to the list keeps it in range.
            val tab = tabs[index]
            composer.startReplaceableGroup(-1136322501)
            val columnModifier = LazyItemScope.b(scope, Modifier)
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = E.p_2.a(E.d_2.c, e0.a_2.a_3.n, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val content = w0.z_2.c(columnModifier)
            if (composer.applier == null) {
                x1_2.b()
            }
            composer.startReusableNode()
            // New node on insert, reuse of the existing one otherwise.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            z1_2.a(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            z1_2.a(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // Key hash is set only on insert or when it differs from the remembered value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                E.I0_2.a(keyHash, composer, keyHash, setKeyHash)
            }
            i2.a_2.g(0, content, d1_2(composer), composer, 2058660585)
            val rowModifier = androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.layout.e_2.p(androidx.compose.foundation.layout.e_2.e(Modifier)),
                0.0f,
                A3.e_2.k(2131166044, composer),
                1
            )
            val title = tab.title
            val listener = callbacks
            // Differs from the pending row only in the actions built from the listener and item.
            val primaryAction = SyncItemAction(0, listener, tab)
            val secondaryAction = O.O_2(1, listener, tab)
            SyncItem(
                rowModifier,
                title,
                tab.icon,
                tab.type,
                tab.subtitle,
                tab.progress,
                tab.status,
                null,
                primaryAction,
                secondaryAction,
                composer,
                0,
                128
            )
            R.S_2.a(null, 0.0f, composer.consume(LocalAppColors).divider(), composer, 0, 3)
            // End calls mirror the start calls in reverse; their count and order must match.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
