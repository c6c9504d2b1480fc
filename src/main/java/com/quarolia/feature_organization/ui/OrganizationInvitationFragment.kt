/*
 * Shows the signed-in user's pending organization invites and forwards the user's choices to
 * OrganizationInvitationViewModel as InvitationEvent values. renderUi sets up the list adapter,
 * the terms toggle and the click listeners. renderViewState then reacts to each state: Initial
 * asks for a load, content fills the header texts and the list, and Idle locks clicks. Loading and
 * logged-out states leave the screen through the navigation interface. Accepting an invite is sent
 * at once, but declining goes through a confirmation dialog first.
 */
package com.quarolia.feature_organization.ui

import organization.invitation.OrganizationInviteAdapter
import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.OrganizationInvitationNavigation
import com.quarolia.feature_organization.R
import com.quarolia.feature_organization.databinding.FragmentOrganizationInvitationBinding
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import app.invite.InvitationEvent
import app.invite.OrganizationInvitationViewModel
import app.invite.OrganizationInvitationViewState
import app.invite.ScreenState
import loading.hideProgress
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import viewbinding.viewBinding
import visibility.hideKeepingState
import visibility.showKeepingState

class OrganizationInvitationFragment : BaseFragment(R.layout.fragment_organization_invitation) {
    // View
    private val binding by viewBinding(FragmentOrganizationInvitationBinding::bind)

    // ViewModel
    override val viewModel: OrganizationInvitationViewModel by viewModel()
    private val logHelper: LogHelper by inject()
    private val navigation: OrganizationInvitationNavigation by inject()

    /**
     * Assigned in renderUi and read by renderViewState and the terms listener, so it must be set
     * before any state is rendered, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: OrganizationInviteAdapter

    override fun renderUi(savedInstanceState: Bundle?) {
        // Accept sends the organization uuid straight away; decline opens a confirmation dialog,
        // where only confirm sends DeclineInvite and cancel sends Dismiss.
        adapter = OrganizationInviteAdapter(
            acceptButtonClick = { invite -> viewModel.onViewEvent(InvitationEvent.AcceptInvite(invite.organization.uuid)) },
            declineButtonClick = { invite ->
                val context = requireContext()
                DialogFactory.showDialog(
                    context,
                    DialogContent.ConfirmationContent(
                        title = context.getString(R.string.reject),
                        message = context.getString(
                            R.string.dialog_reject_organization_invitation_detail,
                            invite.organization.title
                        ),
                        confirmButton = R.string.button_reject,
                        cancelButton = R.string.action_cancel
                    ),
                    onConfirm = {
                        viewModel.onViewEvent(InvitationEvent.DeclineInvite(invite.organization.uuid))
                    },
                    onCancel = {
                        viewModel.onViewEvent(InvitationEvent.Dismiss)
                    }
                )
            }

        )
        binding.recyclerView.adapter = adapter

        binding.termsOfService.run {
            // Toggling the terms control enables or disables the invite buttons, and every row is
            // notified so that rows already bound rebind with the new flag.
            setListener {
                adapter.enabled = it
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
        // "Change account": log out and sign in with another account.
        binding.titleText.setOnClickListener { viewModel.onViewEvent(InvitationEvent.Refresh) }

        binding.detailText.setOnClickListener { KeyChainActivity.openKeyChain(requireContext()) }
    }

    override fun renderViewState(viewState: ViewState) {
        // Any other ViewState type makes this cast throw ClassCastException.
        viewState as OrganizationInvitationViewState
        val screen = viewState.stateStatus
        // Every state except Idle re-enables clicks, so Idle is the only state that leaves them
        // locked.
        if (screen != StateStatus.Idle) {
            enableClicks()
        }
        when (screen) {
            is StateStatus.Initial -> viewModel.onViewEvent(InvitationEvent.Load)
            is ScreenState.ContentState -> viewState.run {
                // Zero when the user or the invites list is null. For example, two invites give a
                // count of 2, so the title is shown and the role-invitation status text is used;
                // one invite hides the title.
                val organizationInviteCount = viewState.user?.organizationInvites?.size ?: 0
                user?.run {
                    val email = this.email
                    binding.subtitleText.text = email

                    binding.titleText.visibility =
                        if (organizationInviteCount > 1) View.VISIBLE else View.GONE

                    // Used only as a source of context for the string lookups.
                    binding.rootView.run {
                        binding.statusText.text =
                            if (organizationInviteCount > 1) {
                                context.getString(R.string.organization_role_invitation)
                            } else {
                                context.getString(R.string.organization_invitation)
                            }
                        binding.emailText.text =
                            if (organizationInviteCount > 1) {
                                context.getString(R.string.organization_invitation_email_detail)
                            } else {
                                context.getString(R.string.organization_role_invitation_email_detail)
                            }
                    }

                    adapter.submitList(organizationInvites)
                }

                // The links are set and the terms shown even when user is null.
                binding.termsOfService.setLinks(
                    viewState.termsOfServiceLink,
                    viewState.privacyPolicyLink
                )
                binding.termsOfService.showTermsContent()
                binding.hideProgress()
            }
            is StateStatus.Idle -> {
                disableClicks()
                // Idle shows the list, terms and header while clicks stay disabled.
                binding.recyclerView.showKeepingState()
                binding.termsOfService.showKeepingState()
                binding.headerText.showKeepingState()
            }
            is ScreenState.ErrorState -> {
                // An error hides the header and the progress but does not touch the list or the
                // terms.
                binding.headerText.hideKeepingState()
                binding.hideProgress()
            }
            is ScreenState.LoadingState -> navigation.navigateToHome()
            is ScreenState.LoggedOutState -> navigation.navigateToLogin()
        }
    }

    /**
     * This screen ignores view effects.
     */
    override fun renderViewEffect(viewEffect: ViewEffect) {
    }
}
