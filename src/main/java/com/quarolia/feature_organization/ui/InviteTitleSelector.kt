/*
 * Returns the title of the invite's organization for any invite passed in.
 */
package com.quarolia.feature_organization.ui

import com.quarolia.domain.model.user.OrganizationInvite

object InviteTitleSelector : (OrganizationInvite) -> String {
    override fun invoke(invite: OrganizationInvite): String {
        return invite.organization.title
    }
}
