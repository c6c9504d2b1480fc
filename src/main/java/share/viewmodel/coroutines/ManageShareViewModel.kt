/*
 * Holds the view state for the manage-share screen and turns its events into state changes and
 * analytics calls. The constructor seeds the state with the editor-role toggle, and an Initialize
 * event later replaces the whole state while carrying that flag across. Reset sends only an
 * analytics event. Locker operations come from the supplied LockerRepository through delegation.
 */
package share.viewmodel.coroutines

import app.locker.fileops.LockerRepository
import app.selremex.DefaultShareLinkState
import app.selremex.SelreMexEvent
import app.selremex.SelreMexViewState
import base.viewmodel.error.BaseViewModel
import mvi.StateStatus
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.usecase.analytics.share.SendManageShareLinkEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendManageShareScreenEventUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase

class ManageShareViewModel internal constructor(
    private val sendManageShareScreenEventUseCase: SendManageShareScreenEventUseCase = SendManageShareScreenEventUseCase(),
    private val lockerStateHandler: LockerRepository,
    private val sendManageShareLinkEventUseCase: SendManageShareLinkEventUseCase = SendManageShareLinkEventUseCase(),
    isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase = IsFeatureToggleEnabledUseCase(),
) : BaseViewModel<SelreMexViewState, SelreMexEvent>(),
    LockerRepository by lockerStateHandler {

    /**
     * Status starts as Initial, and the editor-role toggle is read only here, so later state
     * rebuilds must copy it forward.
     */
    init {
        setState(
            SelreMexViewState(
                stateStatus = StateStatus.Initial,
                isEditorRoleEnabled = isFeatureToggleEnabledUseCase(FeatureToggle.EDITOR_ROLE),
            )
        )
    }

    fun onViewEvent(viewEvent: SelreMexEvent) {
        when (viewEvent) {
            is SelreMexEvent.Initialize -> {
                sendManageShareScreenEventUseCase()
                // A new state object is built, so any field not passed falls back to its default.
                // isEditorRoleEnabled is copied from the previous state, since dropping it would
                // lose the toggle value read in init.
                setState(
                    SelreMexViewState(
                        stateStatus = DefaultShareLinkState,
                        selectedLocker = viewEvent.selectedLocker,
                        rootFolderItem = viewEvent.rootFolderItem,
                        isEditorRoleEnabled = state.isEditorRoleEnabled,
                    )
                )
            }

            is SelreMexEvent.Reset -> {
                // Reset leaves the state untouched.
                sendManageShareLinkEventUseCase()
            }
        }
    }
}
