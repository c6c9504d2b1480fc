package callbacks

import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.locker.ui.readCameraImageInfo
import com.quarolia.feature_home.ui.FileDropHandler
import com.quarolia.feature_home.ui.SharedLockersFragment

/** A toolbar menu whose every item runs [onClick]. */
class MenuItemClickAdapter(private val onClick: () -> Unit) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        onClick()
        return true
    }
}

/** The camera's answer: a picture taken is uploaded into the open locker (with the new-transfers toast). */
class PictureResultHandler(private val fragment: SharedLockersFragment, private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            fragment.viewModel.readCameraImageInfo(fragment.requireContext(), FileDropHandler(fragment))
        }
    }
}
