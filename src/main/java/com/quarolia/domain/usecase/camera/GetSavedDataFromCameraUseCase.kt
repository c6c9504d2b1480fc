/*
 * Reads back the camera URI and name stored by SaveDataFromCameraUseCase under its shared keys;
 * each getter maps an empty stored string to null, so an empty value reads as absent.
 */
package com.quarolia.domain.usecase.camera

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.usecase.camera.SaveDataFromCameraUseCase.Companion.CAMERA_NAME_KEY
import com.quarolia.domain.usecase.camera.SaveDataFromCameraUseCase.Companion.CAMERA_URI_KEY

class GetSavedDataFromCameraUseCase(private val preferences: Preferences) {

    fun getUri(): String? {
        val uri = preferences.getString(CAMERA_URI_KEY)
        return uri.takeIf { it.isNotEmpty() }
    }

    fun getName(): String? {
        val name = preferences.getString(CAMERA_NAME_KEY)
        return name.takeIf { it.isNotEmpty() }
    }

}
