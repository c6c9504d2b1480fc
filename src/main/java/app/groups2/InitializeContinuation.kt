/*
 * Fetches the group and the local user's email concurrently in the given scope, stores both in the
 * state with status still Loading, then loads lockers and launches AfterInitializeContinuation.
 */
package app.groups2

import app.group.UiGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import mvi.StateStatus

internal suspend fun GroupViewModel.initializeState(scope: CoroutineScope, fromCache: Boolean) {
    val group = scope.async { UiGroup.fromGroup(getGroupUseCase(groupId, fromCache)) }
    val user = scope.async { getLocalCurrentUserUseCase().email }

    // Both results are awaited before the update, so a failure in either call stops initialization
    // before any state changes.
    val groupResult = group.await()
    val userResult = user.await()

    mutableState.update {
        it.copy(
            stateStatus = StateStatus.Loading,
            group = groupResult,
            userEmail = userResult
        )
    }

    loadLockers()

    launchOn(block = AfterInitializeContinuation(this))
}
