/*
 * Builds SelreMexNavigator around the AppNavigator resolved from the container.
 */
package app.di4

import navigation.AppNavigator
import org.koin.core.definition.Definition
import sharing.SelreMexNavigator

internal val SelreMexNavigationDefinition: Definition<SelreMexNavigator> = {
    SelreMexNavigator(get<AppNavigator>())
}
