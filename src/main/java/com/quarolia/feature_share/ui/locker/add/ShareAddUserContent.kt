/*
 * Compose content lambda that draws the fragment's content through
 * NewShareAddUserFragment.renderContent.
 */
package com.quarolia.feature_share.ui.locker.add

import androidx.compose.runtime.Composer

class ShareAddUserContent(
    private val fragment: NewShareAddUserFragment
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Content renders unless the masked changed flags equal 0b0010 and the composer is
        // skipping; only then does it skip to the group end.
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            NewShareAddUserFragment.renderContent(fragment, composer, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
