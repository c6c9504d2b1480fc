/*
 * Shows the forced-update screen. Once the view exists, it binds the layout and gives the update
 * button its title text and an UpdateClickListener. Pressing dismiss shows a
 * ForceUpdateDialogFragment through the parent fragment manager.
 */
package com.quarolia.feature_update.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.quarolia.feature_update.R
import com.quarolia.feature_update.databinding.FragmentForceUpdateBinding
import app.update.UpdateClickListener
import viewbinding.viewBinding

internal class ForceUpdateFragment : Fragment(R.layout.fragment_force_update) {

    /**
     * The delegate gets ViewBinder as its bind function, and the binding property below reads
     * through this delegate.
     */
    private val bindingDelegate = viewBinding(ViewBinder)
    private val binding: FragmentForceUpdateBinding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.updateButton.showLoader()

        binding.dismissButton.setOnClickListener {
            ForceUpdateDialogFragment().show(parentFragmentManager, null)
        }
        binding.updateButton.showText(getString(R.string.update_button_title))
        binding.updateButton.setOnClickListener(UpdateClickListener())
    }

    /**
     * A singleton function object that binds the view, already inflated from the layout passed to
     * the Fragment constructor, to its generated binding class.
     */
    private object ViewBinder : (View) -> FragmentForceUpdateBinding {
        override fun invoke(view: View) = FragmentForceUpdateBinding.bind(view)
    }
}
