/*
 * Builds EncryptedPreferences from one dependency resolved out of a Koin scope plus a fixed string
 * literal passed as the second argument.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import securestore.EncryptedPreferences

object PreferencesStoreProvider : Function2<Scope, ParametersHolder, EncryptedPreferences> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        EncryptedPreferences(p1.get(), "quarolia_prefs")
}
