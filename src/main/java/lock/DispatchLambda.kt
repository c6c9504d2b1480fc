/*
 * Packs several unrelated one-argument callbacks into one class. The id fixed at construction
 * selects the branch, and that branch casts both target and the argument to the types it expects.
 * Side-effect branches return Unit, branch 1 returns a Boolean and branch 4 returns a
 * MetadataInfoEntity, so a caller must know which id it holds before using the result.
 */
package lock

import a3.c_2
import a3.e_2
import app.snackbar.SnackbarFactory
import app.sync.CacheEntity
import app.sync.MetadataInfoEntity
import app.sync.MetadataInfoEntityFactory
import app.sync.ThumbnailUploadDataEntity
import b2.B_2
import b2.m_2
import com.quarolia.feature_authentication.ui.lock.LockFragment
import fh.d_2
import t0.r_2
import t0.x_2

class DispatchLambda(
    private val target: Any,
    private val id: Int
) : Function1<Any, Any> {

    override operator fun invoke(value: Any): Any = when (id) {
        // Serves as the failure callback from BiometricPasswordLambda: the argument is the error
        // text, shown through SnackbarFactory.showWithDismiss on the binding's root view.
        0 -> {
            val message = value as String
            (target as LockFragment).binding.let {
                SnackbarFactory.showWithDismiss(it.root, message)
            }
            Unit
        }

        // Yields true only when destination.q is not yet a key of the target's map l, and false
        // when it already is.
        1 -> {
            val destination = value as B_2

            (target as m_2)
                .l
                .containsKey(destination.q)
                .let { !it }
        }

        2 -> {
            value as Throwable
            (target as d_2).cancel()
            Unit
        }

        3 -> {
            // Binds positionally, with cacheId at index 0 and cache at index 1, so the order must
            // match the statement being bound.
            with(value as e_2) {
                bindString(0, (target as CacheEntity).cacheId)
                f(1, target.cache)
            }
            Unit
        }

        4 -> {
            with(value as c_2) {
                target as MetadataInfoEntityFactory
                // Columns are read by position: 0 to 12 must be non-null or the !! throws, while
                // 13 to 16 may stay null.
                MetadataInfoEntity(
                    getString(0)!!,
                    getString(1)!!,
                    getLong(2)!!,
                    getString(3)!!,
                    getLong(4)!!,
                    getString(5)!!,
                    getLong(6)!!,
                    getString(7)!!,
                    getString(8)!!,
                    getString(9)!!,
                    getString(10)!!,
                    getString(11)!!,
                    getString(12)!!,
                    getString(13),
                    getString(14),
                    getString(15),
                    getString(16)
                )
            }
        }

        5 -> {
            // Indexes 0 to 8 follow the entity's field order, and uploadDataSource goes last
            // through a() rather than bindString.
            with(value as e_2) {
                bindString(0, (target as ThumbnailUploadDataEntity).id)
                bindString(1, target.contentFileID)
                bindString(2, target.encryptedData)
                bindString(3, target.encryptedTag)
                bindString(4, target.initialVector)
                bindString(5, target.mimeType)
                bindString(6, target.name)
                bindString(7, target.uploadData)
                a(8, target.uploadDataSource)
            }
            Unit
        }

        else -> {
            // Every id other than 0 to 5 ends here, so target must be an x_2 and value an r_2.
            val event = value as r_2
            (target as x_2).a(event)
            Unit
        }
    }
}
