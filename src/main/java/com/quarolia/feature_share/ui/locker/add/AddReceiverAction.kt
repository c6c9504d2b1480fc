/*
 * Turns an email string into a handler that, given a locker item, asks the fragment's view model
 * to validate the email and add it as a receiver.
 */
package com.quarolia.feature_share.ui.locker.add

import com.quarolia.domain.model.locker.contentitem.LockerItem

import app.selremex.ShareAddUserAction

class AddReceiverAction(
    private val fragment: ShareAddUserFragment,
    val email: String
) : (LockerItem) -> Unit {
    override fun invoke(selectedItem: LockerItem) {
        fragment.viewModel.handleViewEvent(ShareAddUserAction.ValidateAndAddEmail(email, selectedItem))
    }
}
