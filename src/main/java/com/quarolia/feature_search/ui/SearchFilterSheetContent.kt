package com.quarolia.feature_search.ui

import T.Composer
import androidx.compose.runtime.Composable
import search.state.SearchViewState
import app.settingsui.SortBottomSheet
import kotlin.jvm.internal.Lambda

class SearchFilterSheetContent(private val state: SearchViewState, private val fragment: SearchFragment): Lambda<Unit>(3), Function3<() -> Unit, Composer, Int, Unit> {

	/**
	 * The low bits of changedFlags carry the dismiss parameter's change state; 0 there means
	 * unknown, so it is computed here.
	 */
	override fun invoke(dismiss: () -> Unit, composer: Composer, changedFlags: Int) {
		var dirty = changedFlags
		// Record whether the dismiss action changed since the last composition
		if ((dirty and 14) == 0) {
			dirty = dirty or (if (composer.changed(dismiss)) 4 else 2)
		}
		// Skips only when dismiss is known unchanged and the composer allows skipping.
		if ((dirty and 91) == 18 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			// A new handler is built on every recomposition; only the dismiss wrapper is
			// remembered.
			val handler = SortOrderChangeHandler(fragment, dismiss)
			composer.startReplaceableGroup(-175902811)
			val dismissChanged = (dirty and 14) == 4
			// Reuse the remembered wrapper unless the dismiss action changed
			var remembered = composer.rememberedValue()
			// Composer.Empty marks the first composition, when nothing has been remembered yet.
			if (dismissChanged || remembered === Composer.Empty) {
				remembered = ActionWrapper(dismiss)
				composer.updateRememberedValue(remembered)
			}
			@Suppress("UNCHECKED_CAST")
			val onDismiss = remembered as () -> Unit
			composer.endReplaceableGroup()
			// The sheet as a composable lambda, called with this composer.
			val sortSheet: @Composable () -> Unit = {
				SortBottomSheet(state.sortSelector, state.orderSelector, state.foldersFirst, true, handler, onDismiss)
			}
			@Suppress("UNCHECKED_CAST")
			(sortSheet as (Composer, Int) -> Unit)(composer, 0)
		}
	}
}
