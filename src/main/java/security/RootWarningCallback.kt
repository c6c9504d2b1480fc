package security

/** The root warning's confirm action: [app.ui.actions.ShowRootWarningAction] (id 0 opens the article on rooted devices). */
typealias RootWarningCallback = app.ui.actions.ShowRootWarningAction
