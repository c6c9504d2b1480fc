/*
 * Builds a navigator.AppNavigator, imported under the alias AppNavigatorImpl, with no constructor
 * arguments from the scope.
 */
package app.di6

import navigator.AppNavigator as AppNavigatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EncryptionKeyProvider : Function2<Scope, ParametersHolder, AppNavigatorImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = AppNavigatorImpl()
}
