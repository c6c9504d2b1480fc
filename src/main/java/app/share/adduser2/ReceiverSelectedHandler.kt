package app.share.adduser2

import app.selremex.ShareAddUserAction
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.feature_share.ui.locker.add.ShareAddUserFragment

/** An address typed up to a delimiter: checked and added as a receiver of the locker. */
class ReceiverSelectedHandler(
    private val fragment: ShareAddUserFragment,
    private val email: String,
    private val shareAfterValidate: Boolean,
) : (LockerItem) -> Unit {
    override fun invoke(locker: LockerItem) {
        fragment.viewModel.handleViewEvent(ShareAddUserAction.ValidateAndAddEmail(email, locker, shareAfterValidate))
    }
}
