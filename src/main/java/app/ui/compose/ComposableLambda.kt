/*
 * Packs three composable bodies into one three-argument function object. `kind` picks the body,
 * and `value` and `extra` carry captured arguments that each body casts to its own type. Kind 0
 * builds and remembers a `ComposedModifier` from a style and an interaction source. Kind 1 draws
 * sheet content, and any other kind draws a member row with a leave-group button. In every branch
 * `p2` is cast to the Composer and `p3` to a number.
 */
package app.ui.compose

import actions.ActionHide
import app.home.actions.LearnMoreAction
import actionsheet.sheetContent
import androidx.compose.ui.Modifier
import compose.ComposeNodeUpdater
import groupmembers.showMemberRow
import interaction.InteractionSource
import kotlin.jvm.internal.Lambda
import resources.stringResource
import runtime.Composer
import runtime.RuntimeState

// Holds several composable lambda bodies; kind selects which one runs.
class ComposableLambda(
    @JvmField val kind: Int,
    @JvmField val value: Any?,
    @JvmField val extra: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // Any kind other than 0 or 1 runs the member-row branch.
        return when (kind) {
            0 -> {
                val composer: Composer = p2 as Composer
                // Opens the outer group that the last `endReplaceableGroup` before the return
                // closes; the remembered-value group below nests inside it.
                ComposeNodeUpdater.startComposedGroup(p3 as Number, p1 as Modifier, "\$this\$composed", composer, -353972293)
                // value is not used
                val runtimeState = RuntimeState.current
                val style: StyleOverride? = (value as StyleOverride?)
                // A null `value` falls back to `FileRecord.DEFAULT`, so the style used below is
                // never null.
                val style2: StyleOverride = (if (style != null) style else FileRecord.DEFAULT)
                val interactionSource: InteractionSource = (extra as InteractionSource)
                val instance = style2.rememberInstance(interactionSource, composer)
                composer.startReplaceableGroup(1157296644)
                // A new `ComposedModifier` is built only when `instance` changed or nothing has
                // been stored yet; otherwise the stored object is reused, so recompositions with
                // the same instance return the same modifier.
                val instanceChanged: Boolean = composer.changed(instance)
                val nextSlot: Any? = composer.rememberedValue()
                var nextSlot2: Any?
                if (instanceChanged || nextSlot == Composer.Empty) {
                    nextSlot2 = ComposedModifier(instance)
                    composer.updateRememberedValue(nextSlot2)
                } else {
                    nextSlot2 = nextSlot
                }
                composer.endReplaceableGroup()
                val composedModifier: ComposedModifier = nextSlot2 as ComposedModifier
                composer.endReplaceableGroup()
                return composedModifier
            }

            1 -> {
                val actionHide = p1 as () -> Unit
                val composer: Composer = p2 as Composer
                var changed: Int = (p3 as Number).toInt()
                // When `changed` has none of the bits in 14 set, one is filled in from the
                // composer: 4 if `actionHide` is a changed instance, else 2, so 0 becomes 4 or 2.
                if ((changed and 14) == 0) {
                    changed = changed or (if (composer.changedInstance(actionHide)) 4 else 2)
                }
                // Drawing is skipped only when `changed` masked with 91 equals 18 and the composer
                // is skipping; for example 18 while skipping jumps to the group end.
                if ((changed and 91) != 18 || !composer.isSkipping()) {
                    // value is not used
                    val runtimeState = RuntimeState.current
                    // Only the bits of `changed` within 14 are passed on.
                    sheetContent(
                        actionHide,
                        value as ActionHide,
                        extra as LearnMoreAction,
                        composer,
                        changed and 14
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer: Composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                // Same skip rule with mask 81 and value 16, but `changed` is used as given, with
                // no bits filled in from the composer first.
                if ((changed and 81) != 16 || !composer.isSkipping()) {
                    // value is not used
                    val runtimeState = RuntimeState.current
                    // `value` is cast to the row's String and `extra` to its click lambda, while
                    // the label is looked up as a string resource through the composer.
                    showMemberRow(
                        null,
                        value as String,
                        stringResource(2132017534, composer),
                        "groupMembersListScreen-button-leaveGroup",
                        extra as () -> Unit,
                        composer,
                        3072
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
