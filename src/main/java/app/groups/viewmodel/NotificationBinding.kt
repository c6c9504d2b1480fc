/*
 * Koin definition that builds a NotificationProcessorImpl, taking its insert, get and clear
 * notification use cases, current-user and user-groups use cases and logger from the scope.
 */
package app.groups.viewmodel

import app.locker.fileops.NotificationProcessorImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NotificationBinding : Function2<Scope, ParametersHolder, NotificationProcessorImpl> {

    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationProcessorImpl {
        // Each named argument is resolved by its parameter type; one missing definition makes Koin
        // throw, so all six must be registered.
        return NotificationProcessorImpl(
            insertNotificationUseCase = p1.get(),
            currentUserUseCase = p1.get(),
            getUserGroupsUseCase = p1.get(),
            getNotificationUseCase = p1.get(),
            clearNotificationUseCase = p1.get(),
            logger = p1.get()
        )
    }
}
