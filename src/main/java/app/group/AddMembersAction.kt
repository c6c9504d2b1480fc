/*
 * Sealed root for add-members view effects, extended by MembersEmptyAction and OnMembersAdded.
 */
package app.group

import mvi.ViewEffect

sealed class AddMembersAction : ViewEffect
