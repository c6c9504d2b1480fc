/*
 * Declares one endpoint that sends a DeviceRequest for one device of the signed-in user.
 */
package app.security.api

import app.security.device.DeviceRequest
import fh.C_2
import hh.a_2
import hh.p_2
import hh.s_2

interface DeviceApi {

    /**
     * The deviceId argument fills the {deviceId} placeholder through the matching name given to
     * s_2.
     */
    @p_2("/v1/users/self/devices/{deviceId}")
    suspend fun updateDevice(@a_2 deviceRequest: DeviceRequest, @s_2("deviceId") deviceId: String): C_2<Unit>
}
