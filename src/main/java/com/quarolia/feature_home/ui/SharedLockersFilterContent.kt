/*
 * Shows the shared lockers sort bottom sheet for the current view state. It can return early when
 * the flags and composer allow it. Otherwise it pairs the sheet with a
 * SharedLockersSortOrderAction, which applies the choices and then calls dismissAction. It also
 * remembers a CallbackInvoker for dismissal, rebuilt only when dismissAction changed or nothing is
 * remembered yet.
 */
package com.quarolia.feature_home.ui

import T.k
import androidx.compose.runtime.Composable
import app.locker.action.SharedViewState
import app.settingsui.SortBottomSheet

/**
 * Bottom-sheet composable lambda for shared lockers sort order selection.
 */
class SharedLockersFilterContent(
    private val state: SharedViewState,
    private val fragment: SharedLockersFragment,
) : (() -> Unit, k, Int) -> Unit {
    override fun invoke(
        dismissAction: () -> Unit,
        composer: k,
        intValue: Int,
    ) {
        var flags = intValue
        // With bits 14 clear, the flags gain 4 if the composer reports that dismissAction changed
        // and 2 if not, so intValue 0 with no change gives 2.
        if ((flags and 14) == 0) {
            flags = flags or if (composer.changed(dismissAction)) 4 else 2
        }
        // intValue 16 with no change gives 18, and 18 and 91 is 18, so a skipping composer returns
        // early after skipToGroupEnd.
        if ((flags and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val hasSelectedLocker = state.selectedLocker != null
        val sortOrderAction = SharedLockersSortOrderAction(fragment, dismissAction)
        composer.startReplaceableGroup(1890074085)
        val categoryChange = (flags and 14) == 4
        var nextValue = composer.rememberedValue()
        if (categoryChange || nextValue === k.Empty) {
            nextValue = CallbackInvoker(dismissAction)
            composer.updateRememberedValue(nextValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onDismiss = nextValue as () -> Unit
        composer.endReplaceableGroup()
        // The sheet as a composable lambda, called with this composer.
        val sortSheet: @Composable () -> Unit = {
            SortBottomSheet(
                state.sortSelector,
                state.orderSelector,
                state.foldersFirst,
                hasSelectedLocker,
                sortOrderAction,
                onDismiss,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (sortSheet as (k, Int) -> Unit)(composer, 0)
    }
}
