/*
 * Picks the feature announcement modal to show, considering only the request-file modal and
 * returning it at most once per toggle key. It yields None when the expiry date has passed, when
 * the modal has no toggle, when the toggle is off, when the modal was already shown, or when a
 * business user's organization does not have guest sharing set to true.
 */
package app.groups

import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.repository.FeatureModal
import com.quarolia.domain.repository.NewFeatureRepository
import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.repository.UserRepository
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class NewFeatureRepositoryImpl(
    private val featureToggles: FeatureToggleManager,
    private val preferences: Preferences,
    private val userRepository: UserRepository,
    private val shareRepository: ShareRepository,
) : NewFeatureRepository {

    private val requestFile = FeatureModal.RequestFile

    override suspend fun getModalToShow(): FeatureModal {
        var modalToShow: FeatureModal = requestFile
        // An unparsable expiry date counts as not expired
        val isExpired = try {
            requestFile.dateOfExpiry.dateFromString().before(Date())
        } catch (e: ParseException) {
            false
        }
        if (isExpired) {
            return FeatureModal.None
        }
        val config = modalToShow.featureToggle ?: return FeatureModal.None

        val user = userRepository.getLocalCurrentUser()
        // Stays null when the user has no organization or no settings are found, and only an
        // explicit true lets a business user see the modal.
        val guestSharingEnabled = user.organizationUser?.organization?.let {
            shareRepository.getShareSettings(it.uuid)?.guestSharing
        }

        val featureEnabled = if (config.isValue) {
            // A value toggle counts as on only above 1, so a value of 0 or 1 both hide the modal.
            featureToggles.getIntValueOf(config) > 1
        } else {
            featureToggles.isEnabled(config)
        }

        if (featureEnabled &&
            !preferences.getBoolean("new_feature_${config.key}", false) &&
            (!user.isBusinessUser || guestSharingEnabled == true)
        ) {
            // Setting the flag before returning means the next call finds it and returns None.
            preferences.setBoolean("new_feature_${config.key}", true)
        } else {
            modalToShow = FeatureModal.None
        }

        return modalToShow
    }

    companion object {
        private fun String.dateFromString(): Date {
            // Z expects a zone offset such as +0000, and any text that does not match the pattern
            // throws ParseException.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            return formatter.parse(this)
        }
    }
}
