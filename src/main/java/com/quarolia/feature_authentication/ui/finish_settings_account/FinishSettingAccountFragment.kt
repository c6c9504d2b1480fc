/*
 * Shows the final account-setup screen and forwards user actions to its view model as
 * NavigationEvent values. The button and the third text view each send their own event, and every
 * resume sends NavigationEventFirst. The view model's state stream drives the screen: it either
 * updates the second text view or hands an event to the injected navigation. Collection runs only
 * while the view is started and restarts each time it returns to that state.
 */
package com.quarolia.feature_authentication.ui.finish_settings_account

import app.accountsetup.FinishSettingAccountViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarolia.domain.interfaces.navigation.FinishSettingAccountNavigation
import com.quarolia.feature_authentication.R
import com.quarolia.feature_authentication.databinding.FragmentFinishSettingAccountBinding
import app.feature.security.NavigationEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding

class FinishSettingAccountFragment : Fragment(R.layout.fragment_finish_setting_account) {

    private val viewModel by viewModel<FinishSettingAccountViewModel>()
    private val navigation: FinishSettingAccountNavigation by inject()
    private val binding by viewBinding(FragmentFinishSettingAccountBinding::bind)

    /**
     * Sent on every resume, including when returning from another screen, so the view model can
     * receive it more than once.
     */
    override fun onResume() {
        super.onResume()

        viewModel.process(NavigationEvent.NavigationEventFirst)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            button.setOnClickListener { viewModel.process(NavigationEvent.ButtonClick) }
            thirdTextView.setOnClickListener { viewModel.process(NavigationEvent.TextClick) }
        }

        // Collects the view model's state while the view is at least started
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Cancels collection when the view drops below STARTED and relaunches it on the next
            // start, so no navigation fires while the screen is stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A Navigation state passes its event unchanged to the injected navigation; a
                // Screen state only replaces the second text view's text.
                viewModel.state.collect { state ->
                    when (state) {
                        is Screen -> binding.secondTextView.text = state.text
                        is Navigation -> navigation.navigate(state.navigationEvent)
                    }
                }
            }
        }
    }
}
