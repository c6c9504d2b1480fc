/*
 * Binds each SharedReceiver of the access list into a person row, with list diffing done by
 * ListAdapter and ReceiverDiffCallback. onBindViewHolder picks the avatar or the progress
 * indicator, the title, the right-hand control and the subtitle from the receiver's flags and
 * isEditorRoleEnabled. A tap on that control calls moreClick or removeSharedReceiver.
 */
package app.selremex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.ui.databinding.ViewPersonAccessInfoViewBinding
import com.quarolia.feature_share.R
import listing.ContextColors
import listing.ResourceDimens

class SharedReceiverAdapter(
    private val isEditorRoleEnabled: Boolean = false,
    private val moreClick: (SharedReceiver) -> Unit,
    private val removeSharedReceiver: (SharedReceiver) -> Unit
) : ListAdapter<SharedReceiver, ReceiverViewHolder>(ReceiverDiffCallback()) {

    override fun onBindViewHolder(holder: ReceiverViewHolder, position: Int) {
        with(holder.binding) {
            val receiver = getItem(position)
            val context = holder.itemView.context

            if (receiver.isLoading) {
                avatar.visibility = View.GONE
                detailTextProgress.visibility = View.VISIBLE
            } else {
                detailTextProgress.visibility = View.GONE
                avatar.visibility = View.VISIBLE
            }

            // Group entries show the group title and a group avatar. Other entries show the email,
            // and their avatar is also told whether the share is pending.
            if (receiver.isFromGroup()) {
                avatar.setupAvatar(receiver.groupTitle)
                titleText.text = receiver.groupTitle
            } else {
                avatar.setEmail(receiver.email, receiver.isPendingShare)
                titleText.text = receiver.email
            }

            // The control is chosen in this order. An owner row gets a disabled owner label. A
            // receiver with grant or leave rights, seen under editor or owner rights, gets the
            // more indicator. Editor rights without grant or leave get a dimmed, disabled
            // indicator. Everyone else gets a red remove or stop-sharing text.
            if (receiver.isOwner) {
                ResourceDimens.setDefaultMargin(indicator)
                with(detailText) {
                    visibility = View.VISIBLE
                    isEnabled = false
                    text = context.getString(R.string.share_item_owner)
                    setTextColor(ContextColors.color(context, R.attr.inactiveTextColor))
                    ResourceDimens.setDefaultPadding(this)
                }
            } else if ((receiver.isGrant || receiver.canUserLeave) && (isEditorRoleEnabled || receiver.isCurrentUserEditor || receiver.isCurrentUserOwner)) {
                ResourceDimens.setDefaultMargin(detailText)
                if (receiver.isDisabled) {
                    indicator.alpha = 0.45f
                    indicator.isEnabled = false
                } else {
                    indicator.alpha = 1f
                    indicator.isEnabled = true
                    indicator.setOnClickListener { moreClick(receiver) }
                }
            } else if (isEditorRoleEnabled || receiver.isCurrentUserEditor) {
                ResourceDimens.setDefaultMargin(detailText)
                with(indicator) {
                    alpha = 0.45f
                    isEnabled = false
                }
            } else {
                // detailText is hidden when the receiver has neither grant nor leave rights, but
                // its listener and text are still set. canUserLeave picks the stop-sharing label
                // over the remove-access label.
                ResourceDimens.setDefaultMargin(indicator)
                detailText.visibility =
                    if (receiver.isGrant || receiver.canUserLeave) View.VISIBLE else View.GONE
                detailText.isEnabled = true
                detailText.setOnClickListener { removeSharedReceiver(receiver) }
                detailText.setTextColor(ContextColors.color(context, R.attr.errorRemoveAction))
                detailText.text =
                    if (receiver.canUserLeave) context.getString(R.string.locker_stop_sharing_text) else context.getString(
                        R.string.share_remove_access
                    )
            }
            subtitleText.setTextColor(ContextColors.color(context, R.attr.inactiveTextColor))
            // The first matching case wins, so an owner who is also pending still reads as owner.
            // Only a pending B2C receiver gets the attention colour; the colour is reset just
            // above, so recycled rows lose it.
            subtitleText.text = when {
                receiver.isOwner -> context.getString(R.string.share_item_owner_subtitle)
                receiver.isB2C && receiver.isPendingShare -> {
                    subtitleText.setTextColor(ContextColors.color(context, R.attr.attention))
                    context.getString(R.string.locker_removal_in_process)
                }
                receiver.isPendingShare -> context.getString(R.string.share_list_item_pending)
                !receiver.isGrant && !receiver.canUserLeave && (isEditorRoleEnabled || receiver.isCurrentUserEditor) ->
                    context.getString(R.string.locker_not_allowed_to_change_permissions)
                receiver.isUserEditor -> context.getString(R.string.locker_can_edit_text)
                else -> context.getString(R.string.locker_view_only)
            }
        }
    }

    /**
     * Each row is inflated without being attached to parent; RecyclerView attaches it later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiverViewHolder {
        val binding =
            ViewPersonAccessInfoViewBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_person_access_info_view, parent, false)
            )
        return ReceiverViewHolder(binding)
    }
}
