package com.quarolia.selsanix.operations.jobs

import Qg.a
import Qg.b
import Qg.b_2
import Qg.koin
import bh.a
import items.repository.ItemsRemoteRepository
import kotlin.jvm.functions.Function0

/** Resolves [ItemsRemoteRepository] from the component's own scope if it has one, else through its Koin instance. */
class OperationsResolver(
    private val component: Qg.a_2,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?
) : Function0<Any?> {
    /**
     * Resolution runs again on every invoke and nothing is cached, so callers that need one shared
     * instance must hold on to the result.
     */
    override operator fun invoke(): Any? =
        (if (component is b_2) component.b() else component.koin.a.b).a(qualifier, parameters, ItemsRemoteRepository::class)
}
