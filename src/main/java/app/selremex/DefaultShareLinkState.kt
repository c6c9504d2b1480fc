package app.selremex

import mvi.StateStatus

/** The share screens' settled status. */
val DefaultShareLinkState: StateStatus = StateStatus.Default
