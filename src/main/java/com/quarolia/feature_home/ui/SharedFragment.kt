/*
 * Hosts a tabbed screen whose tab layout sits over a child fragment container, and exposes its own
 * toolbar and an injected SharedNavigation to collaborators. When the view is created it hides the
 * activity's toolbar. It then selects the tab that matches the child fragment already shown,
 * attaches the tab listener, and starts collecting SharedFragmentViewModel state.
 */
package com.quarolia.feature_home.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.navigation.SharedNavigation
import com.quarolia.feature_home.R
import com.quarolia.feature_home.databinding.FragmentSharedBinding
import com.quarolia.feature_home.ui.groups.GroupsFragment
import app.home.actions.HomeTabSelectedListener
import app.home.actions.SharedNavigationProvider
import app.home.actions.StateChangesCollector
import app.home.actions.ToolbarProvider
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.home.viewmodel.SharedFragmentViewModel
import viewbinding.viewBinding

class SharedFragment : Fragment(R.layout.fragment_shared), ToolbarProvider, SharedNavigationProvider {

    /**
     * The getter reads through the binding, so it works only while the fragment's view exists.
     */
    override val toolbar: MaterialToolbar
        get() = binding.toolbar

    override val sharedNavigation: SharedNavigation by inject()

    val binding by viewBinding(FragmentSharedBinding::bind)

    private val viewModel by viewModel<SharedFragmentViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ActivityHelper)?.hideToolbar()

        binding.toolbarLayout.apply {
            // A GroupsFragment in the container selects tab 1 and any other child selects tab 0,
            // so the tab matches the child when the view is rebuilt.
            selectTab(
                getTabAt(
                    when (binding.fragmentContainer.getFragment<Fragment>()) {
                        is GroupsFragment -> 1
                        else -> 0
                    }
                ),
                true
            )

            // The listener is added after the programmatic selectTab, so that first selection
            // never reaches HomeTabSelectedListener.
            addOnTabSelectedListener(HomeTabSelectedListener(this@SharedFragment))
        }

        // Collects the view model state while the view is at least started
        viewLifecycleOwner.lifecycleScope.launch {
            // Because this runs in the view lifecycle's scope, the coroutine is cancelled when
            // this view is destroyed.
            StateChangesCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel, this@SharedFragment).collect()
        }
    }
}
