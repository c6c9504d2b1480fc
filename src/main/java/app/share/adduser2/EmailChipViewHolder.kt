/*
 * RecyclerView holder that keeps an email chip binding and hands its root view to the base class.
 */
package app.share.adduser2

import androidx.recyclerview.widget.RecyclerView
import com.quarolia.ui.databinding.ViewEmailChipBinding

internal class EmailChipViewHolder(
    val binding: ViewEmailChipBinding
): RecyclerView.ViewHolder(binding.root) {

    companion object
}
