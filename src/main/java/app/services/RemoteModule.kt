package app.services

import app.remote.api.AuthApi
import com.quarolia.domain.interfaces.Preferences
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.httpclient.ApiClient
import network.httpclient.JsonConfigurer
import okhttp3.MediaType.Companion.toMediaType
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The HTTP client (the session token as Authorization header; on a 401 the renew token gets a new
 * session token, which is stored) and the ServiceLocator with the lenient JSON converter.
 */
val remoteModule = module {
    single {
        val preferences = get<Preferences>()
        ApiClient(androidContext(), get(), headersProvider = {
            listOf("Authorization" to "Bearer token:${preferences.getString("TOKEN")}")
        }, refreshToken = {
            val renewToken = "Bearer token:${preferences.getString("RENEW_TOKEN")}"
            val token = runBlocking { get<ServiceLocator>().getPlainService(AuthApi::class.java, renewToken).getCurrentUserToken() }
            preferences.setString("TOKEN", token.token)
            preferences.setString("EXPIRES_AT", token.expiresAt)
            "Authorization" to "Bearer token:${token.token}"
        })
    }
    single { ServiceLocator(get(), Json(builderAction = JsonConfigurer).asConverterFactory("application/json".toMediaType())) }
}
