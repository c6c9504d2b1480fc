/*
 * Screen body for the members list. Unless skipped, it calls n_2.b with the shared title
 * composable and a BackButtonLambda for this fragment, wrapped through a0.e_2.b.
 */
package app.groupmembers

import R.n_2
import androidx.compose.runtime.Composer
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment

class ScreenContentLambda(
    val fragment: GroupMembersListFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Uses the same skip test as BackButtonLambda: changed masked with 0xb equal to 2 and
        // composer.u() true lead to composer.x().
        if (changed and 0x0000000b != 0x00000002 || !composer.u()) {
            n_2.b(
                MemberListLambdas.titleComposable,
                null,
                a0.e_2.b(
                    composer,
                    692248162,
                    BackButtonLambda(fragment)
                ),
                null,
                null,
                null,
                composer,
                390,
                122,
            )
        } else {
            composer.x()
        }
    }
}
