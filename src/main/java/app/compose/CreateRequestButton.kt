/*
 * Composable that shows a full-size Scaffold with the create-request button as its bottom bar and
 * the shared empty-state body as its content. It combines the caller's changed flags with the
 * composer's own checks of isLocked and the callback, and skips the body when neither changed. On
 * exit it registers a CreateRequestButtonUpdater so that the runtime can run it again.
 */
package app.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier

fun CreateRequestButton(
    modifier: Modifier,
    isLocked: Boolean,
    onCreateRequestClick: Function0<Unit>,
    composer: Composer,
    changed: Int,
) {
    val composer = composer.startRestartGroup(1598122865)
    var effectiveChanged = changed or 0x6

    if ((changed and 0x0070) == 0) {
        // When the caller gave no bits for isLocked, the composer's comparison decides: 0x20 if it
        // changed since the last composition, 0x10 if not.
        effectiveChanged = effectiveChanged or if (composer.changed(isLocked)) 0x20 else 0x10
    }

    if ((changed and 0x0380) == 0) {
        effectiveChanged = effectiveChanged or if (composer.changedInstance(onCreateRequestClick)) 0x100 else 0x80
    }

    val currentModifier: Modifier
    // Example with changed 0 and both parameters unchanged: 0x6, 0x10 and 0x80 together give 0x96,
    // and 0x96 masked with 0x2db is 0x92, so a skipping composer keeps the old output.
    if ((effectiveChanged and 0x02db) == 0x92 && composer.skipping) {
        composer.skipToGroupEnd()
        currentModifier = modifier
    } else {
        val contentModifier = Modifier.fillMaxSize().wrapContentHeight()
        val bottomBar = composableLambda(
            composer,
            -957375498,
            true,
            CreateRequestButtonContent(
                isLocked,
                onCreateRequestClick,
            )
        )

        Scaffold(
            contentModifier,
            null,
            bottomBar,
            null,
            null,
            0,
            0L,
            0L,
            null,
            RequestFilesSingletons.emptyStateContent,
            composer,
            805306752,
            506,
        )
        currentModifier = Modifier
    }

    // A null result means the runtime needs no restart callback for this scope.
    val scopeUpdate = composer.endRestartGroup()

    if (scopeUpdate != null) {
        scopeUpdate.updateScope(
            CreateRequestButtonUpdater(
                currentModifier,
                isLocked,
                onCreateRequestClick,
                changed,
            )
        )
    }
}
