package sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet over the activity drawing [content]. */
fun FragmentActivity.showAdvisorAlert(content: @Composable () -> Unit) {
    val dialog = BottomSheetDialog(this)
    dialog.setContentView(ComposeView(this).apply { setContent(content) })
    dialog.show()
}
