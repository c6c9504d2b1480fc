package app.group

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.newfeature.NewFeatureInteraction

/**
 * What the home screens tell HomeViewModel (its process handles each one).
 */
sealed class HomeEvent {
    object Initialize : HomeEvent()

    data class MoreClick(val item: ContentItem) : HomeEvent()

    object ChangeViewClick : HomeEvent()

    data class StartBiometric(val enable: Boolean) : HomeEvent()

    object FinalizeBiometric : HomeEvent()

    object NavigateToPlansScreenEvent : HomeEvent()

    object AdminPanelEvent : HomeEvent()

    object OrganizationStorageEvent : HomeEvent()

    object CheckBiometricBanner : HomeEvent()

    object CheckFeedbackFormReady : HomeEvent()

    object CheckNPSForm : HomeEvent()

    data class NewFeatureAction(val interaction: NewFeatureInteraction) : HomeEvent()

    object DelayedClearItemHighlight : HomeEvent()

    data class SaveUploadFromCameraData(val uri: String?, val name: String?) : HomeEvent()

    /** The saved locker and folder were read back: the home state leaves its fresh start. */
    object SavedStateRestored : HomeEvent()

    // The shared-lockers screen's names for the events above.
    companion object {
        val SubscriptionPlansOpened get() = NavigateToPlansScreenEvent
        val ViewTypeToggled get() = ChangeViewClick
        val LockerCreated get() = CheckFeedbackFormReady
        fun ItemMenuRequested(item: ContentItem) = MoreClick(item)
    }
}
