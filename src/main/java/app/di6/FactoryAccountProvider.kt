/*
 * Builds a ScreenCaptureManagerImpl from a Koin scope, resolving its one constructor argument by
 * the parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import screencapture.ScreenCaptureManagerImpl

object FactoryAccountProvider : Function2<Scope, ParametersHolder, ScreenCaptureManagerImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = ScreenCaptureManagerImpl(p1.get())
}
