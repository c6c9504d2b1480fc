/*
 * Koin definition that builds the crash reporter from Preferences and a LogHelper, both resolved
 * from the scope.
 */
package di

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.logs.LogHelper
import app.monitoring.CrashReporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesLogDefinition : (Scope, ParametersHolder) -> CrashReporter {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CrashReporter {
        val preferences: Preferences = scope.get()
        // This resolves the LogHelper single from the logging module, so logging and the crash
        // reporter share one helper instance.
        val logHelper: LogHelper = scope.get()
        return CrashReporter(preferences, logHelper)
    }
}
