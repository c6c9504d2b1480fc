package app.locker.action

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import mvi.StateStatus

/**
 * Runs the three lookups concurrently inside one scope, so a failure in any of them cancels the
 * others and fails the whole fetch.
 */
internal suspend fun OperationsSharedViewModel.fetchOperations(canUpdateState: Boolean, setStateLambda: SetStateLambda) = coroutineScope {
    val userAsync = async { getLocalCurrentUserUseCase() }
    val shareSettingsAsync = async { getShareSettingsUseCase() }
    val organizationUsersAsync =
        async {
            // Organization users depend on the user result, so this awaits the user inside its own
            // async; a null user counts as non-business and yields an empty list.
            val user = userAsync.await()
            if (user?.isBusinessUser == true) {
                getShareOrganizationUsersUseCase()
                    .filter { organizationUser ->
                        organizationUser.isActive && organizationUser.email != user.email
                    }
            } else {
                emptyList()
            }
        }
    val finishWorkLambda: (SharedViewState) -> Unit = { sharedState ->
        setStateLambda(sharedState.copy(stateStatus = StateStatus.Idle))
        if (migrationCheckUseCase.canCheck()) {
            checkLockerVersions()
        }
    }
    // Awaiting an already completed Deferred returns the same value, so awaiting the user here and
    // in the organization lookup is harmless.
    val currentUser = userAsync.await()
    val shareSettings = shareSettingsAsync.await()
    val organizationUsers = organizationUsersAsync.await()
    // The fetched values go onto the state as it is when the lockers have come (syncLocker reads it then), so
    // what changed meanwhile (an opened locker, another refresh's values) is kept.
    val newState = {
        currentState().copy(
            user = currentUser,
            shareSettings = shareSettings,
            organizationUsers = organizationUsers,
            isSelreMexEnabled = true,
            // Sharing with groups is open as sharing is; the add-user screen offers groups to business users.
            isShareGroupsEnabled = true,
            // Allowed for non-business users, and for business users only when guest sharing is on
            isShareCopyViaLinkEnabled =
                currentUser?.isBusinessUser ==
                    (currentUser?.isBusinessUser == true && shareSettings?.guestSharing == true),
        )
    }
    // The finish lambda is handed over rather than called here, so the Idle status and version
    // check run only when the handler invokes it.
    lockerStateHandler.syncLocker(finishWorkLambda, newState, canUpdateState)
}
