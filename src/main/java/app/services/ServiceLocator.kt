package app.services

import app.remote.api.FileTransferApi
import app.remote.api.UploadApi
import network.httpclient.ApiClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds the Retrofit services on [apiClient]'s OkHttp client: the REST APIs on the API host, the
 * upload API on the cloud-storage host; file transfers use the absolute URLs they are given.
 */
class ServiceLocator(private val apiClient: ApiClient, converterFactory: Converter.Factory) {

    private val api: Retrofit = Retrofit.Builder()
        .baseUrl(ApiHosts.apiUrl)
        .client(apiClient.client)
        .addConverterFactory(converterFactory)
        .build()

    private val cloudStorage: Retrofit = api.newBuilder().baseUrl(ApiHosts.cloudStorageUrl).build()

    fun <T> getService(service: Class<T>): T = api.create(service)

    /** [getService] untyped, as the resolvers that cast the result call it. */
    fun create(service: Class<*>): Any = api.create(service)

    /** [service] on the client without the token renewal (with its certificate pins), sending [authorization] as its Authorization header. */
    fun <T> getPlainService(service: Class<T>, authorization: String): T = api.newBuilder()
        .client(apiClient.plainClient.newBuilder()
            .certificatePinner(apiClient.client.certificatePinner)
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", authorization).build()) }
            .build())
        .build().create(service)

    fun getUploadApi(): UploadApi = cloudStorage.create(UploadApi::class.java)

    fun getFileTransferApi(): FileTransferApi = api.create(FileTransferApi::class.java)
}
