/*
 * Builds an IsUpdateAvailableUseCase from three dependencies, each the result of scope.a for its
 * class cast to that type, while parameters goes unused.
 */
package com.quarolia.domain.di

import Yg.a_2
import bh.a
import bh.b_2
import he.p_2
import kotlin.jvm.internal.Lambda
import com.quarolia.domain.interfaces.UpdateManager
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.domain.usecase.update.IsUpdateAvailableUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x1 : Lambda<Any>(2), p_2<b_2, a_2, Any> {
    override fun invoke(scope: b_2, parameters: a_2): Any {
        // Kotlin evaluates arguments top to bottom, so the three scope.a calls run in this order,
        // and a result of the wrong type throws ClassCastException before the constructor runs.
        return IsUpdateAvailableUseCase(
            scope.a(null, null, IsFeatureToggleEnabledUseCase::class) as IsFeatureToggleEnabledUseCase,
            scope.a(null, null, GetLocalCurrentUserUseCase::class) as GetLocalCurrentUserUseCase,
            scope.a(null, null, UpdateManager::class) as UpdateManager,
        )
    }
}
