package app.share.link2

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.dialogs.showDialog

/** Shows [content] in the app's bottom sheet over this screen's activity; [content] gets the sheet's dismiss. */
internal fun Fragment.showDialogBottomSheet(content: @Composable (() -> Unit) -> Unit) = requireActivity().showDialog(content = content)
