/*
 * Resolves MyLockersNavigation on every invoke from the lookup obtained for the callbacks object,
 * forwarding the optional qualifier and parameters.
 */
package com.quarolia.feature_home.ui

import bh.a
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.navigation.MyLockersNavigation

class MyLockersNavigationResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?,
) : Function0<MyLockersNavigation> {
    override fun invoke(): MyLockersNavigation =
        A.d_2.f(callbacks).a(qualifier, parameters, MyLockersNavigation::class)
}
