/*
 * Turns a nullable integer code into an action state, then shows users without premium any
 * AVAILABLE or NEW state as PREMIUM instead.
 */
package com.quarolia.domain.enums

enum class ActionState(val value: Int) {
    HIDDEN(0),
    SOON(1),
    NEW(2),
    AVAILABLE(3),
    PREMIUM(4),
    UNAVAILABLE(5),
    ;

    companion object {
        fun Int?.mapToActionState(isUserPremium: Boolean): ActionState {
            // Null, 0 or any unknown code falls back to HIDDEN. For example, 3 gives AVAILABLE,
            // which becomes PREMIUM for users without premium.
            val actionState = when (this) {
                SOON.value -> SOON
                NEW.value -> NEW
                AVAILABLE.value -> AVAILABLE
                PREMIUM.value -> PREMIUM
                UNAVAILABLE.value -> UNAVAILABLE
                else -> HIDDEN
            }

            // Premium users get the decoded state unchanged.
            if (isUserPremium) return actionState

            // Features that need a subscription are shown as premium to other users
            if (actionState == AVAILABLE || actionState == NEW) {
                return PREMIUM
            } else {
                return actionState
            }
        }
    }
}
