/*
 * User intents for the share screen. Initialize carries the LockerItem to work on, and the rest
 * are parameterless commands to refresh, create, delete, copy or close.
 */
package app.selremex

import base.viewmodel.Event2
import com.quarolia.domain.model.locker.contentitem.LockerItem

sealed class ShareAction : Event2 {
    data class Initialize(val locker: LockerItem) : ShareAction()
    data object Refresh : ShareAction()
    data object CreateRequest : ShareAction()
    data object DeleteLink : ShareAction()
    data object CopyLink : ShareAction()
    data object CopySecurityCode : ShareAction()
    data object ScreenClose : ShareAction()
}
