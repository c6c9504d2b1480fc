/*
 * Shows a screen that creates, displays and deletes a share link for the single file passed in
 * navigation arguments. onCreate initialises the view model with that file and the selected locker
 * before anything renders. renderUi wires the toolbar, terms view, file row and buttons, and
 * forwards link-change notifications to the view model as Refresh events. The view model answers
 * through renderViewEffect, which switches between the options-and-terms layout and the link
 * container, and through renderViewState, which supplies the terms links while loading. Deleting
 * goes through DeleteLinkDialogContent, and tearing down the view sends Close.
 */
package com.quarolia.feature_share.ui.link

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.locker.action.OperationsSharedViewModel
import app.share.ShareCopyViaLinkViewModel
import app.share.link2.ShareCopyViaLinkFragmentArgs
import app.selremex.CopyLinkEvent
import app.selremex.ShareCopyViaLinkViewState
import app.selremex.ShareEvent
import app.snackbar.showSnackbar
import app.snackbar.showWarningSnackbar
import base.BaseFragment
import com.bumptech.glide.Glide
import com.quarolia.domain.enums.ShareLinkAction
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.usecase.share.links.ObserveLinkChangeUseCase
import com.quarolia.feature_share.R
import com.quarolia.feature_share.databinding.FragmentShareCopyViaLinkBinding
import app.share.link2.ActionClickListener
import app.share.link2.OnDismissEventLambda
import app.share.link2.ViewModelEventLambda
import app.share.link2.showDialogBottomSheet
import dateformat.dateYMDTHHMMSS as formatExpirationDate
import listing.FileTypeIcons
import listing.FileTypeIcons.getIconForFileName
import listing.bindItemDetails
import views.hide
import views.show
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding

class ShareCopyViaLinkFragment : BaseFragment(R.layout.fragment_share_copy_via_link) {

    override val viewModel by viewModel<ShareCopyViaLinkViewModel>()

    private val sharedViewModel by activityViewModel<OperationsSharedViewModel>()
    private val navArgs by navArgs<ShareCopyViaLinkFragmentArgs>()

    /**
     * The cast throws if the host activity does not implement ActivityHelper; lazy delays it until
     * first use, when the fragment is attached.
     */
    private val activityHelper by lazy { requireActivity() as ActivityHelper }

    private val observeLinkChangeUseCase by lazy {
        get<ObserveLinkChangeUseCase>()
    }

    private val binding by viewBinding(FragmentShareCopyViaLinkBinding::bind)

    override fun renderUi(savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so notifications stop when the view is destroyed; the first
        // element of each pair is ignored and only the action decides what happens.
        observeLinkChangeUseCase().observe(viewLifecycleOwner) { (_, action) ->
            when (action) {
                // A newly created link only triggers a refresh while no link data is shown yet
                ShareLinkAction.CREATED -> {
                    if (viewModel.viewState.value?.copyLinkData == null) viewModel.process(ShareEvent.Refresh(action))
                }
                else -> {
                    viewModel.process(ShareEvent.Refresh(action))
                }
            }
        }

        with(binding) {
            toolbar.apply {
                activityHelper.hideToolbar()
                setNavigationIcon(R.drawable.ic_chevron_left)
                setNavigationOnClickListener {
                    findNavController().navigateUp()
                }
            }

            // Inside the terms view only the links text stays visible; the placeholder and
            // checkbox are hidden.
            with(termsView.binding) {
                linksText.visibility = View.VISIBLE
                placeholder.visibility = View.GONE
                checkBox.visibility = View.GONE
            }

            adviseBinding.textView.text = getString(R.string.copy_link_description)

            // The share button starts disabled and is enabled only by the terms listener or by
            // HideTermsRequest.
            progressButton.isEnabled = false

            shareField.setSendEvent(ViewModelEventLambda(this@ShareCopyViaLinkFragment))

            linkField.setSendEvent(OnDismissEventLambda(this@ShareCopyViaLinkFragment))

            val fileItem = navArgs.file
            with(itemRowBinding) {
                rootLayoutCopy.isClickable = false
                thumbnail.visibility = View.GONE

                subtitleText.text = fileItem.title
                bindItemDetails(fileItem)

                // Icon loading
                val context = rootLayout.context
                val iconView = icon
                val thumbnail = fileItem.filePreview?.icon

                val documentExtensions = FileTypeIcons.documentExtensions

                // A preview icon, when present, is loaded with Glide; otherwise a drawable is
                // picked from the file title. The icon view is shown in both branches.
                if (thumbnail != null) {
                    iconView.show()
                    Glide.with(context)
                        .load(thumbnail)
                        .into(iconView)
                } else {
                    iconView.show()
                    iconView.setImageResource(fileItem.title.getIconForFileName())
                }

                // The row's spinner is hidden once an icon source has been set.
                progressBar.hide()
                icon.show()
            }

            progressButton.setOnClickListener(ActionClickListener(0, this, this@ShareCopyViaLinkFragment))

            // The link container's button (labelled "Delete link") asks for confirmation first;
            // only the dialog's submit deletes the link.
            copyButton.setOnClickListener {
                showDialogBottomSheet { dismiss -> DeleteLinkDialogContent(this@ShareCopyViaLinkFragment)(dismiss) }
            }
        }
    }

