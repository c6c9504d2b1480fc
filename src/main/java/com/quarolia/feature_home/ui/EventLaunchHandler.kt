/*
 * Handles a selection event by launching a coroutine in the fragment's lifecycle scope that
 * updates the lockers screen.
 */
package com.quarolia.feature_home.ui

import androidx.lifecycle.lifecycleScope
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding
import app.locker.content.SelectionEvent
import app.locker.content.allLockersOrFolders
import kotlinx.coroutines.launch

class EventLaunchHandler(
    private val binding: FragmentMyLockersBinding,
    private val fragment: MyLockersFragment
) : Function1<SelectionEvent, Unit> {
    override fun invoke(event: SelectionEvent) {
        // The summary is computed before launch, so the coroutine works on the adapter's selection
        // as it was when the event arrived.
        val allLockersOrFolders = fragment.contentAdapter.selectedItems.allLockersOrFolders()
        fragment.lifecycleScope.launch(
            block = MyLockersSelectionUpdateCoroutine(
                fragment,
                event,
                allLockersOrFolders,
                binding
            )
        )
    }
}
