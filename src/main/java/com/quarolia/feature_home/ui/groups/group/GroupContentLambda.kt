/*
 * Serves as the group fragment's composable content. When invoked, it either keeps the previous
 * composition or renders the screen through the fragment's RenderScreen.
 */
package com.quarolia.feature_home.ui.groups.group

import androidx.compose.runtime.Composer

class GroupContentLambda(paramGroupFragment: GroupFragment) : Function2<Composer, Int, Unit> {
    /**
     * This is the fragment whose RenderScreen draws the content.
     */
    private val fragment: GroupFragment

    override operator fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer allows skipping: keep the previous content
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            fragment.RenderScreen(composer, 8)
        }
    }

    init {
        fragment = paramGroupFragment
    }
}
