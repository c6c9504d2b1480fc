/*
 * Composable body for the close button. When the caller's changed bits show nothing new and the
 * composer can skip, it skips. Otherwise it builds a modifier tagged for the close button,
 * remembers a zero-argument wrapper around onClose, and passes both with the close icon to Y_2.a.
 */
package app.share.adduser2

import R.Y_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import z0.X0_2

class CloseButtonContent(
	@JvmField val onClose: () -> Unit,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		if (changed and 0b00001011 != 0b00000010 || !composer.skipping) {
			val /* local */ programSlot = T.F_2.a_5
			val /* local */ buttonCloseModifier = X0_2.a(Modifier, "shareAddUserScreen-button-close")
			composer.startReplaceableGroup(1764970914)
			val /* local */ close = onClose
			// The wrapper is rebuilt only when onClose changed or nothing was remembered yet, so
			// recompositions with the same onClose reuse one instance.
			val /* local */ slotToCache = composer.changed(close)
			var rc = composer.rememberedValue()
			if (slotToCache || rc === Composer.Empty) {
				rc = ActionDispatchLambda(close, 0)
				composer.updateRememberedValue(rc)
			}
			composer.endReplaceableGroup()
			Y_2.a(rc as (() -> Unit), buttonCloseModifier, false, null, null, ShareAddUserComposables.closeButtonIcon, composer, 196656, 28)
		} else {
			composer.skipToGroupEnd()
		}
	}
}
