/*
 * Decides whether mobile onboarding should be shown, checking a local preference flag first and a
 * stored remote value second. When neither marks onboarding as done, the call returns true and
 * also records it as passed, so later calls return false. Any exception while reading is handled
 * the same way.
 */
package app.groups

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.model.StorageValue
import com.quarolia.domain.repository.NewOnboardingRepository
import com.quarolia.domain.repository.StorageValuesRepository
import ih.a_2

internal class NewOnboardingRepositoryImpl(
    private val preferences: Preferences,
    private val storageValuesRepository: StorageValuesRepository
) : NewOnboardingRepository {

    override suspend fun showOnboarding(): Boolean {
        return try {
            if (preferences.hasKey(ONBOARDING)) {
                !preferences.getBoolean(ONBOARDING)
            } else if (storageValuesRepository.getStorageValue("is_mobile_onboarding_passed")?.value.toBoolean()) {
                false
            } else {
                setUserOnboarded()
                true
            }
        } catch (e: Exception) {
            setUserOnboarded()
            true
        }
    }

    override suspend fun setUserOnboarded() {
        try {
            val storageItem = StorageValue(key = "is_mobile_onboarding_passed", value = "true")
            storageValuesRepository.safelySaveStorageValue(storageItem)
            preferences.setBoolean(ONBOARDING, true)
        } catch (e: Exception) {
            a_2.a.f(e, "Failed to set 'is_mobile_onboarding_passed'")
            // The local flag is still set when saving the storage value fails, so onboarding is
            // not offered again on this device.
            preferences.setBoolean(ONBOARDING, true)
        }
    }

    companion object {
        private const val ONBOARDING = "ONBOARDING"
    }
}
