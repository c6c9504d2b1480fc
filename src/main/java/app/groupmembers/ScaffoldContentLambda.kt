/*
 * Scaffold content for the members screen. It first merges whether innerPadding changed into the
 * flags. It then either emits a layout padded by innerPadding that holds the fragment's
 * MembersScreenContent, or calls only composer.x().
 */
package app.groupmembers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment

class ScaffoldContentLambda(
    val fragment: GroupMembersListFragment,
) : (E.t0_2, Composer, Int) -> Unit {
    override fun invoke(innerPadding: E.t0_2, composer: Composer, intValue: Int) {
        // When bits 0xe of intValue are zero, they are filled from composer.J(innerPadding),
        // giving 4 if it returns true and 2 otherwise; for example, intValue 0 with J true gives
        // dirty 4.
        val dirty = if (intValue and 0x0000000e == 0) {
            intValue or (if (composer.J(innerPadding)) 4 else 2)
        } else {
            intValue
        }
        // Only composer.x() runs when dirty masked with 0x5b equals 0x12 and composer.u() is true.
        // For example, dirty 2 gives 2 after masking, which is not 0x12, so the body runs.
        if (dirty and 0x0000005b != 0x00000012 || !composer.u()) {
            // Box that applies the scaffold's inner padding around the members screen
            val modifier = androidx.compose.foundation.layout.d_2.e(Modifier, innerPadding)
            composer.f(733328855)
            val d = E.g_2.c(e0.a_2.a_3.b, false, composer)
            composer.f(-1323940314)
            val compositionLocalMap = composer.D()
            val node = composer.A()
            val constructor = androidx.compose.ui.node.c_2.a_2.b_4
            val materializer = w0.z_2.c(modifier)
            val applier = composer.w()
            // A null from composer.w() ends in a NullPointerException after T.x1_2.b(), and no
            // node is emitted.
            if (applier == null) {
                T.x1_2.b()
                throw NullPointerException()
            }
            composer.t()
            if (composer.n()) {
                composer.c(constructor)
            } else {
                composer.B()
            }
            T.z1_2.a(composer, androidx.compose.ui.node.c_2.a_2.f_4, d)
            T.z1_2.a(composer, androidx.compose.ui.node.c_2.a_2.e_4, node)
            val setCompositeKeyHash = androidx.compose.ui.node.c_2.a_2.i
            if (composer.n() || composer.g() != compositionLocalMap) {
                E.I0_2.a(compositionLocalMap, composer, compositionLocalMap, setCompositeKeyHash)
            }
            i2.a_2.g(0, materializer, T.d1_2(composer), composer, 2058660585)
            fragment.MembersScreenContent(null, null, composer, 512)

            composer.H()
            composer.I()
            composer.H()
            composer.H()
        } else {
            composer.x()
        }
    }
}
