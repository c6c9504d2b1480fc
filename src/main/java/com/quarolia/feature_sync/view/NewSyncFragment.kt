/*
 * Hosts a Compose sync screen in a fragment, passing it the Koin-provided view model, a selection
 * callback and a back callback. Selecting a locker hands its id, parent and name to the injected
 * sync navigation. The toolbar is hidden on each start. On destroy, the fragment posts a result
 * under SYNC_REQUEST_KEY. That result carries the view model's isSyncing value as it stands at
 * that moment.
 */
package com.quarolia.feature_sync.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.navigation.SyncNavigation
import navigation.navigateBack
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import sync.presentation.NewSyncViewModel
import app.sync.ui.SyncContent as NewSyncScreen
import app.theme.AppTheme as LockerTheme

class NewSyncFragment : Fragment() {
    private val viewModel: NewSyncViewModel by viewModel()

    /**
     * The cast throws if the host activity does not implement ActivityHelper. Because the value is
     * lazy, the cast first runs in onStart.
     */
    private val activityHelper: ActivityHelper by lazy {
        requireActivity() as ActivityHelper
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle owner is destroyed, rather
            // than when the view is detached from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                LockerTheme {
                    NewSyncScreen(viewModel, ::onNewSyncSelected, { this@NewSyncFragment.navigateBack() })
                }
            }
        }
    }

    override fun onDestroy() {
        // Reports to the caller whether the locker list has to be refreshed
        setFragmentResult(
            SYNC_REQUEST_KEY,
            bundleOf(
                Pair(
                    LOCKER_REFRESH_NEEDED,
                    viewModel.isSyncing,
                )
            ),
        )
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        activityHelper.hideToolbar()
    }

    private fun onNewSyncSelected(
        lockerId: String,
        parent: String,
        name: String,
    ) {
        navigation.navigateToHome(
            lockerId,
            parent,
            name,
        )
    }

    /**
     * Resolved lazily, so Koin is first asked for it when a locker is selected.
     */
    private val navigation: SyncNavigation by inject()

    companion object {
        const val SYNC_REQUEST_KEY = "sync_request_key"
        const val LOCKER_REFRESH_NEEDED = "locker_refresh_needed"
    }
}
