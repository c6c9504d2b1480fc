/*
 * Koin factory function that creates a LockerSearchViewModel with no dependencies and ignores the
 * scope and parameters.
 */
package app.di6

import app.locker.search.LockerSearchViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PlaceholderViewModelDefinition : Function2<Scope, ParametersHolder, LockerSearchViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LockerSearchViewModel {
        return LockerSearchViewModel()
    }
}
