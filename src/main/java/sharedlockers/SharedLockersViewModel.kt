package sharedlockers

/** The shared-lockers screen's name for the locker search view model (its sort settings). */
typealias SharedLockersViewModel = app.locker.search.LockerSearchViewModel
