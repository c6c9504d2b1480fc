package app.sync.ui

import F.LazyItemScope
import T.Composer
import T.d1_2
import T.x1_2
import T.z1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import itemactions.SyncItemCallback
import sync.presentation.UiSyncData
import app.theme.LocalAppColors

/**
 * Item content for the pending section: a column holding the sync item and a divider.
 */
class TabRowItemFirst(
    val tabs: List<UiSyncData>,
    val callbacks: SyncEventListener,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0xe carry the scope's change state; when the caller left them unset, the scope is
        // compared here and 4 (changed) or 2 (same) is recorded.
        if (changed and 0xe == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // Bits 0x70 do the same for index, recording 32 when it changed and 16 when it did not.
        if (changed and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 146 means both scope and index are known unchanged, so the whole item can be skipped
        // while the composer allows skipping.
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws if index is outside tabs; the lazy list only passes indexes below the count
            // it was given.
            val tab = tabs[index]
            composer.startReplaceableGroup(-1136324428)
            val columnModifier = LazyItemScope.b(scope, Modifier)
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = E.p_2.a(E.d_2.c, e0.a_2.a_3.n, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val content = w0.z_2.c(columnModifier)
            // A node can only be emitted when an applier is present.
            if (composer.applier == null) {
                x1_2.b()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            z1_2.a(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            z1_2.a(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insert or when the remembered one differs, so an
            // unchanged node is not updated again.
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
            // Primary and secondary actions capture the listener and this item, so each row
            // reports its own data.
            val primaryAction = SyncItemCallback(2, listener, tab)
            val secondaryAction = T.u_2(1, listener, tab)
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
            // The divider colour is read from the theme, so every row follows the current app
            // colours.
            R.S_2.a(null, 0.0f, composer.consume(LocalAppColors).divider(), composer, 0, 3)
            // Groups close in the reverse order they were opened; a missing or reordered end call
            // corrupts the composition.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
