/*
 * Declares the analytics hooks for locker sharing, share links, leaving a locker and removing
 * access, which an implementation receives and reports. Most methods take an action parameter
 * whose default is a private constant in the companion, so callers usually pass only a label or a
 * count. The public LABEL_ constants are ready-made values for those label parameters.
 * LOCKER_SHARE_CATEGORY is the one exported category string.
 */
package com.quarolia.domain.analytics.interfaces

interface LockerShareAnalytics {
    /**
     * Kotlin resolves default arguments from this interface declaration, and an override may not
     * restate them, so changing a default here changes the event name for every call made through
     * the interface.
     */
    fun manageShare(
        action: String = MANAGE_SHARE,
        label: String,
    )

    fun manageLeaveLocker(
        action: String = MANAGE_LEAVE_LOCKER,
        label: String,
    )

    fun declineSuccess(action: String = DECLINE_SUCCESS)

    fun acceptSuccess(action: String = ACCEPT_SUCCESS)

    fun declineFail(action: String = DECLINE_FAIL)

    fun acceptFail(action: String = ACCEPT_FAIL)

    /**
     * count has no default, so every caller must supply it even when action is left at its
     * default.
     */
    fun loadSharedLockers(
        action: String = LOAD_SHARED_LOCKERS,
        count: Int,
    )

    /**
     * The parameter accepts any string; the public LABEL_EMAIL_ constants below are the prepared
     * values that fit it.
     */
    fun emailValidated(
        action: String = EMAIL_VALIDATED,
        label: String,
    )

    fun shareSuccess(
        action: String = SHARE_SUCCESS,
        label: String,
    )

    fun shareFail(action: String = SHARE_FAIL)

    fun leaveLockerSuccess(action: String = LEAVE_LOCKER_SUCCESS)

    fun leaveLockerFail(action: String = LEAVE_LOCKER_FAIL)

    fun ownerRemoveAccessSuccess(action: String = OWNER_REMOVE_ACCESS_SUCCESS)

    fun ownerRemoveAccessFail(action: String = OWNER_REMOVE_ACCESS_FAIL)

    /**
     * This method and the two onDeleteLink result methods take no action argument, so each
     * implementation picks their event names itself.
     */
    fun onDeleteLinkButtonClick()

    fun emailDeleted(
        action: String = EMAIL_DELETED,
        label: String,
    )

    fun manageShareScreen(action: String = MANAGE_SHARE_SCREEN)

    fun generateLinkButton(action: String = GENERATE_LINK_BUTTON)

    fun generateLinkSuccess(action: String = GENERATE_LINK_SUCCESS)

    fun generateLinkFail(action: String = GENERATE_LINK_FAIL)

    fun copySecurityCode(action: String = COPY_SECURITY_CODE)

    fun copyLink(action: String = COPY_LINK)

    fun manageShareLink(action: String = MANAGE_SHARE_LINK)

    fun onDeleteLinkSuccess()

    fun onDeleteLinkFail()

    fun removeFromLockerListFail(action: String = REMOVE_FROM_LOCKER_LIST_FAIL)

    /**
     * The default is REMOVE_FROM_LOCKER_LIST, whose value is the string
     * "removeFromLockerListSuccess".
     */
    fun removeFromLockerListSuccess(action: String = REMOVE_FROM_LOCKER_LIST)

    fun usersCountPerTime(
        action: String = USERS_COUNT_PER_TIME,
        count: Int,
    )

    companion object {
        const val LOCKER_SHARE_CATEGORY = "lockerShare"

        // These are private to the interface, so other code cannot name them and gets them only
        // through the defaults; sending a different action means passing a literal string.
        private const val MANAGE_SHARE = "manageShare"
        private const val MANAGE_LEAVE_LOCKER = "manageLeaveLocker"
        private const val DECLINE_SUCCESS = "declineSuccess"
        private const val ACCEPT_SUCCESS = "acceptSuccess"
        private const val DECLINE_FAIL = "declineFail"
        private const val ACCEPT_FAIL = "acceptFail"
        private const val LOAD_SHARED_LOCKERS = "loadSharedLockers"
        private const val EMAIL_VALIDATED = "emailValidated"
        private const val SHARE_SUCCESS = "shareSuccess"
        private const val SHARE_FAIL = "shareFail"
        private const val LEAVE_LOCKER_SUCCESS = "leaveLockerSuccess"
        private const val LEAVE_LOCKER_FAIL = "leaveLockerFail"
        private const val OWNER_REMOVE_ACCESS_SUCCESS = "ownerRemoveAccessSuccess"
        private const val OWNER_REMOVE_ACCESS_FAIL = "ownerRemoveAccessFail"
        private const val EMAIL_DELETED = "emailDeleted"
        private const val MANAGE_SHARE_SCREEN = "manageShareScreen"
        private const val GENERATE_LINK_BUTTON = "generateLinkButton"
        private const val GENERATE_LINK_SUCCESS = "generateLinkSuccess"
        private const val GENERATE_LINK_FAIL = "generateLinkFail"
        private const val COPY_SECURITY_CODE = "copySecurityCode"
        private const val COPY_LINK = "copyLink"
        private const val MANAGE_SHARE_LINK = "manageShareLink"

        private const val REMOVE_FROM_LOCKER_LIST_FAIL = "removeFromLockerListFail"
        private const val REMOVE_FROM_LOCKER_LIST = "removeFromLockerListSuccess"
        private const val USERS_COUNT_PER_TIME = "usersCountPerTime"

        // Public, so callers can pass them directly as label values; nothing in the type checks
        // that a label is one of these.
        const val LABEL_EMAIL_B2C_USER = "b2cUser"
        const val LABEL_EMAIL_NON_EXISTING = "nonExisting"
        const val LABEL_EMAIL_INSIDE_ORG = "insideOrg"
        const val LABEL_EMAIL_OUTSIDE_ORG = "outsideOrg"

        // Like the email labels, these are plain strings, and the caller decides which method's
        // label parameter receives them.
        const val LABEL_MANAGE_CONTEXT_MENU = "contextMenu"
        const val LABEL_MANAGE_LOCKER_LIST = "lockerList"
        const val LABEL_MANAGE_SHARE_LIST = "shareList"
    }
}
