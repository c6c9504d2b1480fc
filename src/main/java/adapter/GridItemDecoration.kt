package adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the two-column grid: [spacing] between cells, [rowSpacing] below each row and
 * [edgeSpacing] along the list's left and right edges.
 */
class GridItemDecoration(private val spacing: Int, private val rowSpacing: Int, private val edgeSpacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = parent.getChildAdapterPosition(view) % spanCount
        outRect.left = if (column == 0) edgeSpacing else spacing / 2
        outRect.right = if (column == spanCount - 1) edgeSpacing else spacing / 2
        outRect.bottom = rowSpacing
    }
}
