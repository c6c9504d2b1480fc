/*
 * Builds two OkHttp clients, a plain one with 30-second timeouts and an authenticated one derived
 * from it. The authenticated one adds the token-renewal interceptor, a limit of two concurrent
 * requests per host, and certificate pins read from an XML resource. The interceptor receives this
 * ApiClient, locking on it and calling applyHeaders to stamp requests with the provider's current
 * headers. The refresh and error callbacks are only handed on to the interceptor.
 */
package network.httpclient

import android.content.Context
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.android.encrypt.cloud.R
import okhttp3.CertificatePinner
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import java.util.concurrent.TimeUnit

class ApiClient(
    context: Context,
    logger: LogHelper,
    private val headersProvider: () -> List<Pair<String, Any>> = { emptyList() },
    refreshToken: () -> Pair<String, String> = { Pair("", "") },
    errorHandler: (endpoint: String, errorString: String?, errorCode: Int, type: String) -> Unit = { _, _, _, _ -> }
) {

    companion object {

        /**
         * Only domains in this list have their pins from the XML added, and pins listed under any
         * other domain are skipped.
         */
        internal val TRUSTED_HOSTS =
            listOf(
                "primary.backend.example",
                "storage.backend.example",
                "stage-us.backend.example",
                "stage.storage.backend.example"
            )
    }

    internal val plainClient: OkHttpClient = OkHttpClient()
        .newBuilder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    internal val client: OkHttpClient = run {

        val tokenRenewInterceptor = TokenRenewInterceptor(
            client = this@ApiClient,
            refreshToken = refreshToken,
            errorHandler = errorHandler,
            logger = logger
        )

        val dispatcher = Dispatcher().apply {
            this.maxRequestsPerHost = 2
        }

        // Reuse the OkHttpClient which will have the same connection pool, thread pool
        // and configuration
        val builder = plainClient
            .newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(tokenRenewInterceptor)
            .dispatcher(dispatcher)

        val certificatePinnerBuilder = CertificatePinner.Builder()

        val config = context.resources.getXml(R.xml.network_security_config)

        // Starting at -1 matches no branch, so the first pass only advances the parser to its
        // first event.
        var eventType = -1

        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (config.name) {
                        "domain" -> {
                            // nextText reads the domain's text and leaves the parser on its end
                            // tag, so the pin-set must be the very next event for its pins to be
                            // read.
                            val domain = config.nextText()
                            if (TRUSTED_HOSTS.contains(domain)) {
                                config.next()
                                if (config.name == "pin-set") {
                                    config.next()
                                    // Each consecutive pin element adds one entry, and the loop
                                    // stops at the first event not named pin. For example, a
                                    // trusted domain with two pins yields two "sha256/<value>"
                                    // entries for that host.
                                    while (config.name == "pin") {
                                        val fullPin = "sha256/${config.nextText()}"
                                        certificatePinnerBuilder.add(domain, fullPin)
                                        config.next()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            eventType = config.next()
        }
        config.close()

        // If no trusted domain is found, the pinner is built with no pins.
        builder.certificatePinner(certificatePinnerBuilder.build()).build()
    }

    // headersProvider is called on each request, so a changed header list applies to the next
    // call. header() replaces any existing value of the same name, and values are converted with
    // toString.
    internal fun applyHeaders(request: Request) =
        request.newBuilder()
            .apply {
                headersProvider().forEach {
                    header(it.first, it.second.toString())
                }
            }
        .build()
}
