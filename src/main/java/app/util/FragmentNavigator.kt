/*
 * Lets app.util code use ui.FragmentNavigator under this package's name.
 */
package app.util

typealias FragmentNavigator = ui.FragmentNavigator
