/*
 * Koin module that registers the log helper, the error monitor and the crash context as
 * singletons, each built by its own definition object.
 */
package di

import com.quarolia.domain.interfaces.logs.ErrorMonitor
import com.quarolia.domain.interfaces.logs.LogHelper
import app.monitoring.CrashContext
import org.koin.dsl.module

val logModule = module {
    single<LogHelper>(definition = ContextDependentFactory)

    single<ErrorMonitor>(definition = PreferencesLogDefinition)

    single<CrashContext>(definition = NoOpDefinition)
}
