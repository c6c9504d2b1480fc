package com.quarolia.feature_search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import search.state.SearchViewState
import app.settingsui.SortBottomSheet

class SearchFilterSheetContent(private val state: SearchViewState, private val fragment: SearchFragment): @Composable (() -> Unit) -> Unit {

	@Composable
	override fun invoke(dismiss: () -> Unit) {
		// A new handler is built on every recomposition; only the dismiss wrapper is
		// remembered, and made again when the dismiss action changes.
		val handler = SortOrderChangeHandler(fragment, dismiss)
		val onDismiss = remember(dismiss) { ActionWrapper(dismiss) }
		SortBottomSheet(
			state.sortSelector,
			state.orderSelector,
			state.foldersFirst,
			true,
			handler,
			onDismiss,
		)
	}
}
