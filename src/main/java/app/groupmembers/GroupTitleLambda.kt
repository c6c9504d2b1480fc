package app.groupmembers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class GroupTitleLambda(
    val modifier: Modifier,
    val text: String,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Restart lambda for showEmptyState with bit 0 of flags set.
        showEmptyState(modifier, text, composer, R8.c_2.e(flags or 1))
    }
}
