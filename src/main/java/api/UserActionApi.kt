package api

import model.SendUserActionRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface UserActionApi {
    /** Reports the user's actions (sign-in, sign-up) with their times. */
    @POST("v1/users/actions")
    suspend fun sendUserAction(@Body request: SendUserActionRequest)
}
