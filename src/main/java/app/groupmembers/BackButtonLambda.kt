/*
 * Composable body for the members list back button. Unless the skip test passes, it builds a
 * modifier tagged "groupMembersListScreen-button-goBack" and an onClick value from L.J_2 with the
 * fragment and 4, then passes both with the shared back icon to Y_2.a.
 */
package app.groupmembers

import R.Y_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment

class BackButtonLambda(
    val fragment: GroupMembersListFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless changed masked with 0xb equals 2 and composer.u() returns true; in
        // that case only composer.x() is called.
        if (changed and 0x0000000b != 0x00000002 || !composer.u()) {
            val modifier = z0.X0_2.a(Modifier, "groupMembersListScreen-button-goBack")
            val onClick = L.J_2(fragment, 4)
            Y_2.a(
                onClick,
                modifier,
                false,
                null,
                null,
                MemberListLambdas.backIconComposable,
                composer,
                196656,
                28,
            )
        } else {
            composer.x()
        }
    }
}
