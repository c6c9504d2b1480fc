/*
 * Stores every argument of a SelreMexContent call so invoke can repeat that call. invoke ignores
 * its own i and passes the stored values, the composer it receives and freshly computed flags.
 */
package app.selremex.ui

import com.quarolia.domain.model.user.RoleType

import kotlin.jvm.internal.Lambda

import R8.c_2

class SelreMexContentLambda(
    val email: String,
    val roleType: RoleType,
    val isOwner: Boolean,
    val canRemove: Boolean,
    val canEdit: Boolean,
    val isLoading: Boolean,
    val onAction: Function0<Unit>,
    val dialogState: RoleChangeHandler,
    val callbacks: ShareRemoveAction,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<T.k, Int, Unit> {
    override fun invoke(composer: T.k, i: Int) {
        // The stored changedFlags get their lowest bit set before c_2.e turns them into the flags
        // passed on; for example, 6 becomes 7.
        val updatedFlags: Int = c_2.e(changedFlags or 1)
        SelreMexSheet.SelreMexContent(
            email,
            roleType,
            isOwner,
            canRemove,
            canEdit,
            isLoading,
            onAction,
            dialogState,
            callbacks,
            composer,
            updatedFlags
        )
    }
}
