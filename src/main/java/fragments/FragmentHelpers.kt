package fragments

import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment
import app.group.HomeEvent
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.feature_home.ui.SharedLockersFragment

/** Runs [action] once the activity has the storage permission (asking for it if needed). */
fun Fragment.withStoragePermission(action: () -> Unit) = (requireActivity() as ActivityHelper).checkPermission(action)

/** Forced logout (session over): the activity logs out and clears the session. */
fun Fragment.logoutAndClearSession() = (requireActivity() as ActivityHelper).logout()

/** A load has finished: the drawer's account data is brought up to date. */
fun Fragment.notifyContentReady() = (activity as? ActivityHelper)?.refreshMenuData()

/** Items were deleted: the storage quota shown is read again. */
fun Fragment.notifyItemsDeleted() = (activity as? ActivityHelper)?.refreshQuota()

/** Where the device can use biometrics, the screen asks whether to offer the biometrics banner. */
fun isItPossibleToUseBiometric(fragment: SharedLockersFragment) {
    val canAuthenticate = BiometricManager.from(fragment.requireContext())
        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    if (canAuthenticate) fragment.viewModel.onEvent(HomeEvent.CheckBiometricBanner)
}
