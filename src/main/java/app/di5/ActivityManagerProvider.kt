/*
 * Koin definition function that asks the scope's Context for the "activity" system service and
 * returns it cast to ActivityManager.
 */
package app.di5

import android.app.ActivityManager
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActivityManagerProvider : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val obj = scope.get<Context>(null, null).getSystemService("activity")
        return obj as ActivityManager
    }
}
