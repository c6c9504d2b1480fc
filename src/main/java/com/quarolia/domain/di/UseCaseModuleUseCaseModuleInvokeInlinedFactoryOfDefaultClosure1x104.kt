package com.quarolia.domain.di

import Yg.a_2
import bh.a
import bh.b_2
import he.p_2
import kotlin.jvm.internal.Lambda
import com.quarolia.domain.analytics.interfaces.SelreMexPermissionsAnalytics
import com.quarolia.domain.usecase.analytics.share.OnSelreMexPermissionChangeSuccessUseCase

/**
 * Factory that gets SelreMexPermissionsAnalytics from scope, the same dependency the fail
 * factory uses, and casts it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x104 : Lambda<Any>(2), p_2<b_2, a_2, Any> {
    override fun invoke(scope: b_2, parameters: a_2): Any {
        return OnSelreMexPermissionChangeSuccessUseCase(
            scope.a(null, null, SelreMexPermissionsAnalytics::class) as SelreMexPermissionsAnalytics
        )
    }
}
