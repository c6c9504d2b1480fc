/*
 * Koin definition that builds a NewFeatureRepositoryImpl from four dependencies resolved from the
 * scope.
 */
package app.groups.viewmodel

import app.groups.NewFeatureRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ShareSettingsBinding : Function2<Scope, ParametersHolder, NewFeatureRepositoryImpl> {

    override fun invoke(p1: Scope, p2: ParametersHolder): NewFeatureRepositoryImpl {
        // Positional arguments; each get() takes its type from the constructor parameter at that
        // position.
        return NewFeatureRepositoryImpl(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
    }

    companion object Settings {
        @JvmField
        val instance = ShareSettingsBinding()
    }
}
