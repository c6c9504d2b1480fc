/*
 * Calls TransferListsSection again with the eleven captured values and the composer it receives,
 * so the section can be recomposed from this lambda alone. The incoming changed argument is
 * ignored; both flag arguments come from values captured when the lambda was created.
 */
package app.sync.ui

import T.Composer
import sync.presentation.UiSyncData

/**
 * Calls [TransferListsSection] again with the captured arguments and updated change flags.
 */
class TabsScreenContent(
    val progressTabs: c0.t_2<UiSyncData>,
    val pendingTabs: c0.t_2<UiSyncData>,
    val unfinishedTabs: c0.t_2<UiSyncData>,
    val completedTabs: c0.t_2<UiSyncData>,
    val showProgress: Boolean,
    val settings: F.M_2,
    val showPending: Boolean,
    val showUnfinished: Boolean,
    val showCompleted: Boolean,
    val isEditable: Boolean,
    val callbacks: TabCallbacksImpl,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0x0001 is forced on before R8.c_2.e; defaultFlags goes through the same call without
        // it.
        val updatedChanged = R8.c_2.e(changedFlags or 0x0001)
        val updatedDefault = R8.c_2.e(defaultFlags)
        TransferListsSection(
            progressTabs,
            pendingTabs,
            unfinishedTabs,
            completedTabs,
            showProgress,
            settings,
            showPending,
            showUnfinished,
            showCompleted,
            isEditable,
            callbacks,
            composer,
            updatedChanged,
            updatedDefault
        )
    }
}
