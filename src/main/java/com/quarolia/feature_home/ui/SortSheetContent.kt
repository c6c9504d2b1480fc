package com.quarolia.feature_home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.locker.action.LockerAction
import app.locker.action.SharedViewState
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector

/**
 * The shared lockers' sort sheet: what to sort by and which way; each choice goes to the locker
 * view model and is kept in the screen's sort settings.
 */
@Composable
fun SortSheetContent(state: SharedViewState, fragment: SharedLockersFragment) {
    Column(Modifier.padding(16.dp)) {
        listOf(SortSelector.TITLE, SortSelector.DATE, SortSelector.SIZE).forEach { sort ->
            Choice(sort.name, state.sortSelector == sort) {
                fragment.lockerViewModel.onEvent(LockerAction.ChangeSortSelector(sort))
                fragment.sharedLockersViewModel.setSortSelector(sort)
            }
        }
        OrderSelector.entries.forEach { order ->
            Choice(order.name, state.orderSelector == order) {
                fragment.lockerViewModel.onEvent(LockerAction.ChangeOrderSelector(order))
                fragment.sharedLockersViewModel.setOrderSelector(order)
            }
        }
    }
}

@Composable
private fun Choice(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label)
    }
}
