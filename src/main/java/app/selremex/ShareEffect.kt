package app.selremex

import mvi.ViewEffect

/** Base of the link screen's outcome effects. */
abstract class ShareEffect : ViewEffect
