/*
 * Koin definition that builds a NewOnboardingRepositoryImpl from two dependencies resolved from
 * the scope.
 */
package app.groups.viewmodel

import app.groups.NewOnboardingRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class StorageSettingsBinding : Function2<Scope, ParametersHolder, NewOnboardingRepositoryImpl> {

    override fun invoke(p1: Scope, p2: ParametersHolder): NewOnboardingRepositoryImpl {
        // Both arguments are positional; their types come from the first and second constructor
        // parameters.
        return NewOnboardingRepositoryImpl(p1.get(), p1.get())
    }

    companion object Settings {
        @JvmField
        val instance = StorageSettingsBinding()
    }
}
