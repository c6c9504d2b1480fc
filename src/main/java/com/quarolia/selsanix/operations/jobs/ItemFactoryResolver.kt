package com.quarolia.selsanix.operations.jobs

import Qg.a
import Qg.b
import Qg.b_2
import Qg.koin
import bh.a
import com.quarolia.domain.interfaces.factories.ItemFactory
import kotlin.jvm.functions.Function0

/** Resolves [ItemFactory] from the component's own scope if it has one, else through its Koin instance. */
class ItemFactoryResolver(
    private val component: Qg.a_2,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?
) : Function0<Any?> {
    /**
     * The result is typed Any?, so the caller must cast it to ItemFactory. A null qualifier or
     * parameters value is passed through unchanged.
     */
    override operator fun invoke(): Any? =
        (if (component is b_2) component.b() else component.koin.a.b)
            .a(qualifier, parameters, ItemFactory::class)
}
