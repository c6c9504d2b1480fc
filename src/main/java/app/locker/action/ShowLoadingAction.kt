package app.locker.action

/**
 * An action class that represents showing a loading indicator.
 * It sends a [LockersEvent.LoadingShown] event to the view model and then refreshes the locker content.
 *
 * @param viewModel The [OperationsSharedViewModel] instance used to post events and refresh content.
 * @property viewModel The [OperationsSharedViewModel] instance provided during construction.
 * @see LockersEvent
 */
class ShowLoadingAction(
    private val viewModel: OperationsSharedViewModel,
) : Function0<Unit> {

    /**
     * Executes the action, which involves sending a loading shown event
     * to the view model and triggering a refresh of the locker content.
     */
    override fun invoke() = viewModel.run {
        // The event is posted before the refresh is requested, so observers see the loading signal
        // first.
        postEvent(LockersEvent.LoadingShown)
        // true here, and in the hide and locker-delete actions, against false in the item actions;
        // the flag's meaning lies in refreshLockerContent.
        refreshLockerContent(true)
    }
}
