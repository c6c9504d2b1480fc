/*
 * Composable body for the share screen's main column. It derives the share button's state from the
 * view state and lays out a column node. It then optionally shows a role selection row between two
 * dividers. It ends with a padded state button, tagged for the share action, that calls onShare.
 * The role row appears only while editorRoleEnabled is true, and its selection callback is
 * remembered per viewModel so recompositions reuse it.
 */
package app.share.adduser2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import mvi.StateStatus
import app.selremex.ShareAddUserViewState
import app.buttons.ActionButtons
import app.buttons.ButtonState
import app.ui.compose.RoleSelectedCallback
import app.ui.theme.LocalAppColors
import com.quarolia.domain.model.user.RoleType
import kotlin.jvm.internal.Lambda

class ShareAddUserScreenContent2(
	@JvmField val state: ShareAddUserViewState,
	@JvmField val viewModel: RoleSelectedCallback,
	@JvmField val onShare: () -> Unit,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		if (changed and 0b00001011 != 0b00000010 || !composer.skipping) {
			val /* local */ programSlot = T.F_2.a_5
			val /* local */ currentState = state
			val /* local */ isIdleState = currentState.stateStatus == StateStatus.Idle
			// The button is enabled only when allReceiversValid() returns true and there is either
			// typed query text or at least one receiver. For example, with valid receivers, query
			// "" and an empty receiver list give false, while query "a" gives true.
			val /* local */ stateButtonEnabled = currentState.allReceiversValid() && (currentState.query.length > 0 || !currentState.receivers.isEmpty())
			composer.startReplaceableGroup(2052183484)
			val /* local */ shareButtonState = if (isIdleState) ButtonState.LoadingState() else if (isIdleState) throw NoWhenBranchMatchedException() else ButtonState.IdleState(D0.e_2.x(2132018001, composer), stateButtonEnabled)
			composer.endReplaceableGroup()
			composer.startReplaceableGroup(-483455358)
			val /* local */ mainColumnModifier = Modifier
			val /* local */ mainColumnArrangement = E.d_2.c
			val /* local */ columnMeasurePolicy = E.p_2.a(mainColumnArrangement, e0.a_2.a_3.n, composer)
			composer.startReplaceableGroup(-1323940314)
			val /* local */ compositeKeyHash = composer.compoundKeyHash
			val /* local */ localMap = composer.currentCompositionLocalMap
			val /* local */ factory = androidx.compose.ui.node.c_2.a_2.b_4
			val /* local */ modifier = w0.z_2.c(mainColumnModifier)
			if (composer.applier == null) T.x1_2.b()
			composer.startReusableNode()
			if (composer.inserting) composer.createNode(factory) else composer.useNode()
			T.z1_2.a(composer, androidx.compose.ui.node.c_2.a_2.f_4, columnMeasurePolicy)
			T.z1_2.a(composer, androidx.compose.ui.node.c_2.a_2.e_4, localMap)
			val /* local */ updater = androidx.compose.ui.node.c_2.a_2.i
			if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
				E.I0_2.a(compositeKeyHash, composer, compositeKeyHash, updater)
			}
			i2.a_2.g(0, modifier, T.d1_2(composer), composer, 2058660585)
			composer.startReplaceableGroup(1764972413)
			// The replaceable group around this branch lets toggling editorRoleEnabled between
			// compositions add or drop the whole role block.
			if (currentState.editorRoleEnabled) {
				R.S_2.a(null, 0.0F, composer.consume(LocalAppColors).divider, composer, 0, 3)
				val /* local */ selectRoleModifier = z0.X0_2.a(mainColumnModifier, "shareAddUserScreen-select-role-open")
				composer.startReplaceableGroup(1764972720)
				val /* local */ invalidationTracked = viewModel
				// A new ShareCallbackLambda of kind 0 is created only when viewModel changed or
				// nothing was remembered yet; it forwards each chosen RoleType to viewModel.
				val /* local */ slotToCache = composer.changed(invalidationTracked)
				var rc = composer.rememberedValue()
				if (slotToCache || rc === Composer.Empty) {
					rc = ShareCallbackLambda(invalidationTracked, 0)
					composer.updateRememberedValue(rc)
				}
				composer.endReplaceableGroup()
				RoleSelectionRow(selectRoleModifier, currentState.shareRoleType, rc as ((RoleType) -> Unit), composer, 6, 0)
				R.S_2.a(null, 0.0F, composer.consume(LocalAppColors).divider, composer, 0, 3)
			}
			composer.endReplaceableGroup()
			// Both padding arguments read the same dimension resource.
			val /* local */ buttonModifier =
				androidx.compose.foundation.layout.e_2.e(androidx.compose.foundation.layout.d_2.g(mainColumnModifier, A3.e_2.k(2131166002, composer), A3.e_2.k(2131166002, composer)))
			ActionButtons.stateButton(buttonModifier, "shareAddUserScreen-button-share", shareButtonState, onShare, composer, 48, 0)
			L.o_2.e(composer)
		} else {
			composer.skipToGroupEnd()
		}
	}
}
