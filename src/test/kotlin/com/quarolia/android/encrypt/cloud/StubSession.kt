package com.quarolia.android.encrypt.cloud

import app.remote.api.IdentityApi
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.factories.IdentityFactory
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.usecase.token.GetTokenUseCase
import com.quarolia.selsanix.remote.response.identity.IdentityKeyResponse
import com.quarolia.selsanix.remote.response.identity.IdentityResponse
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.context.GlobalContext
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** Test set-up on a [StubServer]: sign in (login, form, code exchange), keep the token, and post a new identity. */
object StubSession {
    const val RECOVERY_CODE = "recovery"

    suspend fun signedInIdentity(server: StubServer, email: String? = null): Identity {
        val koin = GlobalContext.get()
        signIn(server, email)
        val identity = koin.get<IdentityFactory>()
            .create("secret".toByteArray(), ByteArray(16), RECOVERY_CODE, UUID.randomUUID().toString(), UUID.randomUUID().toString())
        val base64 = koin.get<CBase64>()
        koin.get<IdentityApi>().createIdentity(IdentityResponse(identity.identityId, identity.keys.map {
            IdentityKeyResponse(it.identityKeyId, base64.encodeToString(it.publicKey), base64.encodeToString(it.encryptedPrivateKey),
                base64.encodeToString(it.encryptedRecoveryKey), base64.encodeToString(it.privateSignature),
                base64.encodeToString(it.recoverySignature), base64.encodeToString(it.salt), it.dekInfo, it.version)
        }))
        return identity
    }

    /** Signs in (login, form, code exchange) and keeps the tokens, as the app does after the web login. */
    fun signIn(server: StubServer, email: String? = null) {
        val attempt = post(server, "v1/users/oauth/login", "{}")["attempt"]!!.jsonPrimitive.content
        val form = URL("${server.baseUrl}oauth/form/$attempt?redirect_uri=app://done${email?.let { "&email=$it" }.orEmpty()}").openConnection() as HttpURLConnection
        form.instanceFollowRedirects = false
        val code = form.getHeaderField("Location").substringAfter("code=").substringBefore("&")
        runBlocking { GetTokenUseCase()(code) }
    }

    private fun post(server: StubServer, path: String, body: String) = (URL(server.baseUrl + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(body.toByteArray()) }
        Json.parseToJsonElement(inputStream.readBytes().decodeToString()).jsonObject
    }
}
