/*
 * Declares the biometric-session endpoints for the signed-in user. Reading returns the response
 * body directly, while updating and deleting address one session by ID and return C_2<Unit>, so
 * any session ID comes from outside this interface.
 */
package app.security.api

import app.security.request.BiometricSessionRequest
import app.security.response.BiometricSessionResponse
import fh.C_2
import hh.a_2
import hh.b_2
import hh.f_2
import hh.p_2
import hh.s_2

interface BiometricSessionApi {
    /**
     * Takes no parameters, so the path always targets the caller's own session resource.
     */
    @f_2("/v1/users/self/biometric-sessions")
    suspend fun getBiometricSession(): BiometricSessionResponse

    /**
     * The {biometricSessionId} placeholder is filled from sessionId, whose s_2 string carries the
     * same name, so renaming one without the other breaks the binding.
     */
    @p_2("/v1/users/self/biometric-sessions/{biometricSessionId}")
    suspend fun updateBiometricSession(
        @s_2("biometricSessionId") sessionId: String,
        @a_2 request: BiometricSessionRequest,
    ): C_2<Unit>

    @b_2("/v1/users/self/biometric-sessions/{biometricSessionId}")
    suspend fun deleteBiometricSession(
        @s_2("biometricSessionId") sessionId: String,
    ): C_2<Unit>
}
