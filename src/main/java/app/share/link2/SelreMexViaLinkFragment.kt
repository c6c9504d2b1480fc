/*
 * Shows a screen for sharing a locker through a link. The locker and optional root folder arrive
 * as arguments and are sent to the view model as an initialize intent, and the fragment then draws
 * whatever the view model reports. View effects switch the layout between an empty state, with the
 * create button and terms, and a link container showing the link, security code and expiry. Link
 * change events from the injected use case trigger refresh intents, and a Compose confirmation
 * dialog sends the delete intent. The create button stays disabled until the terms are accepted or
 * an error or empty state enables it again.
 */
package app.share.link2

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import base.BaseFragment
import com.quarolia.domain.enums.ShareLinkAction
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.usecase.share.links.ObserveLinkChangeUseCase
import com.quarolia.feature_share.R
import com.quarolia.feature_share.databinding.FragmentSelreMexViaLinkBinding
import dateformat.dateYMDTHHMMSS
import viewbinding.viewBinding
import app.dialogs.ConfirmationDialog
import app.dialogs.ConfirmationDialogState
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.selremex.ShareLinkEffect
import app.selremex.ShareLinkIntent
import app.selremex.SelreMexViaLinkViewState
import app.share.SelreMexViaLinkViewModel
import app.snackbar.showSnackbarWithAction
import app.snackbar.showSnackbarWithIcon
import views.gone
import views.visible

class SelreMexViaLinkFragment : BaseFragment(R.layout.fragment_share_locker_via_link) {

  override val viewModel by viewModel<SelreMexViaLinkViewModel>()

  private val binding by viewBinding(FragmentSelreMexViaLinkBinding::bind)

