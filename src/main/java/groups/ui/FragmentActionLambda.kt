package groups.ui

import app.cash.sqldelight.db.SqlCursor
import app.snackbar.SnackbarFactory
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.identity.Key
import com.quarolia.feature_home.ui.groups.GroupsFragment
import com.quarolia.feature_settings.view.SettingsFragment

/**
 * One-argument action whose behaviour is picked by [kind]:
 * 0 shows a message on the [GroupsFragment] view, 1 hands the text's bytes to the
 * [SettingsFragment] view model, any other value maps a cursor row to an [Identity].
 */
class FragmentActionLambda(
    val target: Any,  // the captured fragment, or the queries object for the cursor mapping
    val kind: Int,
) : (Any?) -> Any {
    /**
     * Each branch casts p1 to the type its kind expects; a mismatched argument throws
     * ClassCastException rather than being ignored.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val message = p1 as String
                val view = (target as GroupsFragment).view
                // The fragment's view is null before its view is created and after it is
                // destroyed, so the message is dropped then instead of crashing.
                if (view != null) {
                    SnackbarFactory.show(view, message)
                }
                return Unit
            }
            1 -> {
                val arg = p1 as String
                // The string is encoded with Kotlin's default UTF-8 before it reaches the view
                // model.
                return (target as SettingsFragment).viewModel.submit(arg.toByteArray())
            }
            else -> {
                val cursor = p1 as SqlCursor
                // Columns are read by position, so the query's column order must match these
                // indexes 0 to 11.
                val identityId = cursor.getString(0)!!
                // Only the public key may be null; it becomes an empty array, while every other
                // column throws if null.
                val publicKey = cursor.getBytes(1)
                val fingerprint = cursor.getString(2)!!
                // Column 3 is required but not part of the result.
                cursor.getString(3)!!
                val privateAuth = cursor.getBytes(4)!!
                val privateBlock = cursor.getBytes(5)!!
                val publicSig = cursor.getBytes(6)!!
                val privateSig = cursor.getBytes(7)!!
                val privateIv = cursor.getBytes(8)!!
                val publicIv = cursor.getBytes(9)!!
                val createdAt = cursor.getString(10)!!
                val updatedAt = cursor.getString(11)!!
                // The result always holds exactly one key built from this row.
                return Identity(
                    identityId, publicKey ?: ByteArray(0), listOf(
                        Key(
                            fingerprint, privateAuth, privateBlock, publicSig, privateSig,
                            privateIv, publicIv, createdAt, updatedAt
                        )
                    )
                )
            }
        }
    }
}
