/*
 * Koin definition for RequestFilesViewModel. Its ten arguments are passed by position, so each
 * get() is resolved by the parameter type at that position.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import requestfiles.RequestFilesViewModel

val RequestFilesViewModelDefinition: Scope.(ParametersHolder) -> Any = {
    RequestFilesViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
