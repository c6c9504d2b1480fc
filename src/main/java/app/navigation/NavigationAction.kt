package app.navigation

import androidx.navigation.ActionOnlyNavDirections

/**
 * A navigation action with no arguments, named by its action id.
 */
typealias NavigationAction = ActionOnlyNavDirections
