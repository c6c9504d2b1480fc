package indicator

import androidx.fragment.app.Fragment
import app.snackbar.showSnackbarWithIcon
import com.quarolia.feature_preview.R

/** Tells the user that [fileCount] files are being downloaded (the transfers run on in the background). */
fun Fragment.showDownloadIndicator(fileCount: Int) {
    requireView().showSnackbarWithIcon(resources.getQuantityString(R.plurals.download_indicator, fileCount, fileCount))
}
