/*
 * Builds GetAdminLinkUrlUseCase around the GetBaseLinkUrlUseCase value that scope.a returns, and
 * ignores parameters.
 */
package com.quarolia.domain.di

import Yg.a_2
import bh.a
import bh.b_2
import he.p_2
import kotlin.jvm.internal.Lambda
import com.quarolia.domain.usecase.links.GetAdminLinkUrlUseCase
import com.quarolia.domain.usecase.links.GetBaseLinkUrlUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x10 : Lambda<Any>(2), p_2<b_2, a_2, Any> {
    override fun invoke(scope: b_2, parameters: a_2): Any {
        // A result of any other type throws ClassCastException here.
        return GetAdminLinkUrlUseCase(scope.a(null, null, GetBaseLinkUrlUseCase::class) as GetBaseLinkUrlUseCase)
    }
}
