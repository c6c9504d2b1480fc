/*
 * Koin definition that builds the log helper around a file logger, which uses the Context resolved
 * from the calling scope.
 */
package di

import android.content.Context
import filelog.FileLogger
import logging.FileLogHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextDependentFactory : (Scope, ParametersHolder) -> FileLogHelper {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FileLogHelper {
        // A Context must be registered in Koin, or this lookup throws.
        val context: Context = scope.get()
        return FileLogHelper(FileLogger(context))
    }
}
