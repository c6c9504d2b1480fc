package app.compose

import app.lifecycle.flow.ViewModelHost

/** The scope a screen's content is composed in: the host of its view model. */
typealias ViewComposableScope = ViewModelHost<*>
