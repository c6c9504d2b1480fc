package com.quarolia.selsanix.operations.jobs

import Qg.a
import Qg.b
import Qg.b_2
import Qg.koin
import bh.a
import locker.crypto.CryptoUtils
import kotlin.jvm.functions.Function0

/** Resolves [CryptoUtils] from the component's own scope if it has one, else through its Koin instance. */
class ServiceResolver(
    private val component: Qg.a_2,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?
) : Function0<Any?> {
    /**
     * The class name does not match the type it resolves. The lookup key is CryptoUtils::class,
     * and renaming the class leaves that unchanged.
     */
    override operator fun invoke(): Any? =
        (if (component is b_2) component.b() else component.koin.a.b)
            .a(qualifier, parameters, CryptoUtils::class)
}
