/*
 * Checks whether an email may be added as a new group member and wraps the outcome in a Result.
 * The local checks run first: format, the pending list, then existing members. The repository call
 * is made only when all of them pass, and the first failure stops the rest.
 */
package com.quarolia.domain.usecase.groups

import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.share.IsEmailFormatValidUseCase

class VerifyNewGroupMemberUseCase(
    private val shareRepository: ShareRepository,
    private val isEmailFormatValidUseCase: IsEmailFormatValidUseCase,
) {
    suspend operator fun invoke(
        newMemberEmail: String,
        newMembersSubmittedEmails: List<String>,
        group: Group,
    ): Result<Unit> =
        runCatching {
            if (!isEmailFormatValidUseCase(newMemberEmail)) {
                throw GroupMemberVerificationException.InvalidEmailFormat
            }

            // Comparison is exact String equality, so emails that differ only in case are not
            // treated as duplicates.
            if (newMembersSubmittedEmails.contains(newMemberEmail)) {
                throw GroupMemberVerificationException.EmailAlreadyInNewMembersList
            }

            if (group.membersEmails.contains(newMemberEmail)) {
                throw GroupMemberVerificationException.EmailAlreadyInGroupMembersList
            }

            // Only this one email is sent, and an empty organization list means it was rejected;
            // repository exceptions also end up in the failed Result through runCatching.
            val result = shareRepository.validateEmails(listOf(newMemberEmail))
            if (result.emailsBelongToOrganization.isEmpty()) {
                throw GroupMemberVerificationException.EmailIsNotInOrganization
            }
        }

    sealed class GroupMemberVerificationException : Exception() {
        object InvalidEmailFormat : GroupMemberVerificationException()
        object EmailAlreadyInNewMembersList : GroupMemberVerificationException()
        object EmailAlreadyInGroupMembersList : GroupMemberVerificationException()
        object EmailIsNotInOrganization : GroupMemberVerificationException()
    }
}
