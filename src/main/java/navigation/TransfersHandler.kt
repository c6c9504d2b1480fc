package navigation

/** MainActivity's name for the [ScreenNavigator] it gets from Koin. */
typealias TransfersHandler = ScreenNavigator
