/*
 * Koin definition that returns a new RootFolderHolder on every call, using nothing from the scope
 * or parameters.
 */
package app.di5

import app.items.remote.RootFolderHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultInstanceDefinition: (Scope, ParametersHolder) -> RootFolderHolder {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RootFolderHolder {
        return RootFolderHolder()
    }
}
