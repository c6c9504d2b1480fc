/*
 * Exposes a SharedNavigation instance to code that needs shared navigation.
 */
package app.home.actions

import com.quarolia.domain.interfaces.navigation.SharedNavigation

interface SharedNavigationProvider {

    val sharedNavigation: SharedNavigation
}
