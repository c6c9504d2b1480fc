/*
 * Shows a static error screen after biometric confirmation fails. It picks the title and
 * description strings from the errorType navigation argument and offers one button that returns
 * home through the injected BiometricsNavigation. A view model is obtained from Koin, but view
 * states and effects are ignored, so nothing changes after renderUi runs.
 */
package com.quarolia.feature_biometrics.ui

import state.BiometricConfirmationErrorViewEvent
import state.BiometricConfirmationErrorViewState
import viewmodel.BiometricConfirmationErrorViewModel
import base.BaseFragment
import mvi.ViewEffect
import viewbinding.viewBinding
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.navArgs
import com.quarolia.domain.interfaces.navigation.BiometricsNavigation
import com.quarolia.feature_biometrics.R
import com.quarolia.feature_biometrics.databinding.FragmentBiometricErrorBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BiometricConfirmationErrorFragment :
  BaseFragment(R.layout.fragment_biometric_error) {

  override val viewModel: BiometricConfirmationErrorViewModel by viewModel()
  private val args: BiometricConfirmationErrorFragmentArgs by navArgs()
  private val binding: FragmentBiometricErrorBinding by viewBinding(FragmentBiometricErrorBinding::bind)
  private val biometricsNavigation: BiometricsNavigation by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

  /**
   * Hides the action bar on every resume. If the host is not an AppCompatActivity or has no action
   * bar, nothing happens.
   */
  override fun onResume() {
    super.onResume()
    (activity as? AppCompatActivity)?.supportActionBar?.hide()
  }

  override fun renderUi(savedInstanceState: Bundle?) {
    with(binding) {
      when (args.errorType) {
        BioErrorFlow.Timeout -> {
          tvTitle.text = getString(R.string.bio_error_timeout_title)
          tvDescription.text = getString(R.string.bio_error_timeout_description)
        }
        BioErrorFlow.Cancelled -> {
          tvTitle.text = getString(R.string.bio_error_cancelled_canceled_title)
          tvDescription.text = getString(R.string.bio_error_cancelled_canceled_description)
        }
        BioErrorFlow.Unknown -> {
          tvTitle.text = getString(R.string.bio_error_unknown_title)
          tvDescription.text = getString(R.string.bio_error_unknown_description)
        }
        BioErrorFlow.Keys -> {
          tvTitle.text = getString(R.string.bio_error_keys_title)
          tvDescription.text = getString(R.string.bio_error_keys_description)
        }
      }
      // The listener is set on each renderUi call and replaces any earlier one, so repeated
      // renders do not stack handlers.
      btnNavigateHome.setOnClickListener { biometricsNavigation.navigateHome() }
    }
  }

  /**
   * Content depends only on the navigation argument, so states and effects are deliberately
   * ignored.
   */
  override fun renderViewState(viewState: mvi.ViewState) = Unit

  override fun renderViewEffect(viewEffect: ViewEffect) = Unit
}
