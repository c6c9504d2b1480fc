/*
 * Shows a bottom sheet of actions for one locker, taken from the navigation arguments, and turns
 * each menu tap into a view model action, a dialog or a navigation call. The sheet shares
 * OperationsSharedViewModel with its host activity. It reads action state, sharing and
 * request-link flags from that view model when the list item is built. Tapping INFO asks the view
 * model for a request link. The link comes back later as a LockersEvent.RequestLinkGenerated view
 * effect, which the collector at the end of renderUi writes into the info sheet.
 */
package com.quarolia.actionsheets

import mvi.ViewEffect
import extensions.hideKeyboard
import bottomsheet.BaseBottomSheet as BaseActionSheet
import actionsheet.DeleteLockerAction
import actionsheet.ActionClickHandler
import actionsheet.AlwaysTrueAction
import actionsheet.GoPremiumAction
import actionsheet.LockerActionSheetArgs
import actionsheet.RenameLockerAction
import actionsheet.showGoPremiumModal
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.actionmenu.LockerMenuAction
import app.locker.action.LockerAction
import app.locker.action.LockersEvent
import app.locker.action.OperationsSharedViewModel
import app.locker.action.SharedViewState
import common.ContentDialogs
import viewbinding.viewBinding
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import com.quarolia.domain.analytics.interfaces.RequestFileModalAnalytics
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.LockerActionNavigation
import com.quarolia.domain.interfaces.navigation.RequestFilesNavigation
import com.quarolia.domain.interfaces.navigation.RequestFilesSource
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.user.RoleType
import com.quarolia.base.flow.collectWhenStarted as collectWithLifecycle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.listitem.ListItem
import ui.listitem.ListItemBinder

