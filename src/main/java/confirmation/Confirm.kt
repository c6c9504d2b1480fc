package confirmation

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

/**
 * Waits for the share screen's answer (it posts "com.quarolia.OPEN_SHARE_LOCKER" on closing):
 * asked to refresh, [onConfirm] runs; any other answer runs [onCancel].
 */
fun Fragment.confirm(onConfirm: () -> Unit, onCancel: () -> Unit) =
    setFragmentResultListener(OPEN_SHARE_LOCKER) { _, result ->
        if (result.getString(OPEN_SHARE_LOCKER) == "com.quarolia.REFRESH_HOME") onConfirm() else onCancel()
    }

private const val OPEN_SHARE_LOCKER = "com.quarolia.OPEN_SHARE_LOCKER"
