/*
 * Removes both camera entries, the URI and the name, that SaveDataFromCameraUseCase writes under
 * its shared keys, so the getter use case reads null for each.
 */
package com.quarolia.domain.usecase.camera

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.usecase.camera.SaveDataFromCameraUseCase.Companion.CAMERA_NAME_KEY
import com.quarolia.domain.usecase.camera.SaveDataFromCameraUseCase.Companion.CAMERA_URI_KEY

class ClearSavedDataFromCameraUseCase(private val preferences: Preferences) {
    operator fun invoke() {
        preferences.remove(CAMERA_NAME_KEY)
        preferences.remove(CAMERA_URI_KEY)
    }
}
