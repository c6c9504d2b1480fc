package app.services

import com.quarolia.domain.interfaces.Preferences
import kotlinx.serialization.json.Json
import network.httpclient.ApiClient
import network.httpclient.JsonConfigurer
import okhttp3.MediaType.Companion.toMediaType
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The HTTP client (the session token as Authorization header) and the ServiceLocator with the
 * lenient JSON converter.
 */
val remoteModule = module {
    single {
        val preferences = get<Preferences>()
        ApiClient(androidContext(), get(), headersProvider = {
            listOf("Authorization" to "Bearer token:${preferences.getString("TOKEN")}")
        })
    }
    single { ServiceLocator(get(), Json(builderAction = JsonConfigurer).asConverterFactory("application/json".toMediaType())) }
}
