/*
 * Its kind picks one of six unrelated actions on target. Kinds 0 and 3 return a computed value,
 * kinds 1 and 2 return true, and the rest return Unit.
 */
package unnamed

import N.F_2
import O.v0_2
import T.w0_2
import android.os.Parcelable
import android.util.SparseArray
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.ui.databinding.DialogPasswordInputBinding
import app.locker.action.L_2
import app.locker.action.Q_2

class ProgressAndDialogLambda(
    val target: Any?,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val rowState = target as w0_2<ContentItem>
                // Kind 0 is ContentItemRow's progress source: a FileItem gives its progress, and a
                // non-file item or a null result gives 0.
                val item_case = rowState.value as? FileItem
                return item_case?.progress ?: 0
            }
            1 -> {
                (target as F_2).d()
                return true
            }
            2 -> {
                (target as v0_2).dismiss()
                return true
            }
            3 -> {
                val viewHolder = target as U0.k
                // Fills a fresh SparseArray from the hierarchy of viewHolder.E and returns it, so
                // each call yields a new snapshot.
                val sparseArray = SparseArray<Parcelable>()
                viewHolder.E.saveHierarchyState(sparseArray)
                return sparseArray
            }
            4 -> {
                val fragment: Z8.a_2 = target as g9.a_2
                fragment.E(Q_2.b(fragment.z() as L_2))
                return Unit
            }
            else -> {
                val binding = target as DialogPasswordInputBinding
                val errorText = binding.errorText
                // Any kind other than 0 to 4 lands here; 8 is View.GONE, which hides the error
                // text, and the confirm button is enabled again.
                errorText.visibility = 8
                binding.confirmButton.isEnabled = true
                binding.inputLayout.d(false)
                return Unit
            }
        }
    }

}
