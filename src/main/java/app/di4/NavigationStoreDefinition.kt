/*
 * Creates a new NavigationStore each time the definition is invoked.
 */
package app.di4

import navigator.AppNavigator as NavigationStore
import org.koin.core.definition.Definition

internal val NavigationStoreDefinition: Definition<NavigationStore> = { NavigationStore() }
