package app.locker.action

/**
 * An action to hide the loading state in the UI.
 *
 * This class is used to encapsulate the logic for triggering a "loading hidden" event
 * and subsequently refreshing the locker content.
 *
 * @param viewModel The [OperationsSharedViewModel] instance responsible for managing
 *   and posting events related to the locker operations.
 * @property viewModel The [OperationsSharedViewModel] used to post the event and
 *   refresh the content.
 */
class HideLoadingAction(
    private val viewModel: OperationsSharedViewModel
) : Function0<Unit> {

    /**
     * Executes the action to hide the loading state.
     */
    override fun invoke() = viewModel.run {
        // Same post-then-refresh order as [ShowLoadingAction], so observers see the hidden event
        // before any refreshed content.
        postEvent(LockersEvent.LoadingHidden)
        refreshLockerContent(true)
    }
}
