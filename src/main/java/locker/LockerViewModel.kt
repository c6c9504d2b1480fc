package locker

/** The shared-lockers screen's name for the shared locker view model. */
typealias LockerViewModel = action.OperationsSharedViewModel