  /**
   * Emits pairs whose second element is the ShareLinkAction used below to decide on refreshes.
   */
  private val observeLinkChangeUseCase: ObserveLinkChangeUseCase by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    val locker = arguments?.getParcelable<LockerItem>(SHARE_LINK_LOCKER)
    val rootFolder = arguments?.getParcelable<RootFolderItem>(SHARE_LINK_ROOT_FOLDER)
    // With no locker argument, no Initialize intent is sent at all. The root folder may be null
    // and is passed as is. The intent goes out before super.onCreate runs.
    locker?.let { viewModel.process(ShareLinkIntent.Initialize(it, rootFolder)) }
    super.onCreate(savedInstanceState)
  }

  override fun renderUi(savedInstanceState: Bundle?) {

    // The observation is tied to viewLifecycleOwner rather than to the fragment itself.
    observeLinkChangeUseCase().observe(viewLifecycleOwner) { action ->
      when (action.second) {
        // A newly created link only triggers a refresh while no link data is shown yet
        ShareLinkAction.CREATED -> if ((viewModel.viewState.value as SelreMexViaLinkViewState?)?.copyLinkData == null) viewModel.process(
          ShareLinkIntent.Refresh(action.second)
        )
        else -> {
          // Every action other than CREATED refreshes unconditionally and passes the action along.
          viewModel.process(ShareLinkIntent.Refresh(action.second))
        }
      }
    }

    binding.apply {
      // At first the terms view shows only its links text, with the placeholder and checkbox
      // hidden.
      with(termsView.binding) {
        linksText.visibility = View.VISIBLE
        placeholder.visibility = View.GONE
        checkBox.visibility = View.GONE
      }
      progressButton.apply {
        // Starts disabled. ShowSuccess later ties it to the terms checkbox, while ShowError and
        // showEmptyState enable it directly.
        isEnabled = false
      }
      adviseBinding.textView.apply {
        text = getString(R.string.shareSecurityCodeAdvise)
      }
      // Sending from the share field shares the link, and sending from the link field shares the
      // security code.
      shareField.setSendEvent { viewModel.process(ShareLinkIntent.ShareLink) }
      linkField.setSendEvent { viewModel.process(ShareLinkIntent.ShareSecurityCode) }
      progressButton.setOnClickListener(LockerLinkClickListener(0, this, this@SelreMexViaLinkFragment))
      copyButton.setOnClickListener {
        // Opens the delete confirmation, built with this fragment so that its submit action can
        // reach the view model.
        showDialogBottomSheet { dismiss -> DeleteLinkDialogContent(this@SelreMexViaLinkFragment)(dismiss) }
      }
    }
  }

  override fun renderViewEffect(viewEffect: ViewEffect) {
    when (viewEffect) {
      is ShareLinkEffect.ShowCopyLinkData -> binding.apply {
        // Hides the create controls and reveals the link container. The header embeds the expiry
        // date formatted by dateYMDTHHMMSS.
        optionsLayout.gone()
        progressButton.gone()
        termsView.gone()
        linkContainer.visible()
        linkLabel.text = getString(R.string.shareLinkHeader, viewEffect.copyLinkData.expireDate.dateYMDTHHMMSS())
        shareField.setInputFieldText(viewEffect.copyLinkData.link)
        linkField.setInputFieldText(viewEffect.copyLinkData.securityCode)
      }
      is ShareLinkEffect.CopyLink -> {
        binding.progressButton.showText(getString(R.string.shareLinkBTN))
        binding.shareField.showSnackbarWithIcon(requireContext().getString(R.string.shareLinkCopied))
      }
      is ShareLinkEffect.HideLink -> {
        showEmptyState()
      }
      is ShareLinkEffect.ShowSuccess -> {
        binding.termsView.showTermsContent()
        // From here on the create button's enabled state follows the checkbox: checking enables it
        // and unchecking disables it.
        binding.termsView.setListener { isChecked ->
          binding.progressButton.isEnabled = isChecked
        }
      }
      is ShareLinkEffect.ShowError -> {
        binding.progressButton.isEnabled = true
        // INVISIBLE rather than gone keeps the terms view's space in the layout.
        binding.termsView.visibility = View.INVISIBLE
      }
      is ShareLinkEffect.CloseDialog -> {
        view?.showSnackbarWithIcon(getString(R.string.dialogCheckMailMessage))
      }
      is ShareLinkEffect.ShowShareLink -> {
        view?.showSnackbarWithAction(getString(R.string.dialogFilesShared))
        // After a share the screen returns to the empty state, so a new link can be created.
        showEmptyState()
      }
    }
  }

  override fun renderViewState(viewState: ViewState) {
    (viewState as SelreMexViaLinkViewState).apply {
      // Links are applied only while loading and only when both URLs are non-empty. Any other
      // state leaves the terms view untouched.
      if (stateStatus is StateStatus.Loading && termsOfServiceLink.isNotEmpty() && privacyPolicyLink.isNotEmpty()) {
        binding.termsView.setLinks(termsOfServiceLink, privacyPolicyLink)
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Returns true for every item, so each menu selection counts as handled without any action.
    return true
  }

  /**
   * Resets to the create state: options and an enabled create button are shown, while the terms
   * and link container are hidden.
   */
  private fun showEmptyState() {
    binding.run {
      optionsLayout.visible()
      progressButton.isEnabled = true
      progressButton.showText(getString(R.string.shareLinkBTN))
      progressButton.visible()
      termsView.gone()
      linkContainer.gone()
    }
  }

  /**
   * A composable function type that takes the dismiss callback and keeps the fragment so it can
   * reach its view model.
   */
  class DeleteLinkDialogContent(private val fragment: SelreMexViaLinkFragment) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(dismissAction: () -> Unit) {
      val title = stringResource(R.string.linkRemoveDialogTitle)
      val message = stringResource(R.string.linkRemoveDialogSubTitle)
      val submitText = stringResource(R.string.linkRemoveDialogConfirm)
      val dismissText = stringResource(R.string.cancelAction)
      // Confirming sends DeleteLink and then dismisses, while cancelling only dismisses. The test
      // tags identify both buttons.
      val dialogState = ConfirmationDialogState(title, message, submitText,
        submitButtonClick = {
          fragment.viewModel.process(ShareLinkIntent.DeleteLink)
          dismissAction()
        },
        submitButtonTestTag = "selreMexViaLinkScreen-dialog-button-deleteLink",
        cancelButtonLabel = dismissText,
        cancelButtonClick = { dismissAction() },
        cancelButtonTestTag = "selreMexViaLinkScreen-dialog-button-cancel"
      )

      // EmptyAction fills the second argument with a callback that does nothing. A back press or a
      // tap outside may dismiss the dialog.
      ConfirmationDialog(dialogState, EmptyAction,
        DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true))
    }
  }

  companion object {
    /**
     * Bundle keys shared by newInstance and onCreate. Changing one without the other breaks
     * reading the arguments back.
     */
    private const val SHARE_LINK_LOCKER = "selreMexViaFragment.locker"
    private const val SHARE_LINK_ROOT_FOLDER = "selreMexViaFragment.root_folder"

    /**
     * The root folder may be null, and onCreate then reads null back and passes it on.
     */
    fun newInstance(locker: LockerItem, rootFolder: RootFolderItem?) = SelreMexViaLinkFragment().apply {
      arguments = bundleOf(SHARE_LINK_LOCKER to locker, SHARE_LINK_ROOT_FOLDER to rootFolder)
    }
  }
}
