package account

/** The account's answers to organization invites; each call throws when the backend refuses it. */
interface AccountSource {
    suspend fun acceptInvite(organizationUuid: String)

    suspend fun declineInvite(organizationUuid: String)
}
