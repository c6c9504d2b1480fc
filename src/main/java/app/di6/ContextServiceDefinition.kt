/*
 * Koin factory function that resolves the Android Context from the scope and hands it to
 * SharedPrefsFactory to produce the SharedPreferences binding; parameters go unused.
 */
package app.di6

import prefs.SharedPrefsFactory
import android.content.Context
import android.content.SharedPreferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ContextServiceDefinition : Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPreferences {
        return SharedPrefsFactory.create(context = scope.get<Context>())
    }
}
