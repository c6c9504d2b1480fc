/*
 * Hosts the groups screen, with its own toolbar in place of the activity's. When attached, it
 * gives the host activity the drawer actions: log out, a groups callback and several navigation
 * targets. Once the view exists, it hides the activity toolbar and shows the user's email from the
 * shared view model as the title. The same injected navigation object serves as its
 * SharedNavigation.
 */
package com.quarolia.feature_home.ui

import app.home.actions.GroupsMvpCallback
import viewbinding.viewBinding
import app.home.actions.SharedNavigationProvider
import app.home.actions.ToolbarProvider
import app.home.viewmodel.SharedFragmentViewModel
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.appbar.MaterialToolbar
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.navigation.GroupsMvpNavigation
import com.quarolia.domain.interfaces.navigation.SharedNavigation
import com.quarolia.feature_home.R
import com.quarolia.feature_home.databinding.FragmentGroupsMvpBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GroupsMvpFragment : Fragment(R.layout.fragment_groups_mvp), ToolbarProvider, SharedNavigationProvider {

    override val toolbar: MaterialToolbar
        get() = binding.toolbar

    /**
     * Koin resolves this lazily, on first access.
     */
    private val navigation: GroupsMvpNavigation by inject()
    private val viewModel by viewModel<SharedFragmentViewModel>()
    private val binding: FragmentGroupsMvpBinding by viewBinding(FragmentGroupsMvpBinding::bind)

    /**
     * No view exists yet, but the lambdas only reach navigation when a drawer entry fires. A host
     * that isn't an ActivityHelper gets no callbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Drawer entries: the first acts on the activity itself, the rest navigate from this screen
        (requireActivity() as? ActivityHelper)?.let { helper ->
            helper.setDrawerCallbacks(
                { helper.logout() },
                GroupsMvpCallback(0, this),
                { getGroupsMvpNavigation().navigateToResetRecoveryKey(true) },
                { getGroupsMvpNavigation().navigateToResetMasterPassword() },
                { getGroupsMvpNavigation().navigateToSettings() },
                { getGroupsMvpNavigation().navigateToTrash() },
                { getGroupsMvpNavigation().navigateToAppRateFeedbackDialog() }
            )
        }
    }

    /**
     * The activity toolbar is hidden because the binding's toolbar takes its place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ActivityHelper)?.hideToolbar()

        val owner = viewLifecycleOwner
        val model = viewModel
        // Tied to the view lifecycle: collection runs only while STARTED, restarts after each
        // stop, and ends when the view is destroyed.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted state replaces the title with its email.
                model.state.collect { state ->
                    binding.toolbar.title = state.userEmail
                }
            }
        }
    }

    /**
     * Returns the injected GroupsMvpNavigation itself, so shared callers navigate through the same
     * object.
     */
    override val sharedNavigation: SharedNavigation
        get() = getGroupsMvpNavigation()

    fun getGroupsMvpNavigation(): GroupsMvpNavigation =
        navigation
}
