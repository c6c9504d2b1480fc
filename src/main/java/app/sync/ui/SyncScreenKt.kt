package app.sync.ui

import Gc.TabTitleLambda

import O.SelectTabLambda

import R.Z2_2
import R.l2_2
import R.u2_2

import T.d1_2
import T.x1_2
import T.z1_2

import androidx.compose.ui.node.c_2

import sync.presentation.SyncViewState
import sync.presentation.UiSyncData

import app.theme.AppColors
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

import z0.X0_2

/**
 * Shows either an empty-state message or the four section lists for one tab; tabIndex 1 is treated
 * as the downloads tab, and every other value as uploads.
 */
fun SyncStatusContent(
    tabIndex: Int,
    inProgressList: c0.t_2<UiSyncData>,
    unfinishedList: c0.t_2<UiSyncData>,
    pendingList: c0.t_2<UiSyncData>,
    completedList: c0.t_2<UiSyncData>,
    scope: F.M_2?,
    inProgressExpanded: Boolean,
    unfinishedExpanded: Boolean,
    completedExpanded: Boolean,
    pendingExpanded: Boolean,
    callbacks: TabCallbacksImpl?,
    composer: T.k,
    changed: Int,
    changed1: Int
): Unit {
    val composerImpl = composer.q(-748381306)
    // Ten parameters share changed in 3-bit groups starting at bit 1; callbacks alone is tracked
    // in changed1.
    var dirty = changed
    if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.j(tabIndex)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (composerImpl.J(inProgressList)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or if (composerImpl.J(unfinishedList)) 256 else 128
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (composerImpl.J(pendingList)) 2048 else 1024
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or if (composerImpl.J(completedList)) 16384 else 8192
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or if (composerImpl.J(scope)) 131072 else 65536
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or if (composerImpl.d(inProgressExpanded)) 1048576 else 524288
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or if (composerImpl.d(unfinishedExpanded)) 8388608 else 4194304
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or if (composerImpl.d(completedExpanded)) 67108864 else 33554432
    }
    if ((changed and 0x70000000) == 0) {
        dirty = dirty or if (composerImpl.d(pendingExpanded)) 536870912 else 268435456
    }
    var dirty1 = changed1
    if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or if (composerImpl.J(callbacks)) 4 else 2
    }
    // Skipping needs every group in both words to report unchanged, plus permission from the
    // composer; a single changed input forces the whole body to run.
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0xb) == 2 && composerImpl.u()) {
        composerImpl.x()
    } else {
        val isDownloadsTab = tabIndex == 1
        // The empty state is shown only when all four lists are empty; one item in any list shows
        // the lists instead.
        if (inProgressList.isEmpty() && unfinishedList.isEmpty() && pendingList.isEmpty() && completedList.isEmpty()) {
            // Empty state: icon, title and a hint for the current tab
            composerImpl.f(-124114179)
            val modifierCompanion = androidx.compose.ui.e_2.a_2.b
            val emptyModifier = androidx.compose.foundation.layout.e_2.d(modifierCompanion)
            val verticalArrangement = E.d_2.e
            val horizontalAlignment = e0.a_2.a_3.o
            composerImpl.f(-483455358)
            val columnMeasurePolicy = E.p_2.a(verticalArrangement, horizontalAlignment, composerImpl)
            composerImpl.f(-1323940314)
            val compositeKeyHash = composerImpl.N
            val compositionLocalMap = composerImpl.R()
            val constructor = c_2.a_2.b_4
            val materializedModifier = w0.z_2.c(emptyModifier)
            if (composerImpl.a == null) {
                x1_2.b()
                throw NullPointerException()
            }
            composerImpl.t()
            if (composerImpl.M) {
                composerImpl.c(constructor)
            } else {
                composerImpl.B()
            }
            z1_2.a(composerImpl, c_2.a_2.f_4, columnMeasurePolicy)
            z1_2.a(composerImpl, c_2.a_2.e_4, compositionLocalMap)
            val setCompositeKeyHash = c_2.a_2.i
            if (composerImpl.M || composerImpl.f0() != compositeKeyHash) {
                unnamed.a_2.c(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            unnamed.b_2.c(0, materializedModifier, d1_2(composerImpl), composerImpl, 2058660585)
            val painter = D0.d_2.a(2131231329, composerImpl)
            R.a0_2.a(painter, null, null, j0.D_2.h, composerImpl, 3128, 4)
            A3.a_2.g(composerImpl, androidx.compose.foundation.layout.e_2.k(modifierCompanion, A3.e_2.k(2131166002, composerImpl)))
            val typographyLocal = LocalAppTypography
            val titleBaseStyle = (composerImpl.s(typographyLocal) as AppTypography).title
            val fontWeight = L0.I_2.d
            val titleStyle = G0.E_2.b(titleBaseStyle, 0L, 0L, fontWeight, null, 0L, null, 0L, null, 16777211)
            val titleText = D0.e_2.x(2132017438, composerImpl)
            val textAlign = R0.h_2.e
            Z2_2.b(
                titleText, null, 0L, 0L, null, null, null, 0L, null, R0.h_2(textAlign), 0L, 0, false, 0, 0, null,
                titleStyle, composerImpl, 0, 0, 65022
            )
            A3.a_2.g(composerImpl, androidx.compose.foundation.layout.e_2.k(modifierCompanion, A3.e_2.k(2131166002, composerImpl)))
            val messageModifier = androidx.compose.foundation.layout.d_2.h(
                modifierCompanion,
                A3.e_2.k(2131165370, composerImpl),
                0.0f,
                2
            )
            val messageStyle = G0.E_2.b(
                (composerImpl.s(typographyLocal) as AppTypography).body,
                (composerImpl.s(LocalAppColors) as AppColors).secondaryText,
                0L, fontWeight, null, 0L, null, 0L, null, 16777210
            )
            // The hint text depends on the tab: one string for downloads, another for uploads.
            Z2_2.b(
                D0.e_2.x(if (isDownloadsTab) 2132017431 else 2132017444, composerImpl),
                messageModifier,
                0L,
                S0.o_2.u(4294967296L, A3.e_2.k(2131166069, composerImpl)),
                null, null, null, 0L, null, R0.h_2(textAlign), 0L, 0, false, 0, 0, null,
                messageStyle, composerImpl, 0, 0, 65012
            )
            // Closes the column node and the groups opened for the empty state, in reverse order
            // of opening.
            D3.e_2.h(composerImpl, false, true, false, false)
            composerImpl.W(false)
        } else {
            composerImpl.f(-124112671)
            // SyncListContent takes completedList before pendingList, the reverse of this
            // function's parameter order, so the arguments are swapped here on purpose to match.
            SyncListContent(
                inProgressList,
                unfinishedList,
                completedList,
                pendingList,
                isDownloadsTab,
                scope,
                inProgressExpanded,
                unfinishedExpanded,
                completedExpanded,
                pendingExpanded,
                callbacks,
                composerImpl,
                (dirty shr 3 and 0x7e)
                        or (dirty shr 6 and 0x380)
                        or (dirty and 0x1c00)
                        or (dirty and 0x70000)
                        or (dirty and 0x380000)
                        or (dirty and 0x1c00000)
                        or (dirty and 0xe000000)
                        or (dirty and 0x70000000),
                dirty1 and 0xe
            )
            composerImpl.W(false)
        }
    }
    // A scope exists only when this call reads state; it stores a lambda that reruns the call with
    // the same arguments, with bit 0 of changed set to force recomposition.
    val recomposeScope = composerImpl.Y()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: T.k, _: Int ->
            SyncStatusContent(
                tabIndex,
                inProgressList,
                unfinishedList,
                pendingList,
                completedList,
                scope,
                inProgressExpanded,
                unfinishedExpanded,
                completedExpanded,
                pendingExpanded,
                callbacks,
                nextComposer,
                R8.c_2.e(changed or 1),
                R8.c_2.e(changed1)
            )
        }
    }
}

