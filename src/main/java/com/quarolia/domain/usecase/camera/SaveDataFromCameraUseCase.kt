/*
 * Stores a camera URI and name under keys that the get and clear camera use cases also use.
 */
package com.quarolia.domain.usecase.camera

import com.quarolia.domain.interfaces.Preferences

class SaveDataFromCameraUseCase(private val preferences: Preferences) {
    operator fun invoke(uri: String?, name: String?) {

        // A null argument leaves the earlier stored value in place rather than removing it.
        uri?.let {
            preferences.setString(CAMERA_URI_KEY, uri)
        }

        name?.let {
            preferences.setString(CAMERA_NAME_KEY, name)
        }
    }

    companion object {
        const val CAMERA_URI_KEY = "camera_uri_key"
        const val CAMERA_NAME_KEY = "camera_name_key"
    }
}
