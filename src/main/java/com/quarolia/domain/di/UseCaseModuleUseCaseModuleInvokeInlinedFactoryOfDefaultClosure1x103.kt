package com.quarolia.domain.di

import Yg.a_2
import bh.a
import bh.b_2
import he.p_2
import kotlin.jvm.internal.Lambda
import com.quarolia.domain.analytics.interfaces.SelreMexPermissionsAnalytics
import com.quarolia.domain.usecase.analytics.share.OnSelreMexPermissionChangeFailUseCase

/**
 * Factory that gets SelreMexPermissionsAnalytics from scope and casts it, so a missing or
 * mistyped binding fails when this runs.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x103 : Lambda<Any>(2), p_2<b_2, a_2, Any> {
    override fun invoke(scope: b_2, parameters: a_2): Any {
        return OnSelreMexPermissionChangeFailUseCase(
            scope.a(null, null, SelreMexPermissionsAnalytics::class) as SelreMexPermissionsAnalytics
        )
    }
}
