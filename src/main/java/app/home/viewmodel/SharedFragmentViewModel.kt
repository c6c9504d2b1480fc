/*
 * Loads the current user's email into shared-fragment state when the view model is created, by
 * sending the empty intent from init.
 */
package app.home.viewmodel

import app.group.GroupEvent
import app.group.SharedFragmentViewState
import base.viewmodel.error.BaseViewModel2
import mvi.StateStatus
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import kotlinx.coroutines.flow.update

class SharedFragmentViewModel(
    private val localUserUseCase: GetLocalCurrentUserUseCase
) : BaseViewModel2<SharedFragmentViewState, GroupEvent>(SharedFragmentViewState()) {

    init {
        handleIntent(GroupEvent.GroupEventEmpty)
    }

    override fun handleIntent(viewIntent: GroupEvent) { when (viewIntent) {
        is GroupEvent.GroupEventEmpty -> {
            // The status becomes Idle at once, then changes to Loading, together with the email,
            // after the use case returns inside the coroutine.
            mutableState.update { it.copy(stateStatus = StateStatus.Idle) }
            launchOn {
                val user = localUserUseCase()
                mutableState.update {
                    it.copy(stateStatus = StateStatus.Loading, userEmail = user.email)
                }
            }
        }
        else -> { }
    }
    }
}
