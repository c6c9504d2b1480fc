package com.quarolia.selsanix.operations.jobs

import Qg.a
import Qg.b
import Qg.b_2
import Qg.koin
import bh.a
import com.quarolia.domain.repository.SelsaNixRepository
import kotlin.jvm.functions.Function0

/** Resolves [SelsaNixRepository] from the component's own scope if it has one, else through its Koin instance. */
class SelsaNixRepositoryResolver(
    private val component: Qg.a_2,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?
) : Function0<Any?> {
    /**
     * Choosing between b() and the Koin path happens inside invoke, so a component's current type
     * decides the source on each call.
     */
    override operator fun invoke(): Any? =
        (if (component is b_2) component.b() else component.koin.a.b)
            .a(qualifier, parameters, SelsaNixRepository::class)
}
