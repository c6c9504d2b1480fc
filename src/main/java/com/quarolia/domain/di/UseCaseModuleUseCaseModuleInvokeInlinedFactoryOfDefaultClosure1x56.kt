/*
 * Builds a new RenameLockerUseCase on every invoke, pulling its intent-event, success-event and
 * repository dependencies from the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.lockers.RenameLockerUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x56 : Function2<Scope, ParametersHolder, RenameLockerUseCase> {
    /**
     * Named arguments fix which resolved value fills each slot, so reordering them changes only
     * the lookup order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RenameLockerUseCase =
        RenameLockerUseCase(
            sendRenameLockerIntentEventUseCase = scope.get(),
            sendRenameLockerSuccessEventUseCase = scope.get(),
            selsaNixRepository = scope.get()
        )
}
