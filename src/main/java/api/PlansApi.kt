/*
 * Declares a Retrofit call that fetches the plan list, plus the kotlinx.serialization models for
 * its JSON, with snake_case keys mapped to camelCase properties.
 */
package api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PlansApi {
    /**
     * The subscription plans of [version] offered on [platform].
     */
    @GET("{version}/plans")
    suspend fun getPlans(@Path("version") version: String, @Query("platform") platform: String): List<PlanResponse>
}

/**
 * No property has a default, so a plan missing any of these keys, quota included, fails to decode.
 */
@Serializable
data class PlanResponse(
    @SerialName("id") val id: Long,
    @SerialName("type") val type: String,
    @SerialName("title") val title: String,
    @SerialName("description") val description: String,
    @SerialName("cost") val cost: Float,
    @SerialName("currency") val currency: String,
    @SerialName("identifier") val identifier: String,
    @SerialName("active") val active: Boolean,
    @SerialName("frequency_interval") val frequencyInterval: Int,
    @SerialName("frequency_unit") val frequencyUnit: String,
    @SerialName("quota") val quota: PlanQuotaResponse
)

/**
 * The quota amount arrives as a string and stays one here.
 */
@Serializable
data class PlanQuotaResponse(
    @SerialName("quota") val quota: String,
    @SerialName("identifier") val identifier: String
)
