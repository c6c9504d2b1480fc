/*
 * Plain view effects with no payload: Close, Done, First and Second.
 */
package app.group

import mvi.ViewEffect

sealed class PlainAction:ViewEffect {
    object Close:PlainAction()
    object Done:PlainAction()
    object First:PlainAction()
    object Second:PlainAction()
}
