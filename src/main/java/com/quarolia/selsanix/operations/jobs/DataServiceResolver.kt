package com.quarolia.selsanix.operations.jobs

import Qg.a
import Qg.b
import Qg.b_2
import Qg.koin
import bh.a
import tree.utils.TreeUtils
import kotlin.jvm.functions.Function0

/** Resolves [TreeUtils] from the component's own scope if it has one, else through its Koin instance. */
class DataServiceResolver(
    private val component: Qg.a_2,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?
) : Function0<Any?> {
    /**
     * The class name does not match the type it resolves. The lookup key is TreeUtils::class, so
     * callers receive TreeUtils, cast from Any?.
     */
    override operator fun invoke(): Any? =
        (if (component is b_2) component.b() else component.koin.a.b)
            .a(qualifier, parameters, TreeUtils::class)
}
