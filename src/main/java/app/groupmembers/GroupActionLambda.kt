package app.groupmembers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class GroupActionLambda(
    val modifier: Modifier,
    val label: String,
    val subtitle: String,
    val hint: String,
    val onClick: () -> Unit,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Restart lambda for showMemberRow; forwards all captured arguments with bit 0 of flags
        // set.
        showMemberRow(modifier, label, subtitle, hint, onClick, composer, R8.c_2.e(flags or 1))
    }
}
