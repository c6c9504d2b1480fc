/*
 * Composes one row for a ContentItem taken from a wrapper's flow. The item becomes state, a
 * progress value is derived from it, and click and selection actions are built once and kept
 * across passes. The row emits a decorated container whose body is laid out by a constraint policy
 * with ContentItemRowContent as content, followed by the item title as text. Afterwards it
 * registers a ContentItemRowUpdateBlock holding its arguments so the same row can be run again.
 */
package unnamed

import A.h0_2
import R.W1_2
import R.Z2_2
import T.x1_2
import T.z1_2
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.ContentItemWrapper
import j0.D_2
import j0.a0_2
import w0.I_2
import w0.z_2
import z0.X0_2

fun ContentItemRow(
    wrapper: ContentItemWrapper,
    onItemClick: (ContentItem) -> Unit,
    onMoreClick: (ContentItem) -> Unit,
    selectionState: id.d_2.g,
    isSelected: Boolean,
    layoutParams: W1_2,
    isHighlighted: Boolean,
    onNameClick: (String) -> Unit,
    composer: T.k,
    changed: Int
) {
    val remembered = composer.q(643582723)
    val allFlow = wrapper.contentItemFlow
    // The item is read only through state.value, never from the wrapper directly, so title, clicks
    // and progress all follow this state.
    val state: T.u1_2<out ContentItem> = A.o_2.e(allFlow, remembered)
    remembered.f(-1841890404)
    var rememberedValue = remembered.f0()
    val empty = T.k.a_2.a
    // This sentinel check recurs below: when the read value equals T.k.a_2.a, a new object is
    // built and handed to I0; otherwise the earlier object is reused.
    if (rememberedValue == empty) {
        rememberedValue = A.o_2.j(h0_2(state, 1))
        remembered.I0(rememberedValue)
    }
    val derivedItemState = rememberedValue as T.u1_2<*>
    remembered.W(false)
    remembered.f(-1841890341)
    var rememberedValue_1 = remembered.f0()
    if (rememberedValue_1 == empty) {
        // Kind 0 of ProgressAndDialogLambda gives a FileItem's progress and 0 for any other item,
        // and ContentItemRowContent reads the result as an Int.
        rememberedValue_1 = A.o_2.j(ProgressAndDialogLambda(state, 0))
        remembered.I0(rememberedValue_1)
    }
    val progressState = rememberedValue_1 as T.u1_2<*>
    remembered.W(false)
    val modifier = androidx.compose.ui.e_2.a_2.b
    var modifier_p = androidx.compose.foundation.layout.e_2.e(modifier)
    val decorated = wd.j_2.a(modifier_p)
    modifier_p = X0_2.a(decorated, "com.quarolia.android.encrypt.cloud:id/container")
    modifier_p = androidx.compose.foundation.layout.e_2.p(modifier_p)
    val modifier_1 = androidx.compose.foundation.layout.e_2.b(modifier_p, 0.0f, A3.e_2.k(2131165344, remembered), 1)
    val themeColors = gd.b_2.a_5
    val highlightColor = ((remembered.s(themeColors) as gd.a_2).t.value as D_2).a
    var color = (remembered.s(themeColors) as gd.a_2).c()
    // Highlighting swaps the theme's c() color for the D_2 value held in t; with isHighlighted
    // false, c() stays.
    if (isHighlighted) color = highlightColor
    val backgroundModifier = androidx.compose.foundation.e_2.b(modifier_1, color, a0_2.a)
    remembered.f(-1841889247)
    // A change reported for state rebuilds the action. Otherwise changed decides for
    // selectionState: (changed and 0xc00) equal to 2048 forces a rebuild, while (changed and
    // 0x1c00) equal to 0 xors to 3072, which is above 2048, so J(selectionState) decides.
    val selectionChanged = (((changed and 0x1c00) xor 0xc00) > 2048 && remembered.J(selectionState) || (changed and 0xc00) == 2048) or remembered.J(state)
    var rememberedValue_2 = remembered.f0()
    if (selectionChanged || rememberedValue_2 == empty) {
        rememberedValue_2 = A.e_2(1, selectionState, state)
        remembered.I0(rememberedValue_2)
    }
    val selectionAction = rememberedValue_2 as Function0<Unit>
    remembered.W(false)
    remembered.f(-1841889679)
    // Same test for onItemClick on the 0x70 bits: changed 0x20 gives (changed and 0x30) = 32 and
    // forces a rebuild, while changed 0 xors to 48 > 32, so J(onItemClick) decides.
    val clickChanged = remembered.J(state) or (((changed and 0x70) xor 0x30) > 32 && remembered.J(onItemClick) || (changed and 0x30) == 32)
    var rememberedValue_3 = remembered.f0()
    if (clickChanged || rememberedValue_3 == empty) {
        // Kind 0 forwards the current item to onItemClick but skips files whose status is not
        // complete.
        rememberedValue_3 = ContentItemActionLambda(0, onItemClick, state)
        remembered.I0(rememberedValue_3)
    }
    val clickAction = rememberedValue_3 as Function0<Unit>
    remembered.W(false)
    // This result, not the background modifier alone, is what z_2.c materializes for the outer
    // node.
    modifier_p = androidx.compose.foundation.h_2.d(backgroundModifier, null, selectionAction, clickAction, 47)
    remembered.f(-483455358)
    val vcArrangement = E.d_2.c
    val columnPolicy = E.p_2.a(vcArrangement, e0.a_2.a_3.n, remembered)
    remembered.f(-1323940314)
    val compositeKeyHash = remembered.N
    val compositionLocal = remembered.R()
    val nodeFactory = androidx.compose.ui.node.c_2.a_2.b_4
    val materializer = z_2.c(modifier_p)
    // These emission steps run only when a is non-null; the policy and locals go to z1_2.a before
    // the key hash and the materialized modifier.
    if (remembered.a != null) {
        remembered.t()
        if (remembered.M) {
            remembered.c(nodeFactory)
        } else {
            remembered.B()
        }
        z1_2.a(remembered, androidx.compose.ui.node.c_2.a_2.f_4, columnPolicy)
        z1_2.a(remembered, androidx.compose.ui.node.c_2.a_2.e_4, compositionLocal)
        val hashSetter = androidx.compose.ui.node.c_2.a_2.i
        // The hash is written only on the M path or when the read value differs from
        // compositeKeyHash.
        if (remembered.M || remembered.f0() != compositeKeyHash) {
            CompositeKeyHashHelper.setHash(compositeKeyHash, remembered, compositeKeyHash, hashSetter)
        }
        MaterializerHelper.materialize(
            0,
            materializer,
            T.d1_2(remembered),
            remembered,
            2058660585
        )
        // The inner body starts from the plain modifier, not the clickable one; the same dimension
        // id feeds both K.f_2.a calls, and the theme colors c() and e() are used.
        modifier_p = B.k.b(
            androidx.compose.foundation.e_2.b(
                androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.layout.e_2.e(modifier), A3.e_2.k(2131165378, remembered)),
                (remembered.s(themeColors) as gd.a_2).c(),
                K.f_2.a(A3.e_2.k(2131166033, remembered))
            ),
            A3.e_2.k(2131166086, remembered),
            (remembered.s(themeColors) as gd.a_2).e(),
            K.f_2.a(A3.e_2.k(2131166033, remembered))
        )
        remembered.f(-270267587)
        // The measurer, the layout scope and a Boolean state starting at false are each created
        // once. The measurer feeds the semantics block, the scope and state go to A3.e_2.q, and
        // the scope also goes to ContentItemRowContent.
        remembered.f(-3687241)
        var rememberedValue_5 = remembered.f0()
        if (rememberedValue_5 == empty) {
            rememberedValue_5 = X0.z_2()
            remembered.I0(rememberedValue_5)
        }
        remembered.W(false)
        val measurer = rememberedValue_5 as X0.z_2
        remembered.f(-3687241)
        var rememberedValue_6 = remembered.f0()
        if (rememberedValue_6 == empty) {
            rememberedValue_6 = X0.o_2()
            remembered.I0(rememberedValue_6)
        }
        remembered.W(false)
        val layoutScope = rememberedValue_6 as X0.o_2
        remembered.f(-3687241)
        var rememberedValue_7 = remembered.f0()
        if (rememberedValue_7 == empty) {
            rememberedValue_7 = A.o_2.s(false, x1_2.b)
            remembered.I0(rememberedValue_7)
        }
        remembered.W(false)
        // The first element is the body's measure policy; the second is the callback
        // ContentItemRowContent invokes when its helper ids change.
        val measurePolicyPair = A3.e_2.q(layoutScope, rememberedValue_7 as T.w0_2<Boolean>, measurer, remembered)
        val layoutMeasurePolicy = measurePolicyPair.first as I_2
        val onHelpersChanged = measurePolicyPair.second as Function0<Unit>
        // ContentItemRowContent gets this call's changed as flags, isSelected as isChecked and
        // onNameClick as onStatusClick.
        z_2.a(
            E0.o_2.a(
                modifier_p,
                false,
                TagSemanticsBlock(measurer)
            ),
            a0.e_2.b(
                remembered,
                -819894182,
                ContentItemRowContent(layoutScope, 0, onHelpersChanged, state, layoutParams, isSelected, onItemClick, onMoreClick, onNameClick, changed, progressState)
            ),
            layoutMeasurePolicy,
            remembered,
            48
        )
        remembered.W(false)
        val icon_padding = A3.e_2.k(2131166038, remembered)
        val modifier_2 = androidx.compose.foundation.layout.d_2.j(
            androidx.compose.foundation.layout.e_2.e(
                androidx.compose.foundation.layout.e_2.p(
                    X0_2.a(
                        modifier,
                        "com.quarolia.android.encrypt.cloud:id/item_title"
                    )
                )
            ),
            icon_padding,
            icon_padding,
            icon_padding,
            0.0f,
            8
        )
        val title = (state.value as ContentItem).title
        val textAlign = R0.h_2.e
        val textStyle = (remembered.s(gd.g_2.a_5) as gd.f_2).d
        val textColor = (remembered.s(themeColors) as gd.a_2).f()
        val overflow = R0.o_2.d
        Z2_2.b(
            title,
            modifier_2,
            textColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            R0.h_2(textAlign),
            0L,
            overflow,
            false,
            1,
            0,
            null,
            textStyle,
            remembered,
            0,
            3120,
            54776
        )
        remembered.W(false)
        remembered.W(true)
        remembered.W(false)
        remembered.W(false)
    } else {
        x1_2.b()
        throw null as Throwable
    }
    // When Y returns a scope, its d gets a ContentItemRowUpdateBlock that holds every argument
    // except the composer.
    val scope = remembered.Y()
    if (scope != null) {
        scope.d = ContentItemRowUpdateBlock(
            wrapper,
            onItemClick,
            onMoreClick,
            selectionState,
            isSelected,
            layoutParams,
            isHighlighted,
            onNameClick,
            changed
        )
    }
}
