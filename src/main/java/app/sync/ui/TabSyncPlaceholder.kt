/*
 * Calls O.G0_2.b with the captured state, or skips the group when the change bits equal 2 and the
 * composer is skipping.
 */
package app.sync.ui

import T.Composer

/** Shows [O.G0_2.b] for the captured state. */
class TabSyncPlaceholder(val state: O.H0_2) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x0b != 0x0002 || !composer.skipping) {
            O.G0_2.b(state, null, null, composer, 0x0006)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
