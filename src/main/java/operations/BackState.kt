package operations

/** Where the shared model's step back (LockerAction.OnBackPressed) stands: Finished once its refresh is done. */
sealed class BackState {
    data object Finished : BackState()
}
