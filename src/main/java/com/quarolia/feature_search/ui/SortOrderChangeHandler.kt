/*
 * Applies a chosen sort, order and folders-first setting to the search view model and to the
 * shared model, then runs the callback.
 */
package com.quarolia.feature_search.ui

import app.locker.action.LockerAction
import app.search.SearchViewEvent
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import kotlin.jvm.internal.Lambda

class SortOrderChangeHandler(private val fragment: SearchFragment, private val onChanged: () -> Unit): Lambda<Unit>(3), Function3<SortSelector, OrderSelector, Boolean, Unit> {

	override fun invoke(
		sort: SortSelector,
		order: OrderSelector,
		foldersFirst: Boolean
	) {
		// The search view model gets all three settings in one event.
		fragment.viewModel.process(SearchViewEvent.UpdateFiltering(sort, order, foldersFirst))
		// The shared model gets one action per setting.
		with(fragment.sharedModel) {
			processViewEvent(LockerAction.ChangeSortSelector(sort))
			processViewEvent(LockerAction.ChangeOrderSelector(order))
			processViewEvent(LockerAction.ChangeFoldersFirst(foldersFirst))
		}
		// Runs after all four events are sent; the filter sheet passes its dismiss action here.
		onChanged()
	}
}
