/*
 * Runs one of several zero-argument actions chosen by kind, casting target to the type that branch
 * expects, so the kind and target given at construction must match or invoke throws
 * ClassCastException. Kind 0 handles a share tap on SelreMexFragment, 1 calls the function held in
 * a Compose State, 2 opens a fixed web address, 3 logs out through ActivityHelper, 4 hides a
 * DialogState, and any other kind opens a biometric or security settings screen from
 * SettingsFragment. Only kind 1 returns something other than Unit.
 */
package app.selremex.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.MATCH_DEFAULT_ONLY
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.compose.runtime.State
import app.dialogs.DialogState
import app.dialogs.showDialog
import app.snackbar.SnackbarFactory
import app.utils.openUrl
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.feature_settings.view.SettingsFragment
import com.quarolia.feature_share.ui.locker.SelreMexFragment
import kotlinx.coroutines.flow.asStateFlow

class SelreMexAction(private val target: Any, private val kind: Int) : () -> Any {
  override fun invoke(): Any {
    when (kind) {
      0 ->  {
        val target: SelreMexFragment = target as SelreMexFragment
        val state = target.viewModel.state.asStateFlow().value
        val locker = state?.selectedLocker
        // A locker marked isShareRead only gets a snackbar. A null state or a null selected locker
        // falls through to the dialog branch.
        if (state != null && locker != null && locker.isShareRead) {
          val view: View? = target.view
          if (view != null) {
            val currentState = target.viewModel.state.asStateFlow().value
            // Nothing is shown if the fragment has no view. The state is read again: an enabled
            // editor role picks the no-access message, otherwise the no-features one is used.
            SnackbarFactory.showSimple(view,
                target.getString(if (currentState != null && currentState.isEditorRoleEnabled
                  ) {
                  R.string.no_access_share_locker
                } else {
                  R.string.no_features_for_invetation
                }))
          }
        } else {
          target.requireActivity().showDialog(content = SelreMexComposables.sheetContent)
        }
      }
      1 -> {
        // The stored function's result goes back to the caller unchanged.
        return (target as State<() -> Any>).value.invoke()
      }
      2 -> (target as Context).openUrl("https://support.example/hc/en-us/requests/new")
      3 -> (target as ActivityHelper).logout()
      4 -> (target as DialogState).setShown(false)
      else -> {
        val fragment:SettingsFragment = target as SettingsFragment
        // ACTION_BIOMETRIC_ENROLL exists only from API 30 (R), so older devices start with the
        // security settings screen.
        val intent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          Intent(Settings.ACTION_SECURITY_SETTINGS)
        } else {
          Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, 15)
        }
        val routeSettings = listOf(Intent(Settings.ACTION_SECURITY_SETTINGS), Intent(Settings.ACTION_SETTINGS))
        try {
          // An intent is started only if queryIntentActivities resolves it. Otherwise
          // routeSettings is tried in order, security settings and then general settings, and the
          // first one that resolves is opened. If none resolves, nothing opens.
          if (fragment.requireActivity().packageManager.queryIntentActivities(intent, MATCH_DEFAULT_ONLY).size
              > 0
          ) {
            fragment.startActivity(intent)
            return Unit
          } else {
            // Fall back to the first settings screen that can be resolved
            val iterator: Iterator<Any> = routeSettings.iterator()
            while (true) {
              if (!iterator.hasNext()) {
                return Unit
              }

              val element: Any = iterator.next()
              val it: Intent = element as Intent
              if (fragment.requireActivity().packageManager.queryIntentActivities(it, MATCH_DEFAULT_ONLY).size
                  > 0
              ) {
                fragment.startActivity(it)
                return Unit
              }
            }
          }
        } catch (e: ActivityNotFoundException) {
          fragment.logHelper.e("[Navigation] Failed to navigate to Biometric from settings!")
        }
        return Unit
      }
    }
    return Unit
  }
}
