/*
 * A no-argument function object that calls update() on its bound receiver. The constructor
 * arguments pass unchanged to FunctionReferenceImpl, and a receiver that is not a
 * MyLockersFragment throws on the cast.
 */
package app.home.actions

import com.quarolia.feature_home.ui.MyLockersFragment
import kotlin.jvm.internal.FunctionReferenceImpl

class MyLockersUpdateReference(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int
    ) : () -> Unit, FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags) {

        override fun invoke() {
            (receiver as MyLockersFragment).update()
        }
    }
