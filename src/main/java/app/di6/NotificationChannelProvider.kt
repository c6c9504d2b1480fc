/*
 * Builds a NotificationChannelManagerImpl from a Koin scope, resolving its one constructor
 * argument by the parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import notifications.NotificationChannelManagerImpl

object NotificationChannelProvider :
    Function2<Scope, ParametersHolder, NotificationChannelManagerImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = NotificationChannelManagerImpl(p1.get())
}
