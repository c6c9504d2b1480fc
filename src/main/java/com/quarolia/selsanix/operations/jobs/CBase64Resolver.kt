package com.quarolia.selsanix.operations.jobs

import Qg.a
import Qg.b
import Qg.b_2
import Qg.koin
import bh.a
import com.quarolia.domain.interfaces.cryptography.CBase64
import kotlin.jvm.functions.Function0

/** Resolves [CBase64] from the component's own scope if it has one, else through its Koin instance. */
class CBase64Resolver(
    private val component: Qg.a_2,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?
) : Function0<Any?> {
    /**
     * A component that is a b_2 uses only its own b() result and never falls back to the Koin
     * path.
     */
    override operator fun invoke(): Any? =
        (if (component is b_2) component.b() else component.koin.a.b)
            .a(qualifier, parameters, CBase64::class)
}
