/*
 * Defines the one-off effects a group screen can emit: navigate or dismiss.
 */
package app.group

import mvi.ViewEffect

sealed class GroupEffect : ViewEffect {
    object Navigate : GroupEffect()

    object Dismiss : GroupEffect()
}
