package app.masterpassword

import androidx.annotation.StringRes
import com.quarolia.feature_recovery.R

// stringResId is -1 when the status has no message.
sealed class PasswordStatus(@StringRes val stringResId: Int = -1) {
    /**
     * Empty starts with a message because blank input is reported before any comparison.
     */
    data object Empty : PasswordStatus(R.string.password_status_text_empty)
    /**
     * Correct uses the default -1, so no message resource is shown.
     */
    data object Correct : PasswordStatus()
    data object NonMatching : PasswordStatus(R.string.password_status_text_non_matching)
}
