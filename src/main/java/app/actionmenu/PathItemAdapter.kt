/*
 * Array adapter that draws each title, icon and state triple as a row. The row text and leading
 * icon are enabled first, and the state then decides whether they are greyed out and what the
 * trailing icon shows.
 */
package app.actionmenu

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.extensions.getThemeColor
import views.hide
import views.show
import com.quarolia.domain.enums.ActionState
import com.quarolia.ui.R
import com.quarolia.ui.databinding.RowPathItemBinding

class PathItemAdapter(
    context: Context,
    list: List<Triple<String, Int, ActionState>>,
) : ArrayAdapter<Triple<String, Int, ActionState>>(context, R.layout.row_path_item, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is bound again instead of inflating a new row_path_item layout.
        val binding = if (convertView == null) {
            val peachOptimizedLayout = LayoutInflater
                .from(context)
                .inflate(R.layout.row_path_item, parent, false)
            RowPathItemBinding.bind(peachOptimizedLayout)
        } else {
            RowPathItemBinding.bind(convertView)
        }

        val pathItem = getItem(position)
        // A null item returns the bound view unchanged.
        if (pathItem != null) {
            with(binding.pathText) {
                isEnabled = true
                text = pathItem.first
            }

            with(binding.leadingIcon) {
                isEnabled = true
                setImageResource(pathItem.second)
            }

            val actionState = pathItem.third
            with(binding.trailingIcon) {
                when (actionState) {
                    // UNAVAILABLE greys out the text and the leading icon and tints the icon with
                    // the theme's colorOnBackground. It shows the trailing icon with whatever
                    // image it already holds.
                    ActionState.UNAVAILABLE -> {
                        binding.pathText.isEnabled = false
                        binding.leadingIcon.apply {
                            isEnabled = false
                            setColorFilter(
                                context.getThemeColor(R.attr.colorOnBackground),
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                        show()
                    }
                    // SOON and PREMIUM grey out the row in the same way and also set the trailing
                    // badge: ic_comming for SOON and ic_premium for PREMIUM. A PREMIUM row still
                    // responds to clicks in PopupItemClickListener.
                    ActionState.SOON, ActionState.PREMIUM -> {
                        binding.pathText.isEnabled = false
                        binding.leadingIcon.apply {
                            isEnabled = false
                            setColorFilter(
                                context.getThemeColor(R.attr.colorOnBackground),
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                        show()
                        setImageResource(
                            if (actionState == ActionState.SOON) R.drawable.ic_comming
                            else R.drawable.ic_premium
                        )
                    }
                    // NEW keeps the row enabled and shows a right arrow; AVAILABLE and every other
                    // state hide the trailing icon.
                    ActionState.NEW -> {
                        show()
                        setImageResource(R.drawable.ic_arrow_right)
                    }
                    else -> hide()
                }
            }
        }

        return binding.root
    }
}
