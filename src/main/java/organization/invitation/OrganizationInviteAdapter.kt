/*
 * Shows organization invites in a RecyclerView, one row per invite with its organization title.
 * Each row sends taps to two callbacks: the action button accepts and the avatar image declines.
 * ListAdapter diffs each submitted list using InviteDiffCallback.
 */
package organization.invitation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quarolia.domain.model.user.OrganizationInvite
import com.quarolia.feature_organization.R
import com.quarolia.feature_organization.databinding.RowOrganizationBinding

class OrganizationInviteAdapter(
    private val acceptButtonClick: (OrganizationInvite) -> Unit,
    private val declineButtonClick: (OrganizationInvite) -> Unit,
) : ListAdapter<OrganizationInvite, OrganizationInviteAdapter.InviteViewHolder>(
    OrganizationInviteAdapter.InviteDiffCallback(),
) {

    /**
     * Read only at bind time, so changing it leaves rows that are already bound unchanged until
     * they are rebound.
     */
    var enabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteViewHolder {
        val binding = RowOrganizationBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.row_organization, parent, false),
        )
        return InviteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InviteViewHolder, position: Int) {
        val item = getItem(position)
        val enabled = this.enabled
        val acceptClick = acceptButtonClick
        val declineClick = this.declineButtonClick
        holder.binding.run {
            nameText.text = item.organization.title
            // When enabled is false the accept button gets alpha 0.5, and because the view is
            // disabled it takes no clicks.
            val alpha = if (enabled) 1F else 0.5F
            actionButton.apply {
                setAlpha(alpha)
                isEnabled = enabled
                // Listeners are set again on every bind, so a recycled holder calls back with its
                // current item rather than a previous one.
                setOnClickListener { acceptClick(item) }
            }
            avatarImage.setOnClickListener { declineClick(item) }
        }
    }

    class InviteViewHolder(
        val binding: RowOrganizationBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class InviteDiffCallback : DiffUtil.ItemCallback<OrganizationInvite>() {
        /**
         * Rows are matched by id, so an invite whose other fields change is updated in place
         * instead of being removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: OrganizationInvite, newItem: OrganizationInvite): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Compares with equals, so a row is rebound whenever equals reports a difference.
         */
        override fun areContentsTheSame(oldItem: OrganizationInvite, newItem: OrganizationInvite): Boolean {
            return oldItem == newItem
        }
    }
}
