/*
 * Builds a NotificationsNavigationImpl from a Koin scope, resolving its one constructor argument
 * by the parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.NotificationsNavigationImpl
import org.koin.core.scope.Scope

object ReceiptServiceProvider : Function2<Scope, ParametersHolder, NotificationsNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = NotificationsNavigationImpl(p1.get())
}
