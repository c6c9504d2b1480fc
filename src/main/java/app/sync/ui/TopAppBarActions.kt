package app.sync.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

class TopAppBarActions(
    private val enabled: Boolean,
    private val onClean: () -> Unit
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // 81 covers the force bit plus the changed bits of the scope and composer parameters; a
        // result of 16 means nothing changed, so the body may be skipped.
        if ((changed and 81) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // The tag string is a test hook; UI tests look up the button by it.
            val modifier = Modifier.Companion.testTag("newSyncFragment-clean-all-transfers")
            val painter = painterResource(2131231051, composer)
            val contentDescription = stringResource(2132017269, composer)
            // The trailing integers are the changed and default masks for textIconButton's
            // argument positions.
            ButtonHelper.textIconButton(modifier, painter, contentDescription, null, enabled, 0L, onClean, composer, 70, 40)
        }
    }
}