class LockerActionSheet :
    BaseActionSheet(R.layout.fragment_action_sheet) {

    /**
     * Scoped to the activity, so the sheet reads and changes the same state as the other screens
     * of that activity, and the state outlives the sheet.
     */
    override val viewModel by activityViewModel<OperationsSharedViewModel>()

    /**
     * Left empty because the only effect this sheet uses, the generated request link, is collected
     * directly in renderUi.
     */
    override fun renderViewEffect(viewEffect: ViewEffect) = Unit

    override fun renderViewState(viewState: mvi.ViewState) = Unit

    private val binding by viewBinding(FragmentActionSheetBinding::bind)
    /**
     * Carries the locker being acted on and the selreMex and upload-inside-folder flags that are
     * passed through to ListItemBinder.
     */
    private val args by navArgs<LockerActionSheetArgs>()
    private val lockerNavigation: LockerActionNavigation by inject()
    val requestFilesNavigation: RequestFilesNavigation by inject()
    val requestFileModalAnalytics: RequestFileModalAnalytics by inject()
    val logHelper: LogHelper by inject()

    /**
     * Builds the locker list item and binds a single click handler for all menu actions. It then
     * starts collecting view effects for the lifetime of the view.
     */
    override fun renderUi(savedInstanceState: Bundle?) {
        with(binding) {
            val lockerItem = args.locker
            val state = viewModel.getActionState()

            val title = lockerItem.title
            val image = when {
                // Evaluated as (shared and owner) or share-read. A share-read locker gets the
                // shared icon whatever its other flags are, and a shared locker the user does not
                // own and cannot only read gets the plain icon.
                lockerItem.isSharedLocker && lockerItem.isShareOwner || lockerItem.isShareRead -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_locker_shared)
                }
                else -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_locker)
            }

            val listItem = ListItem.Locker(
                title = title,
                image = image,
                state = state,
                enableQuickFilters = viewModel.isSharingAllowed(),
            )

            ListItemBinder.bind(
                listItemBinding = this,
                listItem = listItem,
                handler = { lockerAction ->
                    when (
                        lockerAction
                    ) {
                        // Hides the keyboard for every action except these three; the next when
                        // then handles the action itself.
                        LockerMenuAction.SHARE,
                        LockerMenuAction.INFO,
                        LockerMenuAction.REQUEST_FILES,
                        -> Unit
                        else -> hideKeyboard()
                    }
                    when (lockerAction) {
                        LockerMenuAction.SHARE -> {
                            // Dismisses through the view model before navigating away to the
                            // access list.
                            viewModel.dismissDialog()
                            logHelper.i("[Navigation] Open access list from locker info modal")
                            openSelreMex(lockerItem)
                        }

                        LockerMenuAction.INFO -> {
                            logHelper.i("[Action] Show locker info details")
                            // Only asks for the link here. The result arrives asynchronously as a
                            // view effect, so the info panel is bound at first without it and
                            // filled in by the collector below.
                            viewModel.onAction(LockerAction.GenerateRequestLink(lockerItem))
                            val isSelreMexEnabled =
                                viewModel.viewState.value?.isSelreMexEnabled ?: false
                            val isSharingAllowed = viewModel.isSharingAllowed()
                            // Rebinds the same binding into its info layout. The handler is built
                            // around this fragment and the locker, so actions taken from the info
                            // panel act on the same item.
                            ListItemBinder.bindInfo(
                                binding = this@with,
                                item = lockerItem,
                                handler = ActionClickHandler(
                                    this@LockerActionSheet,
                                    lockerItem,
                                ),
                                requestCopyEnabled = isSelreMexEnabled,
                                isSharingAllowed = isSharingAllowed,
                                isLockerInfo = true,
                            )
                        }

                        LockerMenuAction.RENAME -> {
                            viewModel.dismissDialog()
                            // The rename dialog is given the current title as its starting text.
                            // Its condition always passes, so every submitted name goes to
                            // RenameLockerAction.
                            ContentDialogs.showRenameDialog(
                                context = requireContext(),
                                currentName = lockerItem.title,
                                type = ContentType.LOCKER,
                                onRename = RenameLockerAction(this@LockerActionSheet, lockerItem),
                                condition = AlwaysTrueAction.Instance,
                            )
                        }

                        LockerMenuAction.DELETE -> {
                            // Unlike RENAME, this branch does not dismiss the sheet before the
                            // delete dialog is shown. Request links are mentioned in the dialog
                            // only when selreMex is enabled in the view model.
                            ContentDialogs.showDeleteDialog(
                                context = requireContext(),
                                currentName = lockerItem.title,
                                itemType = ContentType.LOCKER,
                                shouldDisplayRequestLinks = viewModel.isSelreMexEnabled(),
                                isShared = lockerItem.isSharedLocker,
                                onDelete = DeleteLockerAction(
                                    this@LockerActionSheet,
                                    lockerItem,
                                ),
                            )
                        }

                        LockerMenuAction.CANCEL -> {
                            dismissSheet()
                        }

                        LockerMenuAction.REQUEST_FILES -> {
                            logHelper.i("[Navigation] Open request files from locker info modal")
                            // The keyboard is not hidden and the sheet is not dismissed here. The
                            // CONTEXT_MENU source tells the request-files flow where it was opened
                            // from.
                            requestFilesNavigation.navigateToRequestFiles(
                                lockerItem,
                                RequestFilesSource.CONTEXT_MENU,
                            )
                        }

                        LockerMenuAction.UNLOCK_REQUEST_FILES_FEATURE -> {
                            logHelper.i("[Navigation] Open request files premium modal from Locker info modal")
                            // The sheet is dismissed first, then the premium display is recorded,
                            // then the premium modal is shown on the activity.
                            dismissSheet()
                            requestFileModalAnalytics.goPremiumDisplay()
                            requireActivity().showGoPremiumModal(GoPremiumAction(this@LockerActionSheet))
                        }

                        else -> Unit
                    }
                },
                shareRead = lockerItem.isShareRead,
                shareItemsEnabled = args.selreMexIsEnabled,
                requestCopyEnabled = viewModel.isSelreMexEnabled(),
                isEditor = lockerItem.accessRole == RoleType.EDITOR,
                uploadInsideFolder = args.uploadInsideFolder,

            )

            // Shows the generated request link once the view model reports it
            collectWithLifecycle(viewLifecycleOwner, viewModel.viewEffect) { event ->
                val effect = event?.content
                // The smart cast on this type check gives access to link. Every other effect, and
                // a null event or content, is ignored.
                if (effect is LockersEvent.RequestLinkGenerated) {
                    binding.infoSheet.setRequestLink(effect.link)
                }
            }
        }
    }

    fun openSelreMex(item: LockerItem) {
        // Selects the locker in the share state with a fixed analytics label, then navigates. The
        // root folder passed on is null when the view model has no view state yet.
        viewModel.processViewEvent(LockerAction.SelectLockerInShare(item, analyticsLabel = "lockerList"))
        lockerNavigation.navigateToSelreMex(item, viewModel.viewState.value?.rootFolderItem)
    }
}
