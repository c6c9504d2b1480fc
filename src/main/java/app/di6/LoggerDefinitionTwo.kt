/*
 * Koin definition that wraps the container's LogHelper in a LoggerAdapterTwo; resolution throws if
 * no LogHelper is bound.
 */
package app.di6

import com.quarolia.domain.interfaces.logs.LogHelper
import logging.LoggerAdapterTwo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoggerDefinitionTwo : Function2<Scope, ParametersHolder, LoggerAdapterTwo> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoggerAdapterTwo =
        LoggerAdapterTwo(scope.get<LogHelper>())
}
