/*
 * Navigation targets, back or dismiss; unlike the sibling types, this one implements no interface.
 */
package app.selremex

sealed class ShareNavigation {
    object ShareBack : ShareNavigation()
    object ShareDismiss : ShareNavigation()
}
