package app.feature.security

import app.mvi.ViewEvent

sealed class NavigationEvent : ViewEvent {
    /**
     * Navigation events without payload; both are singletons.
     */
    object NavigationEventFirst : NavigationEvent()
    object NavigationEventSecond : NavigationEvent()
}
