/*
 * Composable body that passes n_2.b two composable slots: one built from ShareAddUserTopBar with
 * the label, and one from CloseButtonContent with onClick. It skips when its changed bits and the
 * composer allow it.
 */
package app.share.adduser2

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ShareAddUserButtonsContent(
	@JvmField val label: String,
	@JvmField val onClick: () -> Unit,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		if (changed and 0b00001011 != 0b00000010 || !composer.skipping) {
			val /* local */ programSlot = T.F_2.a_5
			R.n_2.b(a0.e_2.b(composer, -1032194310, ShareAddUserTopBar(label)), null, a0.e_2.b(composer, 1419137276, CloseButtonContent(onClick)), null, null, null, composer, 390, 122)
		} else {
			composer.skipToGroupEnd()
		}
	}
}
