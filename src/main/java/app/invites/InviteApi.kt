/*
 * Declares the Retrofit POST calls that accept or decline an invite, each sending its request
 * object as the body and returning a bodiless Response.
 */
package app.invites

import app.invites.request.AcceptInviteRequest
import app.invites.request.DeclineInviteRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface InviteApi {
    @POST("v1/ecp/invites/accept")
    suspend fun acceptInvite(@Body request: AcceptInviteRequest): Response<Unit>

    @POST("v1/ecp/invites/decline")
    suspend fun declineInvite(@Body request: DeclineInviteRequest): Response<Unit>
}