    override fun renderViewEffect(effect: ViewEffect) {
        when (effect) {
            is CopyLinkEvent.ShowCopyLinkData -> with(binding) {
                optionsLayout.visibility = View.GONE
                progressButton.visibility = View.GONE
                termsView.visibility = View.GONE
                linkContainer.visibility = View.VISIBLE
                linkLabel.text = getString(
                    R.string.copy_link_expiration_details,
                    effect.copyLinkData.expireDate.formatExpirationDate()
                )
                shareField.setInputFieldText(effect.copyLinkData.link)
                linkField.setInputFieldText(effect.copyLinkData.securityCode)
            }
            is CopyLinkEvent.ErrorRetrievingData -> {
                with(binding) {
                    // Restores the button label so the user can retry sharing after the failure.
                    progressButton.showText(getString(R.string.share_button))
                    shareField.showWarningSnackbar(requireContext().getString(R.string.sharing_error))
                }
            }
            is CopyLinkEvent.HideLink -> hideLink()
            is CopyLinkEvent.ShowTermsRequest -> {
                // Each change in the terms listener's value sets whether the share button is
                // enabled, so sharing is possible only while it reports true.
                binding.termsView.showTermsContent()
                binding.termsView.setListener {
                    binding.progressButton.isEnabled = it
                }
            }
            is CopyLinkEvent.HideTermsRequest -> {
                binding.progressButton.isEnabled = true
                // INVISIBLE keeps the terms view's space in the layout, unlike the hide() used by
                // hideLink.
                binding.termsView.visibility = View.INVISIBLE
            }
            is CopyLinkEvent.ErrorDeleteLink -> {
                view?.showWarningSnackbar(getString(R.string.share_delete_error))
            }
            is CopyLinkEvent.SuccessDeleteLink -> {
                // After the success snackbar, the screen returns to the same creation layout used
                // for HideLink.
                view?.apply {
                    showSnackbar(getString(R.string.share_delete_success))
                }
                hideLink()
            }
        }
    }

    override fun renderViewState(state: ViewState) {
        // The cast assumes this view model only emits ShareCopyViaLinkViewState and throws on any
        // other state.
        val viewState = state as ShareCopyViaLinkViewState
        with(viewState) {
            // Terms links are applied only during Loading and only when both are non-empty;
            // otherwise the terms view keeps its current links.
            if (status is StateStatus.Loading) {
                if (termsOfServiceLink.isNotEmpty() && privacyPolicyLink.isNotEmpty()) {
                    binding.termsView.setLinks(termsOfServiceLink, privacyPolicyLink)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val fileItem = navArgs.file
        // With no shared state or no selected locker, orEmpty passes an empty id. Initialize is
        // sent before super.onCreate, so the view model is already set up when the base fragment
        // starts.
        sharedViewModel.viewState.value?.selectedLocker?.id.orEmpty().let { lockerId ->
            viewModel.process(ShareEvent.Initialize(fileItem, lockerId))
        }

        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Close is sent before the base teardown, while the binding still belongs to this view.
        viewModel.process(ShareEvent.Close)
        setHasOptionsMenu(false)
        super.onDestroyView()
    }

    /**
     * Returns true for every item, so any menu selection is reported as handled without doing
     * anything.
     */
    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean = true

    /**
     * Resets to the creation layout: options and an enabled share button with its default label
     * are shown, while the terms view and link container are hidden.
     */
    private fun hideLink() {
        binding.apply {
            optionsLayout.show()
            progressButton.apply {
                isEnabled = true
                showText(getString(R.string.share_button))
            }.show()
            termsView.hide()
            linkContainer.hide()
        }
    }

    companion object
}
