package initialization

/** CheckForUpdatesCoroutine's name for the initialization view model's commands. */
typealias InitializationEvent = app.initialization.AutoLockCommand
