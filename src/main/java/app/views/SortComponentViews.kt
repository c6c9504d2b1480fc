package app.views

import android.view.View
import com.quarolia.ui.customview.SortComponentView

/** While items are selected the sort bar steps aside; it is shown again when selecting ends. */
fun SortComponentView.resetSortComponent() {
    visibility = View.GONE
}
