/*
 * Koin definition that makes a new LinkObserverImpl, with no dependencies, each time it runs.
 */
package app.di4

import app.share.link.LinkObserverImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DefaultLinkDefinition: Scope.(ParametersHolder) -> Any = {
    LinkObserverImpl()
}
