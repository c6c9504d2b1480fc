package app.sync.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.lifecycle.flow.ViewModelHost
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function4
import sync.presentation.NewSyncViewModel
import sync.presentation.SyncViewState as SyncViewStateModel
import com.quarolia.feature_sync.view.NavigateHomeAction
import com.quarolia.feature_sync.view.ToolbarAction

class SyncViewContent(
    private val viewModel: NewSyncViewModel,
    private val listener: NavigateHomeAction,
    private val handlers: ToolbarAction
) : Function4<ViewModelHost, SyncViewStateModel, Composer, Int, Unit> {
    override fun invoke(viewModelHost: ViewModelHost, state: SyncViewStateModel, composer: Composer, changed: Int) {
        var changedBits = changed
        // Each parameter owns a 3-bit field in changedBits; bits 1..3 (mask 14) are for
        // viewModelHost, 0 means the caller did not know, so it is compared here (4 = changed, 2 =
        // same).
        if ((changedBits and 14) == 0) {
            changedBits = changedBits or if (composer.changed(viewModelHost)) 4 else 2
        }
        // Bits 4..6 (mask 112) hold the same check for state: 32 = changed, 16 = same.
        if ((changedBits and 112) == 0) {
            changedBits = changedBits or if (composer.changed(state)) 32 else 16
        }
        // Nothing changed since the last composition: skip the whole group
        if ((changedBits and 731) == 146 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val context = composer.consume(LocalContext)
            composer.startReplaceableGroup(773894976)
            composer.startReplaceableGroup(-492369756)
            // The coroutine scope is remembered once per composition slot, so launches survive
            // recompositions and are cancelled when this group leaves the composition.
            var scope = composer.rememberedValue()
            if (scope == Composer.Companion.Empty) {
                val coroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                val canceller = CompositionScopedCoroutineScopeCanceller(coroutineScope)
                composer.updateRememberedValue(canceller)
                scope = canceller
            }
            composer.endReplaceableGroup()
            val scopeValue = (scope as CompositionScopedCoroutineScopeCanceller).coroutineScope
            composer.endReplaceableGroup()
            // Both list states are passed to the auto-sync callback and to the screen content, so
            // the same instances must be used in both places.
            val firstListState = rememberLazyListState(composer)
            val secondListState = rememberLazyListState(composer)
            composer.startReplaceableGroup(-1648297451)
            var rememberedSnackbarState = composer.rememberedValue()
            // Remembered with no keys, so the same SnackbarHostState lives for as long as this
            // call stays in the composition.
            if (rememberedSnackbarState == Composer.Companion.Empty) {
                rememberedSnackbarState = SnackbarHostState()
                composer.updateRememberedValue(rememberedSnackbarState)
            }
            val snackbarHostState = rememberedSnackbarState as SnackbarHostState
            composer.endReplaceableGroup()
            // Each dialog flag is saveable, so an open dialog survives configuration change and
            // process recreation; the provider gives the starting value.
            val showNotifyDialogState = rememberSaveable(arrayOf<Any>(), null, NotifyFlagStateProvider.instance, composer, 6) as MutableState<Boolean>
            val showResumeDialogState = rememberSaveable(arrayOf<Any>(), null, RetryFlagStateProvider.instance, composer, 6) as MutableState<Boolean>
            val showRetryDialogState = rememberSaveable(arrayOf<Any>(), null, ExpandedFlagStateProvider.instance, composer, 6) as MutableState<Boolean>
            val showConfirmDialogState = rememberSaveable(arrayOf<Any>(), null, DefaultFlagStateProvider.instance, composer, 6) as MutableState<Boolean>
            composer.startReplaceableGroup(-1648296933)
            var onCancel = composer.rememberedValue()
            // Every view-model callback is rebuilt only when viewModel changes; otherwise the
            // cached instance is reused, so the lambdas stay stable and children can skip.
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = SetNotifyAction(viewModel, showNotifyDialogState)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val cancelLambda = onCancel as () -> Unit
            composer.startReplaceableGroup(-1648296648)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = EnableFirstOptionAction(viewModel, showResumeDialogState)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val resumeLambda = onCancel as () -> Unit
            composer.startReplaceableGroup(-1648296374)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = DisableFirstOptionAction(viewModel, showRetryDialogState)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val retryLambda = onCancel as () -> Unit
            composer.startReplaceableGroup(-1648296117)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = EnableSecondOptionAction(viewModel, showConfirmDialogState)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val confirmLambda = onCancel as () -> Unit
            // Each dialog sits in its own group so that showing or hiding one dialog does not
            // shift the slots of the ones after it.
            composer.startReplaceableGroup(-1648295902)
            if (showNotifyDialogState.value) {
                composer.startReplaceableGroup(-1648295772)
                onCancel = composer.rememberedValue()
                // The dismiss action is keyed on the flag state it resets, not on viewModel.
                if (composer.changed(showNotifyDialogState) || onCancel == Composer.Companion.Empty) {
                    onCancel = ResetOrToggleState(showNotifyDialogState, 4)
                    composer.updateRememberedValue(onCancel)
                }
                composer.endReplaceableGroup()
                val dismissNotify = onCancel as () -> Unit
                NotifyDialog(dismissNotify, cancelLambda, composer, 0)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1648295609)
            if (showResumeDialogState.value) {
                composer.startReplaceableGroup(-1648295475)
                onCancel = composer.rememberedValue()
                if (composer.changed(showResumeDialogState) || onCancel == Composer.Companion.Empty) {
                    onCancel = StateResetAction(showResumeDialogState, 1)
                    composer.updateRememberedValue(onCancel)
                }
                composer.endReplaceableGroup()
                val dismissResume = onCancel as () -> Unit
                ResumeDialog(dismissResume, resumeLambda, composer, 0)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1648295308)
            if (showRetryDialogState.value) {
                composer.startReplaceableGroup(-1648295179)
                onCancel = composer.rememberedValue()
                if (composer.changed(showRetryDialogState) || onCancel == Composer.Companion.Empty) {
                    onCancel = DialogDismissAction(showRetryDialogState, 0)
                    composer.updateRememberedValue(onCancel)
                }
                composer.endReplaceableGroup()
                val dismissRetry = onCancel as () -> Unit
                RetryDialog(dismissRetry, retryLambda, composer, 0)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1648295034)
            if (showConfirmDialogState.value) {
                composer.startReplaceableGroup(-1648294901)
                onCancel = composer.rememberedValue()
                if (composer.changed(showConfirmDialogState) || onCancel == Composer.Companion.Empty) {
                    onCancel = SettingsClickAction(showConfirmDialogState, 0)
                    composer.updateRememberedValue(onCancel)
                }
                composer.endReplaceableGroup()
                val dismissConfirm = onCancel as () -> Unit
                ConfirmDialog(dismissConfirm, confirmLambda, composer, 0)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1648294719)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = ClearTransfersAction(viewModel)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val clearCallback = onCancel as () -> Unit
            composer.startReplaceableGroup(-1648294566)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = DataChangeAction(viewModel)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val dataCallback = onCancel as (Boolean) -> Unit
            composer.startReplaceableGroup(-1648294340)
            onCancel = composer.rememberedValue()
            // Keyed on viewModel but it captures only the two dialog states, which are themselves
            // stable remembered objects.
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = ToggleHelper(showConfirmDialogState, showRetryDialogState)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val finishCallback = onCancel as (Boolean) -> Unit
            composer.startReplaceableGroup(-1648294014)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = ItemClickHandler(viewModel)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val itemClickCallback = onCancel as (String) -> Unit
            composer.startReplaceableGroup(-1648293786)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = SetFilterAction(viewModel)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val filterCallback = onCancel as (String) -> Unit
            composer.startReplaceableGroup(-1648293557)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                // This callback captures the coroutine scope and both list states; it is rebuilt
                // only when viewModel changes, so it keeps the first-built scope and list states
                // until then.
                onCancel = SyncContentLayout(viewModel, scopeValue, secondListState, firstListState)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val autoSyncCallback = onCancel as (Boolean) -> Unit
            composer.startReplaceableGroup(-1648293024)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = SetAutoSyncAction(viewModel)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val downloadItemCallback = onCancel as (String) -> Unit
            composer.startReplaceableGroup(-1648292793)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = OpenDownloadedFileAction(viewModel)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val downloadItemLongCallback = onCancel as (String) -> Unit
            composer.startReplaceableGroup(-1648292574)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = ClearSyncAction(viewModel)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val errorDismissCallback = onCancel as (Boolean) -> Unit
            composer.startReplaceableGroup(-1648292346)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = ErrorRetryAction(viewModel)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val errorRetryCallback = onCancel as (String) -> Unit
            composer.startReplaceableGroup(-1648292112)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = NavigateHomeCallback(viewModel, listener)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val itemLongClickCallback = onCancel as (Boolean) -> Unit
            composer.startReplaceableGroup(-1648291615)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = ProgressClickAction(viewModel)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val progressClickCallback = onCancel as (Any?) -> Unit
            composer.startReplaceableGroup(-1648291459)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = StringEventForwarder(viewModel)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val progressLongCallback = onCancel as (Any?) -> Unit
            composer.startReplaceableGroup(-1648291301)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = BooleanEventForwarder(viewModel)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val navigateCallback = onCancel as (Any?) -> Unit
            composer.startReplaceableGroup(-1648291141)
            onCancel = composer.rememberedValue()
            if (composer.changed(viewModel) || onCancel == Composer.Companion.Empty) {
                onCancel = MenuClickAction(viewModel)
                composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()
            val menuCallback = onCancel as (Any?) -> Unit
            val modifier = Modifier.Companion.clearFocusOnKeyboardDismiss()
            val topBarLambda = composableLambda(composer, -1550926732, true, TopBarContent(state, clearCallback, handlers))
            val footerLambda = composableLambda(composer, 2023121142, true, SnackbarHostContent(snackbarHostState))
            // Holds 19 callbacks and states in positional order; the argument order must match the
            // constructor.
            val footerLayout = SyncScreenContent(state, firstListState, secondListState, showResumeDialogState, showNotifyDialogState, dataCallback, finishCallback, itemClickCallback, filterCallback, autoSyncCallback, downloadItemCallback, downloadItemLongCallback, errorDismissCallback, errorRetryCallback, itemLongClickCallback, progressClickCallback, navigateCallback, menuCallback, progressLongCallback)
            // The trailing integers are changed and default bitmasks for Scaffold's parameters;
            // they must line up with the argument positions above.
            Scaffold(
                modifier,
                topBarLambda,
                null,
                footerLambda,
                null,
                0,
                0L,
                0L,
                null,
                composableLambda(composer, -1978205697, true, footerLayout),
                composer,
                805309488,
                500
            )
            // Shifting changedBits left by 3 and masking with 112 moves this call's viewModelHost
            // field into the receiver slot of launchEffect; 8 is OR-ed in as an extra flag bit.
            viewModelHost.launchEffect(SyncScreenState(context, snackbarHostState, null), composer, 8 or (changedBits shl 3 and 112))
        }
        return Unit
    }
}
