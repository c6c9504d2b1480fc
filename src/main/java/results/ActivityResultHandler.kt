/*
 * Turns the picker's result into FileData entries and sends them to the fragment's locker view
 * model as one upload action. Each picked URI first gets a lasting read grant, and then its name
 * and size are read through the content resolver.
 */
package results

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.locker.action.LockerAction
import com.quarolia.domain.model.FileData
import com.quarolia.feature_home.ui.SharedLockersFragment

/** The document picker's answer: every file picked is uploaded into the open locker or folder. */
class ActivityResultHandler(private val fragment: SharedLockersFragment, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Nothing is uploaded when the picker returns no intent or a result other than RESULT_OK.
        val data = result.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        val clip = data.clipData
        // A multiple pick fills clipData, while a single pick arrives only as data; a null single
        // URI gives an empty list.
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
        val resolver = fragment.requireContext().contentResolver
        val files = uris.map { uri ->
            runCatching { resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
            // If the provider has no such row or column, the name stays the last path segment and
            // the size stays 0.
            var name = uri.lastPathSegment ?: ""
            var size = 0L
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { name = cursor.getString(it) }
                    cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 }?.let { size = cursor.getLong(it) }
                }
            }
            FileData(uri.toString(), name, size, false)
        }
        if (files.isNotEmpty()) fragment.lockerViewModel.onEvent(LockerAction.Upload(files))
    }
}
