/*
 * Wraps a target and an integer kind into a zero-argument function so one class serves several
 * callbacks; invoke casts the target to the type that kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.share.adduser2

import L.q0_2
import M.h_2
import T.w0_2
import com.quarolia.domain.interfaces.ActivityHelper
import kotlin.jvm.internal.Lambda

/** No-argument callback whose action on [target] is picked by [kind]. */
class ActionDispatchLambda(
	@JvmField val target: Any,
	@JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
	override fun invoke(): Any? {
		when (kind) {
			0 -> {
				(target as Function0<*>).invoke()
				return Unit
			}
			1 -> {
				(target as q0_2).b()
				return Unit
			}
			2 -> return (target as h_2).c.b
			3 -> {
				(target as ActivityHelper).logout()
				return Unit
			}
			4 -> return (target as s0.e_2).z1()
			5 -> {
				(target as androidx.compose.ui.focus.h_2).a()
				return true
			}
			else -> {
				(target as w0_2).setValue(false)
				return Unit
			}
		}
	}
}