/**
 * Shows a tab row for uploads and downloads and, below it, the content of the selected tab.
 */
fun SyncTabLayout(
    state: SyncViewState,
    uploadLazyListState: F.M_2,
    downloadLazyListState: F.M_2,
    callbacks: TabCallbacksImpl?,
    composer: T.k,
    changed: Int
): Unit {
    val composerImpl = composer.q(-1085590641)
    var dirty = changed
    if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.J(state)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (composerImpl.J(uploadLazyListState)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or if (composerImpl.J(downloadLazyListState)) 256 else 128
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (composerImpl.J(callbacks)) 2048 else 1024
    }
    if ((dirty and 0x16db) == 1170 && composerImpl.u()) {
        composerImpl.x()
    } else {
        // Selected tab, remembered and re-created when the state's tab changes
        composerImpl.f(762661768)
        val initialTab = state.selectedTab
        val invalidated = composerImpl.j(initialTab)
        var selectedTabValue = composerImpl.f0()
        // The marker value means nothing has been remembered yet, so the holder is created on
        // first composition.
        if (invalidated || selectedTabValue === T.k.a_2.a) {
            selectedTabValue = Sd.c_2.p(initialTab)
            composerImpl.I0(selectedTabValue)
        }
        val selectedTabIndex = selectedTabValue as T.u0_2
        composerImpl.W(false)
        // Tab indices 0 and 1 match their positions in this list, and tabs[selectedTabIndex.k()]
        // below depends on that.
        val tabs = listOf(
            TabData(
                0,
                2132018146,
                state.uploadsInProgress,
                state.uploadsUnfinished,
                state.uploadsPending,
                state.uploadsCompleted
            ),
            TabData(
                1,
                2132017425,
                state.downloadsInProgress,
                state.downloadsUnfinished,
                state.downloadsPending,
                state.downloadsCompleted
            )
        )
        val layoutModifier = androidx.compose.foundation.layout.e_2.e(androidx.compose.ui.e_2.a_2.b)
        composerImpl.f(-483455358)
        val verticalArrangement = E.d_2.c
        val columnMeasurePolicy = E.p_2.a(verticalArrangement, e0.a_2.a_3.n, composerImpl)
        composerImpl.f(-1323940314)
        val compositeKeyHash = composerImpl.N
        val compositionLocalMap = composerImpl.R()
        val constructor = c_2.a_2.b_4
        val materializedModifier = w0.z_2.c(layoutModifier)
        if (composerImpl.a == null) {
            x1_2.b()
            throw NullPointerException()
        }
        composerImpl.t()
        if (composerImpl.M) {
            composerImpl.c(constructor)
        } else {
            composerImpl.B()
        }
        z1_2.a(composerImpl, c_2.a_2.f_4, columnMeasurePolicy)
        z1_2.a(composerImpl, c_2.a_2.e_4, compositionLocalMap)
        val setCompositeKeyHash = c_2.a_2.i
        if (composerImpl.M || composerImpl.f0() != compositeKeyHash) {
            unnamed.a_2.c(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        unnamed.b_2.c(0, materializedModifier, d1_2(composerImpl), composerImpl, 2058660585)
        u2_2.a(
            selectedTabIndex.k(),
            null,
            0L,
            0L,
            a0.e_2.b(composerImpl, -1485916479, TabIndicatorContent(selectedTabIndex)),
            null,
            a0.e_2.b(composerImpl, 1115243713, { rowComposer: T.k, rowChanged: Int ->
                if ((rowChanged and 0xb) == 2 && rowComposer.u()) {
                    rowComposer.x()
                } else {
                    for (tabData in tabs) {
                        // Test tags choose by index; any index other than 0 is tagged as
                        // downloads.
                        val testTag = if (tabData.index == 0) {
                            "newSyncFragment-uploads-tab"
                        } else {
                            "newSyncFragment-downloads-tab"
                        }
                        val testTagModifier = X0_2.a(androidx.compose.ui.e_2.a_2.b, testTag)
                        val isSelected = selectedTabIndex.k() == tabData.index
                        rowComposer.f(675560329)
                        // The click lambda is created again only when the holder or the tab data
                        // changes, so each tab keeps a stable callback.
                        val clickInvalidated = rowComposer.J(selectedTabIndex) or rowComposer.J(tabData)
                        var onClickValue = rowComposer.g()
                        if (clickInvalidated || onClickValue === T.k.a_2.a) {
                            onClickValue = SelectTabLambda(1, tabData, selectedTabIndex)
                            rowComposer.C(onClickValue)
                        }
                        val onClick = onClickValue as () -> Unit
                        rowComposer.H()
                        l2_2.b(
                            isSelected,
                            onClick,
                            testTagModifier,
                            false,
                            a0.e_2.b(rowComposer, -1131381485, TabTitleLambda(tabData, 1)),
                            null,
                            0L,
                            0L,
                            null,
                            rowComposer,
                            24576
                        )
                    }
                }
                Unit
            }),
            composerImpl,
            1597440
        )
        // Throws if the selected index is outside 0..1.
        val data = tabs[selectedTabIndex.k()]
        SyncStatusContent(
            selectedTabIndex.k(),
            data.inProgress,
            data.unfinished,
            data.pending,
            data.completed,
            if (selectedTabIndex.k() == 0) uploadLazyListState else downloadLazyListState,
            if (selectedTabIndex.k() == 0) state.uploadsInProgressExpanded else state.downloadsInProgressExpanded,
            if (selectedTabIndex.k() == 0) state.uploadsUnfinishedExpanded else state.downloadsUnfinishedExpanded,
            if (selectedTabIndex.k() == 0) state.uploadsCompletedExpanded else state.downloadsCompletedExpanded,
            if (selectedTabIndex.k() == 0) state.uploadsPendingExpanded else state.downloadsPendingExpanded,
            callbacks,
            composerImpl,
            0,
            dirty shr 9 and 0xe
        )
        D3.e_2.h(composerImpl, false, true, false, false)
    }
    val recomposeScope = composerImpl.Y()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: T.k, _: Int ->
            SyncTabLayout(
                state,
                uploadLazyListState,
                downloadLazyListState,
                callbacks,
                nextComposer,
                R8.c_2.e(changed or 1)
            )
        }
    }
}
