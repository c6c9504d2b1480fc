/*
 * Provides GetSelectedItemContent to Koin, filling its folderNavigationRepository parameter with a
 * scope lookup typed by inference, and returns a new instance per invoke.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.lockers.GetSelectedItemContent

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x53 : Function2<Scope, ParametersHolder, GetSelectedItemContent> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetSelectedItemContent =
        GetSelectedItemContent(
            folderNavigationRepository = scope.get()
        )
}
