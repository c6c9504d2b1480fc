/*
 * Shows the migration screen for one of two flows, chosen by the navigation argument, and connects
 * it to MigrationViewModel. renderUi sets the title, warning text and buttons for that flow. In
 * both flows the positive button opens a URL read from string resources, while the negative button
 * and a tap on the description send MigrationEvent values to the view model. renderViewState
 * answers the view model's state: an Initial status sends StartedEvent, and a UserData status
 * writes the email into the subtitle. renderViewEffect turns MigrationStep effects into navigation
 * to home or splash.
 */
package com.quarolia.feature_migration.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.migration.MigrationEvent
import app.migration.MigrationState
import app.migration.MigrationStep
import app.migration.MigrationViewState
import base.BaseFragment
import actions.openUrl
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.navigation.FromMigrationNavigation
import com.quarolia.feature_migration.R
import com.quarolia.feature_migration.databinding.FragmentMigrationBinding
import views.visible
import migration.MigrationViewModel
import navargs.MigrationFragmentArgs
import org.koin.android.ext.android.get
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import viewbinding.viewBinding

class MigrationFragment : BaseFragment(R.layout.fragment_migration) {
    override val viewModel: MigrationViewModel by viewModels()
    private val args: MigrationFragmentArgs by navArgs()
    private val binding: FragmentMigrationBinding by viewBinding(FragmentMigrationBinding::bind)
    /**
     * Resolved from Koin only on first use, so a FromMigrationNavigation binding must exist by the
     * time the first effect arrives; SYNCHRONIZED makes concurrent first reads share one instance.
     */
    private val navigation: FromMigrationNavigation by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    /**
     * Casts the host activity on first access, which happens in onStart; a host that does not
     * implement ActivityHelper fails there with ClassCastException.
     */
    private val activityHelper: ActivityHelper by lazy { requireActivity() as ActivityHelper }

    override fun onStart() {
        super.onStart()
        activityHelper.hideToolbar()
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        val context = binding.rootView.context // for string resources
        // Only RecoveryKey shows tvHelpQr; in both branches the positive button leaves the app
        // through a URL, while the negative button and the description tap stay in the app by
        // sending events.
        when (args.flow) {
            MigrationFlow.RecoveryKey -> {
                binding.tvTitle.setText(context.getString(R.string.hint_migration_recovery_key))
                binding.gdprText.setText(context.getString(R.string.hint_migration_recovery_key_do_not_share))
                binding.tvHelpQr.visible()
                binding.btnPositive.apply {
                    setText(context.getString(R.string.button_label_continue))
                    setOnClickListener {
                        context.openUrl(context.getString(R.string.url_flow_master_key_migration))
                    }
                }
                binding.btnNegative.apply {
                    setText(context.getString(R.string.button_label_download_file))
                    setOnClickListener {
                        viewModel.onViewEvent(MigrationEvent.RecoveryKeyLoadEvent)
                    }
                }
                binding.tvDescription.setOnClickListener {
                    viewModel.onViewEvent(MigrationEvent.RequestRecoveryKeyEvent)
                }
            }
            MigrationFlow.Lockers -> {
                binding.tvTitle.setText(context.getString(R.string.hint_migration_original_locker))
                binding.gdprText.setText(context.getString(R.string.hint_migration_original_locker_do_not_share))
                binding.btnPositive.apply {
                    setText(context.getString(R.string.button_label_copy_link))
                    setOnClickListener {
                        context.openUrl(context.getString(R.string.url_flow_lockers_migration))
                    }
                }
                binding.btnNegative.apply {
                    setText(context.getString(R.string.button_label_download_files))
                    setOnClickListener {
                        viewModel.onViewEvent(MigrationEvent.LockersLoadEvent)
                    }
                }
                binding.tvDescription.setOnClickListener {
                    viewModel.onViewEvent(MigrationEvent.RequestProfileEvent)
                }
            }
        }
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        // Any effect other than these two MigrationStep values is ignored.
        when (viewEffect) {
            is MigrationStep.InitialStep -> navigation.navigateToHome()
            is MigrationStep.CompletedStep -> navigation.navigateToSplash()
        }
    }

    override fun renderViewState(viewState: ViewState) {
        // Smart-casts the generic state, so any other ViewState type throws ClassCastException
        // here.
        viewState as MigrationViewState
        // Any status other than these two matches no branch and leaves the UI unchanged.
        when (val stateStatus = viewState.stateStatus) {
            is StateStatus.Initial -> viewModel.onViewEvent(MigrationEvent.StartedEvent)
            is MigrationState.UserData -> binding.tvSubtitle.text = stateStatus.email
        }
    }
}
