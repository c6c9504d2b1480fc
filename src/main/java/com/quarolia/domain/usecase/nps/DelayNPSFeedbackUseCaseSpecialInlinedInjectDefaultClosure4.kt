package com.quarolia.domain.usecase.nps

import Qg.a
import Qg.b
import bh.a
import com.quarolia.domain.interfaces.logs.LogHelper

/**
 * Supplies the LogHelper dependency on demand, so the lookup happens each time the closure is
 * invoked, not when it is built.
 */
class DelayNPSFeedbackUseCaseSpecialInlinedInjectDefaultClosure4(
    private val thisInject: Qg.a_2,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?
) : () -> Any? {
    override operator fun invoke(): Any? {
        // Resolve from the component's own scope when it has one, else from the root scope
        val scope = if (thisInject is Qg.b_2) (thisInject as Qg.b_2).b()
        else thisInject.getKoin().a.b
        // The result is returned untyped, so callers must cast it to LogHelper themselves.
        return scope.a(qualifier, parameters, LogHelper::class)
    }
}
