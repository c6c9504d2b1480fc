/*
 * Shows a bottom sheet with details and actions for one content item taken from the navigation
 * arguments, using a view model shared with the host activity. For a locker it subscribes to the
 * shared events, asks the view model to generate a request-files link, and redraws the info sheet
 * once a link result arrives. Other items are drawn once from the current view state. Taps on the
 * sheet's actions either dismiss it, open the access list or request-files screens, or show the
 * premium modal after logging an analytics event.
 */
package com.quarolia.actionsheets

import app.actionmenu.LockerMenuAction
import actionsheet.InfoActionSheetArgs
import actionsheet.showGoPremiumModal
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import bottomsheet.BaseBottomSheet as BaseFragment
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import com.quarolia.domain.analytics.interfaces.RequestFileModalAnalytics
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.InfoActionNavigation
import com.quarolia.domain.interfaces.navigation.RequestFilesNavigation
import com.quarolia.domain.interfaces.navigation.RequestFilesSource
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import kotlinx.coroutines.flow.asStateFlow
import flow.collectWhenStarted
import ui.listitem.ListItem
import listitem.render
import app.locker.action.LockersEvent
import lockeraction.OperationsSharedViewModel
import app.locker.action.LockerAction
import app.locker.action.SharedViewState
import mvi.ViewEffect
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewbinding.viewBinding

class InfoActionSheet : BaseFragment(R.layout.fragment_action_sheet) {

    /**
     * Scoped to the activity, so shared state and events produced by other screens are visible
     * here and survive this sheet being dismissed.
     */
    override val viewModel by activityViewModel<OperationsSharedViewModel>()
    private val binding by viewBinding(FragmentActionSheetBinding::bind)
    private val args by navArgs<InfoActionSheetArgs>()
    private val infoNavigation by inject<InfoActionNavigation>()
    private val requestFilesNavigation by inject<RequestFilesNavigation>()
    /**
     * The Koin Lazy is kept as a property, and the private field below delegates to it, so the
     * analytics object is resolved on first use.
     */
    val requestAlriVelDelegate = inject<RequestFileModalAnalytics>()
    private val requestAlriVel by requestAlriVelDelegate
    private val logHelper by inject<LogHelper>()

    override fun renderUi(state: Bundle?) {

        // The item's type decides both the icon and whether the premium request-files actions are
        // offered.
        when (val item = args.item) {
            is LockerItem -> {
                // Refreshes the sheet once the request files link is known
                viewLifecycleOwner.collectWhenStarted(viewModel.events.asStateFlow()) {
                    val event = it?.peekContent()

                    // Only a link-retrieved event triggers a redraw, and it passes only whether a
                    // link exists; other events are ignored.
                    if (event is LockersEvent.RequestFilesLinkRetrieved) {
                        binding.infoSheet.renderActions(hasLink = event.hasLink)
                    }
                }

                // Sent after the collector is registered, so the resulting link event reaches the
                // redraw above.
                viewModel.onAction(LockerAction.GenerateRequestLink(item))

                // A one-time snapshot that may be null; in that case isActionEnabled is null and
                // the owner badge stays hidden.
                val state = viewModel.sharedState.asStateFlow().value
                binding.renderActions(
                    contentItem = item,
                    isActionEnabled = state?.isSelreMexEnabled,
                    isPremium = true,
                    actionRes = R.drawable.ic_permissions
                )
            }

            else -> {
                // Non-locker items get no link request: a FolderItem shows the share icon, and any
                // other item is drawn with no icon.
                val state = viewModel.currentViewState<SharedViewState>()
                binding.renderActions(
                    contentItem = item,
                    isActionEnabled = state.isSelreMexEnabled,
                    isPremium = false,
                    actionRes = when (item) {
                        is FolderItem -> R.drawable.ic_share
                        else -> null
                    }
                )
            }
        }
    }

    /**
     * Both overrides do nothing, so this sheet is drawn only from renderUi and the event
     * collector.
     */
    override fun renderViewEffect(viewEffect: ViewEffect) = Unit

    override fun renderViewState(viewState: mvi.ViewState) = Unit

    /**
     * The owner badge shows only when isActionEnabled is exactly true; both false and null hide
     * it.
     */
    private fun FragmentActionSheetBinding.renderActions(
        contentItem: ContentItem,
        isActionEnabled: Boolean?,
        isPremium: Boolean,
        @DrawableRes actionRes: Int?,
    ) {
        render(
            listItem = ListItem.Info(
                title = contentItem.title,
                icon = actionRes?.let { ContextCompat.getDrawable(requireContext(), it) },
                contentItem = contentItem,
                actionState = viewModel.getActionState(),
                isEnabled = viewModel.isSharingEnabled
            ),
            lockerAction = {
                when (it) {
                    LockerMenuAction.INFO_SHEET_MODAL_LOCKER -> dismissSheet()
                    LockerMenuAction.INFO_SHEET_ACCESS_LIST -> {
                        logHelper.i("[Navigation] Open access list from locker info modal")

                        // The root folder comes from the shared state at the moment of the tap and
                        // may be null.
                        infoNavigation.navigateToSelreMex(
                            contentItem as LockerItem,
                            viewModel.sharedState.asStateFlow().value?.rootFolderItem
                        )
                    }

                    LockerMenuAction.INFO_SHEET_REQUEST_FILES -> {
                        logHelper.i("[Navigation] Open request files from info modal")

                        requestFilesNavigation.navigateToRequestFiles(
                            contentItem as LockerItem,
                            RequestFilesSource.INFO_MENU
                        )
                    }

                    LockerMenuAction.INFO_SHEET_REQUEST_FILES_UPSELL -> {
                        logHelper.i("[Navigation] Open request files premium modal from info modal")

                        // The sheet is dismissed first, then the analytics display event is
                        // recorded, and then the premium modal is shown on the activity with an
                        // action that refers back to this sheet.
                        dismissSheet()
                        requestAlriVel.goPremiumDisplay()
                        requireActivity().showGoPremiumModal(
                            InfoActionSheetPremiumAction(
                                this@InfoActionSheet
                            )
                        )
                    }

                    else -> Unit
                }
            },
            isPremium = isPremium,
            isShareEnabled = viewModel.isShareOutsideEnabled,
            isOwnerBadgeVisible = isActionEnabled == true
        )
    }
}
