package app.locker.ui

/** A click handler with no argument (TypedClickListener's kind 0). */
typealias ClickAction = () -> Unit
