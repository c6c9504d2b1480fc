/*
 * Bundles several unrelated no-argument actions into one function type, with kind choosing which
 * target to cast and act on. Kind 3 returns the trash search text; every other kind returns Unit.
 */
package app.selremex.ui

import android.content.Context
import androidx.compose.ui.node.f_2
import androidx.core.os.bundleOf
import app.fragment.sendSheetResult
import app.ui.extensions.hide
import com.quarolia.actionsheets.TrashSummaryActionSheet
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.feature_home.databinding.FragmentSearchTrashBinding
import com.quarolia.feature_home.ui.GroupsMvpFragment
import com.quarolia.feature_share.databinding.FragmentSelreMexViaEmailBinding
import w0.C_2
import w0.m0_2

internal class SharingActions(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val b = target
        return when (kind) {
            // Kind 0 is the close action of the viewer banner built by SelreMexStateCollector.
            0 -> {
                (b as FragmentSelreMexViaEmailBinding).viewOnlyBanner.hide()
                Unit
            }
            1 -> {
                val sheet = b as TrashSummaryActionSheet
                // The sheet result 2 is sent under the trash summary request key before sheet.k()
                // is called.
                sendSheetResult(
                    bundleOf("trash_summary_sheet_result" to 2),
                    sheet,
                    "trash_summary_sheet_request_key",
                )
                sheet.k()
                Unit
            }
            2 -> {
                (b as GroupsMvpFragment).groupsMvpNavigation.navigateToResetMasterPassword()
                Unit
            }
            3 -> (b as FragmentSearchTrashBinding).searchInput.text.toString()
            // Nothing happens when the context is not an ActivityHelper.
            4 -> {
                ((b as Context) as? ActivityHelper)?.openDrawer()
                Unit
            }
            5 -> {
                (b as () -> Unit).invoke()
                Unit
            }
            else -> {
                // Sets d on every holder in config.e, then calls f_2.X only while I.c_4 is false.
                val c = b as m0_2
                c.a().let { config ->
                    config.e.forEach { (_, holder) ->
                        (holder as C_2.b_2).d = true
                    }
                    with(config.a) {
                        if (!I.c_4) f_2.X(this, false, 3)
                    }
                }
                Unit
            }
        }
    }
}
