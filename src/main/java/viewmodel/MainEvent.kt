package viewmodel

/** MainActivity's name for the initialization view model's commands. */
typealias MainEvent = app.initialization.AutoLockCommand
