/*
 * Koin definition that wraps the container's LogHelper in a LoggerAdapterOne; resolution throws if
 * no LogHelper is bound.
 */
package app.di6

import com.quarolia.domain.interfaces.logs.LogHelper
import logging.LoggerAdapterOne
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoggerDefinitionOne : Function2<Scope, ParametersHolder, LoggerAdapterOne> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoggerAdapterOne =
        LoggerAdapterOne(scope.get<LogHelper>())
}
