/*
 * Composable body that receives the scaffold's inner padding and lays out a node padded by it.
 * Inside that node it places a divider in the app's divider color, followed by ReceiverInput.
 * ReceiverInput gets the view state, the suggestion items, every callback and the enabled flag,
 * all unchanged. The padding's change state is folded into the changed bits before the skip check,
 * so a new padding value forces the body to run again.
 */
package app.share.adduser2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.selremex.ShareAddUserViewState
import app.suggestion.Suggestion
import app.ui.theme.LocalAppColors
import com.quarolia.domain.model.share.Receiver
import kotlin.jvm.internal.Lambda

class ShareAddUserScaffold(
	@JvmField val state: ShareAddUserViewState,
	@JvmField val items: Cf.b_2<Suggestion>,
	@JvmField val onEmailChange: (String) -> Unit,
	@JvmField val onNameChange: (String) -> Unit,
	@JvmField val onReceiverSelect: (Receiver) -> Unit,
	@JvmField val onRemove: (Suggestion) -> Unit,
	@JvmField val enabled: Boolean,
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {
	override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
		var i = changed
		// Fill in the padding's changed bits when the caller left them unset
		if (changed and 0b00001110 == 0)
			// Example: when changed is 0 the composer is asked, and an unchanged padding sets
			// 0b010 while a changed one sets 0b100.
			i = i or if (composer.changed(innerPadding)) 0b00000100 else 0b00000010

		// With i = 0b00010010 and a skipping composer the body is skipped; i = 0b00010100 masks to
		// 0b00010000, so the body runs.
		if ((i and 0b01011011) != 0b00010010 || !composer.skipping) {
			val /* local */ programSlot = T.F_2.a_5
			val /* local */ columnModifier = androidx.compose.foundation.layout.d_2.e(Modifier, innerPadding)
			composer.startReplaceableGroup(733328855)
			val /* local */ columnMeasurePolicy = E.g_2.c(e0.a_2.a_3.b, false, composer)
			composer.startReplaceableGroup(-1323940314)
			val /* local */ compositeKeyHash = composer.compoundKeyHash
			val /* local */ localMap = composer.currentCompositionLocalMap
			val /* local */ factory = androidx.compose.ui.node.c_2.a_2.b_4
			val /* local */ modifier = w0.z_2.c(columnModifier)
			if (composer.applier == null) T.x1_2.b()
			composer.startReusableNode()
			// A first composition creates the node from factory; later compositions reuse the node
			// already in place.
			if (composer.inserting) composer.createNode(factory) else composer.useNode()
			T.z1_2.a(composer, androidx.compose.ui.node.c_2.a_2.f_4, columnMeasurePolicy)
			T.z1_2.a(composer, androidx.compose.ui.node.c_2.a_2.e_4, localMap)
			val /* local */ updater = androidx.compose.ui.node.c_2.a_2.i
			// The key hash update runs only on insertion or when the remembered hash differs from
			// the current one.
			if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
				E.I0_2.a(compositeKeyHash, composer, compositeKeyHash, updater)
			}
			i2.a_2.g(0, modifier, T.d1_2(composer), composer, 2058660585)
			R.S_2.a(null, 0.0F, composer.consume(LocalAppColors).divider, composer, 0, 3)
			ReceiverInput(null, state, items, onEmailChange, onNameChange, onReceiverSelect, onRemove, enabled, composer, 64)
			L.o_2.e(composer)
		} else {
			composer.skipToGroupEnd()
		}
	}
}
