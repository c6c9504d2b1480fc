/*
 * Builds a PreviewNavigationImpl from a Koin scope, resolving its one constructor argument by the
 * parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.preview.navigation.PreviewNavigationImpl
import org.koin.core.scope.Scope

object StorageServiceProvider : Function2<Scope, ParametersHolder, PreviewNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = PreviewNavigationImpl(p1.get())
}
