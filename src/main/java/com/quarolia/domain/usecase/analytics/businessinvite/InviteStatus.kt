/*
 * Lists invite outcomes, each with the lowercase string that SendInviteAcceptEventUseCase sends as
 * its event label.
 */
package com.quarolia.domain.usecase.analytics.businessinvite

enum class InviteStatus(val value: String) {
    ACCEPT("accept"),
    DECLINE("decline"),
    LOGOUT("logout")
}
