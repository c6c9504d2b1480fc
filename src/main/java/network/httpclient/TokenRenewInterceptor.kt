/*
 * Every request through the authenticated client passes here while holding the ApiClient's lock.
 * Login, token and logout calls go straight through, and their failures are reported. Other
 * requests get the provider headers. A failure other than 401 is retried up to three times, and a
 * 401 triggers refreshToken and one resend. Remaining failures reach errorHandler with the
 * endpoint, body, code and message.
 */
package network.httpclient

import com.quarolia.domain.errors.Error
import com.quarolia.domain.errors.ErrorContent
import com.quarolia.domain.interfaces.logs.LogHelper
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.net.HttpURLConnection

class TokenRenewInterceptor(
    private val client: ApiClient,
    private val errorHandler: (endpoint: String, errorString: String?, errorCode: Int, type: String) -> Unit,
    private val logger: LogHelper,
    private val refreshToken: () -> Pair<String, String>
) : Interceptor {

    /**
     * The lock is held across network calls and refreshToken, so requests on one ApiClient run one
     * at a time. A slow call delays the rest, and concurrent 401s renew one after another.
     */
    override fun intercept(chain: Interceptor.Chain): Response = synchronized(client) {
        var originRequest = chain.request()

        // Auth endpoints skip the renew logic; only logout gets the provider headers. The token
        // exchange is matched by its whole last segment, as oauth/tokens/trusted needs the session.
        if (originRequest.url.toString().contains("oauth/login")
            || originRequest.url.encodedPath.endsWith("oauth/token")
            || originRequest.url.toString().contains("oauth/logout")
        ) {
            if (originRequest.url.toString().contains("oauth/logout")) {
                originRequest = client.applyHeaders(originRequest)
            }

            val response = chain.proceed(originRequest)
            // Reading the body here consumes it, so a failed auth response goes back with a new
            // body holding the text that was read.
            if (!response.isSuccessful) {
                val authErrorBody = response.body?.string()
                errorHandler(
                    originRequest.url.toString(),
                    authErrorBody,
                    response.code,
                    response.message
                )
                return response.newBuilder().body(authErrorBody?.toResponseBody(response.body?.contentType())).build()
            }
            return response
        }

        // apply headers and default values
        originRequest = client.applyHeaders(originRequest)

        var originResponse = chain.proceed(originRequest)
        if (originResponse.isSuccessful) {
            return originResponse
        } else if (originResponse.code != HttpURLConnection.HTTP_UNAUTHORIZED) {
            var lastException: Exception = Exception("Retrofit retry error")
            // The body must be read before close() below. Its text is reused both for errorHandler
            // and for the returned response.
            val errorResponse = originResponse.body?.string()
            val errorCode = originResponse.code
            val errorType = originResponse.message
            originResponse.close()

            // retries go out with the request carrying the applied headers
            var tryCount = 0
            var isSuccessful = false
            var result: Response? = null
            // The loop stops at the first success, and an exception is logged and counted as an
            // attempt. For example, 500 then 500 then 200 ends on the third retry, making four
            // requests in total with the original.
            while (!isSuccessful && tryCount < 3) {
                try {
                    result?.close()
                    result = chain.proceed(originRequest)
                    isSuccessful = result.isSuccessful
                    tryCount++
                } catch (e: Exception) {
                    lastException = e
                    logger.e("[HttpClient] Attempt failed: $lastException")
                    tryCount++
                }
            }

            if (isSuccessful) {
                // result is non-null whenever isSuccessful is true, since both are set together.
                return result ?: throw lastException
            } else {
                // The last failed retry is discarded, and the caller gets the first failure's
                // code, message and body.
                result?.close()
                errorHandler(
                        originRequest.url.toString(),
                        errorResponse,
                        errorCode,
                        errorType
                )
                // The first failure goes back with its body, which was read above.
                return originResponse.newBuilder().body(errorResponse?.toResponseBody(originResponse.body?.contentType())).build()
            }
        } else {
            logger.i("[HttpClient] Initiate token renew process...")
            try {
                // refreshToken returns a header name and value. On success the 401 is closed and
                // the request is sent once more with that header. That response is returned
                // whatever its status, with no further retry.
                val tokens = refreshToken()
                logger.i("[HttpClient] Token renew done!")
                originResponse.close()
                originResponse = chain.proceed(
                    chain.request().newBuilder().header(tokens.first, tokens.second).build()
                )
            } catch (e: Exception) {
                // If renewal throws, the original 401 response is returned unchanged. errorHandler
                // receives a built ErrorContent JSON with code 2018 and status 400 instead of the
                // 401.
                errorHandler(
                    originRequest.url.toString(),
                    Json.encodeToString(
                        ErrorContent.serializer(),
                        ErrorContent(error = Error(code = 2018, message = "Failed to renew token!"))
                    ),
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    ""
                )
            }

            return originResponse
        }
    }
}
