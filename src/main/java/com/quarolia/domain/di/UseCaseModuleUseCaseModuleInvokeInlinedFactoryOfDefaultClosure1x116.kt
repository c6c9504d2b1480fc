/*
 * Every invoke returns a separate SendMoveFailEventUseCase built without arguments, so neither the
 * scope nor the parameters input is used.
 */
package com.quarolia.domain.di

import Yg.a_2
import bh.b_2
import he.p_2
import kotlin.jvm.internal.Lambda
import com.quarolia.domain.usecase.analytics.filemanagement.SendMoveFailEventUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x116 : Lambda<Any>(2), p_2<b_2, a_2, Any> {
    override fun invoke(scope: b_2, parameters: a_2): Any {
        return SendMoveFailEventUseCase()
    }
}
