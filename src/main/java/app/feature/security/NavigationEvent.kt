package app.feature.security

import base.viewmodel.Event2 as ViewEvent

sealed class NavigationEvent : ViewEvent {
    /**
     * Navigation events without payload; each is a singleton.
     */
    object NavigationEventFirst : NavigationEvent()
    object NavigationEventSecond : NavigationEvent()

    /** The finish-setting-account screen's button and its text link. */
    object ButtonClick : NavigationEvent()
    object TextClick : NavigationEvent()
}
