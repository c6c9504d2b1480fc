/*
 * Koin definition that wraps the container's Preferences in a PreferencesUserListSettings, looked
 * up from the scope each time the definition runs.
 */
package app.di6

import com.quarolia.domain.interfaces.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.PreferencesUserListSettings

object PreferencesDefinition : Function2<Scope, ParametersHolder, PreferencesUserListSettings> {
    override fun invoke(scope: Scope, params: ParametersHolder): PreferencesUserListSettings =
        PreferencesUserListSettings(scope.get<Preferences>())
}
