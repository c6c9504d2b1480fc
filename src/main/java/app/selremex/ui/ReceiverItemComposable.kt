/*
 * Acts as a three-argument function whose kind picks one of two bodies. Kind 0 takes a dismiss
 * action, a Composer and an int, and shows SelreMexSheet for the captured SharedReceiver, wiring
 * the sheet's role change and delete callbacks to end by running that dismiss action. Any other
 * kind builds values through the Composer and returns the Modifier made by passing the last one to
 * owner as a function.
 */
package app.selremex.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.user.RoleType

internal class ReceiverItemComposable(private val kind: Int, private val captured: Any, private val owner: Any) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val c = owner
        val b = captured
        return when (kind) {
            0 -> {
                val action = o as () -> Unit
                val k1 = o1 as Composer
                var n = o2 as Int
                // Only when bits 2, 4 and 8 of n are all clear are they set from k1.m(action): 4
                // when it returns true, 2 otherwise.
                if (n and 14 == 0) {
                    n = n or if (k1.m(action)) 4 else 2
                }
                // Example: n = 0 and k1.m true give n = 4, and 4 and 91 is 0, not 18, so the sheet
                // is shown without calling k1.u().
                if (n and 91 != 18 || !k1.u()) {
                    val fragment = c as SelreMexViaEmailFragment
                    with(b as SharedReceiver) {
                        // With EDITOR_ROLE enabled the more option shows for a current editor or
                        // owner who cannot leave; with it disabled, only for the owner viewing an
                        // editor. For n = 4 the last argument is 4 shl 18 = 1048576, which the
                        // mask keeps.
                        SelreMexSheet(
                            title = if (isFromGroup) groupTitle else email,
                            selectRole = if (isUserEditor) RoleType.EDITOR else RoleType.VIEWER,
                            isMoreVisible = ((isCurrentUserEditor || isCurrentUserOwner) && !canUserLeave &&
                                fragment.isFeatureEnabled(FeatureToggle.EDITOR_ROLE)) ||
                                (!fragment.isFeatureEnabled(FeatureToggle.EDITOR_ROLE) && isCurrentUserOwner && isUserEditor),
                            isRemoveVisible = isGrant,
                            isInProgress = isPending,
                            disableSheetOption = isNewToQuaroLia,
                            onDismiss = action,
                            roleChangeHandler = RoleChangeHandler(fragment, this, action),
                            onItemDeleteHandler = ShareRemoveAction(fragment, this, action, 0),
                            k1,
                            n shl 18 and 3670016
                        )
                    }
                } else {
                    k1.x()
                }
                Unit
            }
            else -> {
                val k1 = o1 as Composer
                k1.f(759876635)
                k1.f(-1589795249)
                k1.f(-492369756)
                var o3 = k1.g()
                // o3 is built from captured only when k1.g() returns Composer.Empty; any other
                // result is used as it is.
                if (o3 == Composer.Empty) {
                    o3 = A.o_2.j(b as G.x_2)
                    k1.C(o3)
                }
                k1.H()
                val u1 = o3 as T.u1_2
                k1.f(-492369756)
                var o4 = k1.g()
                if (o4 == Composer.Empty) {
                    val start = (u1.value as i0.c_2).a
                    o4 = A.c_2(i0.c_2(start), N.u_2.b_4, i0.c_2(N.u_2.c), null, 8, null)
                    k1.C(o4)
                }
                k1.H()
                val cc = o4 as A.c_2<*, *>
                T.b0_2.c(k1, N.v_2(u1, cc, null), Unit)
                val c1 = cc.c
                k1.H()
                k1.f(1157296644)
                val changed = k1.J(c1)
                var o5 = k1.g()
                if (changed || o5 == Composer.Empty) {
                    o5 = J3.p_2(c1, 1)
                    k1.C(o5)
                }
                k1.H()
                val e1 = (c as (Any?) -> Any?).invoke(o5) as Modifier
                k1.H()
                e1
            }
        }
    }
}
