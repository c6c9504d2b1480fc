/*
 * Draws one entry of a lazy list of sync items. It takes syncItems[idx] and lays out a column that
 * holds a SyncItemRow for that item with a divider beneath it. The incoming change bits in changed
 * are widened into dirty, and the body is skipped only when those bits and composer.u() allow it.
 * The click handlers are built for each item from actions and the chosen UiSyncData.
 */
package app.sync.ui

import Jb.RequestFilesLambda
import T.d1_2
import T.x1_2
import T.z1_2

import androidx.compose.ui.node.c_2

import sync.presentation.UiSyncData

import app.theme.AppColors
import app.theme.LocalAppColors

/**
 * Item content for a lazy list of sync items: one item row followed by a divider.
 */
class SyncItemContent(
    val syncItems: List<UiSyncData>,
    val actions: ItemClickAction
) : Function4<F.d_2,Int,T.k,Int,Unit> {
    /**
     * The bit tests below read changed as packed flags: the bits in 0xe belong to itemScope and
     * those in 0x70 belong to idx. Each group is filled in from composer.J or composer.j only when
     * the caller left it at zero.
     */
    override operator fun invoke(
        itemScope: F.d_2,
        idx: Int,
        composer: T.k,
        changed: Int
    ) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.J(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.j(idx)) 32 else 16
        }
        // Worked case: with changed set to 0, dirty ends as 18, 20, 34 or 36. None of these has
        // the 128 bit that 146 needs, so the row is always built, and the skip through
        // composer.x() needs the caller to pass those bits in changed.
        if ((dirty and 0x2db) == 146 && composer.u()) {
            composer.x()
        } else {
            // An idx outside syncItems throws IndexOutOfBoundsException before any composer call
            // for this item.
            val uiSyncData = syncItems[idx]
            composer.f(-1136326272)
            val modifierCompanion = androidx.compose.ui.e_2.a_2.b
            val itemModifier = F.d_2.b(itemScope, modifierCompanion)
            // Column layout node
            composer.f(-483455358)
            val verticalArrangement = E.d_2.c
            val columnMeasurePolicy = E.p_2.a(verticalArrangement, e0.a_2.a_3.n, composer)
            composer.f(-1323940314)
            val compositeKeyHash = composer.D()
            val compositionLocalMap = composer.A()
            val constructor = c_2.a_2.b_4
            val materializedModifier = w0.z_2.c(itemModifier)
            if (composer.w() == null) {
                x1_2.b()
                throw NullPointerException()
            }
            composer.t()
            // composer.n() decides whether constructor builds the node or composer.B() runs
            // instead. The same check below forces the key-hash write, which otherwise runs only
            // when composer.g() differs from compositeKeyHash.
            if (composer.n()) {
                composer.c(constructor)
            } else {
                composer.B()
            }
            z1_2.a(composer, c_2.a_2.f_4, columnMeasurePolicy)
            z1_2.a(composer, c_2.a_2.e_4, compositionLocalMap)
            val setCompositeKeyHash = c_2.a_2.i
            if (composer.n() || composer.g() != compositeKeyHash) {
                E.I0_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            i2.a_2.g(0, materializedModifier, d1_2(composer), composer, 2058660585)
            val modifier = androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.layout.e_2.e(modifierCompanion),
                0.0f,
                A3.e_2.k(2131166044, composer),
                1
            )
            val title = uiSyncData.title
            // Both handlers capture actions and this specific uiSyncData, so a click acts on the
            // item that was shown at idx.
            val onFileNameClick = UploadRawClickListener(actions, uiSyncData)
            val onCancelClick = RequestFilesLambda(3, actions, uiSyncData)
            SyncItemRow(
                modifier,
                title,
                uiSyncData.status,
                uiSyncData.progress,
                uiSyncData.size,
                uiSyncData.date,
                uiSyncData.details,
                null,
                onFileNameClick,
                onCancelClick,
                composer,
                0,
                128
            )
            R.S_2.a(
                null,
                0.0f,
                (composer.s(LocalAppColors) as AppColors).divider,
                composer,
                0,
                3
            )
            // Keep these closing calls in step with the composer.f, composer.t and node calls
            // above whenever the layout body is changed.
            composer.H()
            composer.I()
            composer.H()
            composer.H()
            composer.H()
        }
    }
}
