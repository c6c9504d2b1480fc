/*
 * Each invite answer becomes one InviteApi request holding the organization UUID, and orThrow
 * turns any unsuccessful response into an ApiException.
 */
package account

import app.invites.InviteApi
import app.invites.request.AcceptInviteRequest
import app.invites.request.DeclineInviteRequest
import com.quarolia.domain.errors.ApiException
import retrofit2.Response

/** Answers organization invites through [InviteApi]. */
class AccountUseCase(private val inviteApi: InviteApi) : AccountSource {
    override suspend fun acceptInvite(organizationUuid: String) =
        inviteApi.acceptInvite(AcceptInviteRequest(organizationUuid)).orThrow()

    override suspend fun declineInvite(organizationUuid: String) =
        inviteApi.declineInvite(DeclineInviteRequest(organizationUuid)).orThrow()

    private fun Response<Unit>.orThrow() {
        // Outside the 2xx range this throws with the HTTP status message and code; otherwise it
        // returns Unit, which both overrides return through their expression bodies.
        if (!isSuccessful) throw ApiException(message(), code())
    }
}
