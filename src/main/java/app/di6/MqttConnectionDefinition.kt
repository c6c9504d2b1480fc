/*
 * Koin definition that assembles an MQTTConnectionManager from seven scope lookups: the Android
 * Context, logging, network checking, both notification opt-in use cases, the logged-in check and
 * device enrollment update.
 */
package app.di6

import android.content.Context
import com.quarolia.domain.interfaces.NetworkChecker
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.service.MQTTConnectionManager
import com.quarolia.domain.usecase.device.UpdateDeviceEnrollmentUseCase
import com.quarolia.domain.usecase.notifications.NotificationCenterOptInUseCase
import com.quarolia.domain.usecase.notifications.NotificationCenterRenewOptInUseCase
import com.quarolia.domain.usecase.token.IsUserLoggedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MqttConnectionDefinition : Function2<Scope, ParametersHolder, MQTTConnectionManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): MQTTConnectionManager =
        MQTTConnectionManager(
            scope.get<Context>(),
            scope.get<LogHelper>(),
            scope.get<NetworkChecker>(),
            scope.get<NotificationCenterOptInUseCase>(),
            scope.get<NotificationCenterRenewOptInUseCase>(),
            scope.get<IsUserLoggedUseCase>(),
            scope.get<UpdateDeviceEnrollmentUseCase>(),
        )
}
