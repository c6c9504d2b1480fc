/*
 * Stateless function object that binds an already inflated view to FragmentMyLockersBinding
 * through its static bind method, carrying that method's name and JVM signature as constructor
 * arguments.
 */
package com.quarolia.feature_home.ui

import android.view.View
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding

object MyLockersBindingFactory : kotlin.jvm.internal.k(
    1,
    FragmentMyLockersBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/quarolia/feature_home/databinding/FragmentMyLockersBinding;",
    0
), Function1<View, FragmentMyLockersBinding> {
    override fun invoke(view: View): FragmentMyLockersBinding = FragmentMyLockersBinding.bind(view)
}
