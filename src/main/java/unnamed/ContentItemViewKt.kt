/*
 * Draws one row of a content list from a wrapper's item and selection flows. The row holds an
 * icon, a title, details, action controls and a divider, each placed by constraints against the
 * row or against each other's references. Values from the flows are collected into holders once,
 * and the selected flag, name and progress are cached as derived holders for the layout lambda to
 * read. The click and long-click handlers are cached and rebuilt only when the item holder or the
 * matching callback is flagged as changed. At the end a restart lambda is registered that calls
 * ContentItemRow again with the same arguments.
 */
package unnamed

import R.W1_2
import R.Z2_2
import T.u1_2
import T.w0_2
import T.x1_2
import X0.C_2
import X0.v_2
import X0.w_2
import X0.x_2
import X0.z_2
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.ContentItemWrapper
import com.quarolia.domain.model.locker.contentitem.FileItem
import j0.D_2
import j0.a0_2
import selection.ItemSelection
import w0.I_2
import z0.X0_2

fun ContentItemRow(
    wrapper: ContentItemWrapper,
    onItemClick: (ContentItem) -> Unit,
    onMoreClick: (ContentItem) -> Unit,
    longPressSelector: ItemSelection.LongPressSelector,
    colors: W1_2,
    selectable: Boolean,
    onRename: (String) -> Unit,
    composer: T.k,
    changedFlags: Int
) {
    val restartComposer = composer.q(-532745641)
    // Both holders are read through .value and cast at each use, so an emitted value that is not a
    // ContentItem, or not a Boolean, fails at the point where it is read.
    val contentItem = A.o_2.e(wrapper.contentItemFlow, restartComposer)
    val selected = A.o_2.e(wrapper.isSelectedFlow, restartComposer)
    restartComposer.f(1271548024)
    var rememberedValue = restartComposer.f0()
    // A read-back equal to this sentinel counts as a miss, so the value is built and passed to I0.
    // Any other read-back is reused as it is, and the same test repeats for every cached slot
    // below.
    val empty = T.k.a_2.a
    if (rememberedValue == empty) {
        // The lambda reads selected.value each time it is evaluated, not when it is cached, so it
        // is stored once with no change key and still reflects the current flag.
        rememberedValue = A.o_2.j { selected.value as Boolean }
        restartComposer.I0(rememberedValue)
    }
    val selectedState = rememberedValue as u1_2
    restartComposer.W(false)
    restartComposer.f(1271548081)
    var rememberedValue2 = restartComposer.f0()
    if (rememberedValue2 == empty) {
        rememberedValue2 = A.o_2.j { (contentItem.value as ContentItem).name }
        restartComposer.I0(rememberedValue2)
    }
    val titleState = rememberedValue2 as u1_2
    restartComposer.W(false)
    restartComposer.f(1271548145)
    var rememberedValue3 = restartComposer.f0()
    if (rememberedValue3 == empty) {
        rememberedValue3 = A.o_2.j { (contentItem.value as ContentItem).progress }
        restartComposer.I0(rememberedValue3)
    }
    val progressState = rememberedValue3 as u1_2
    restartComposer.W(false)

    val containerModifier = androidx.compose.foundation.layout.e_2.p(
        X0_2.a(
            modifiers.listItemStyle(androidx.compose.foundation.layout.e_2.e(androidx.compose.ui.e_2.a_2)),
            "com.quarolia.android.encrypt.cloud:id/" + "container"
        )
    )
    val themeColors = theme.LocalAppColors
    val selectedBackground = ((restartComposer.s(themeColors) as app.theme.AppColors).selectedBackground.value as D_2).a
    val background = (restartComposer.s(themeColors) as app.theme.AppColors).background
    // The colour depends only on selectable: false gives background, and true gives
    // selectedBackground unwrapped through .value and D_2.a. The selected flag itself does not
    // change this colour.
    val backgroundModifier = androidx.compose.foundation.e_2.b(
        containerModifier,
        if (!selectable) background else selectedBackground,
        a0_2.a
    )

    restartComposer.f(1271549166)
    // The non-short-circuit `or` makes the J(contentItem) check run on every pass. For the
    // long-press group: 0x0 gives 0xc00 after the xor, which is above 2048, so
    // J(longPressSelector) is asked. 0x800 gives 0x400 after the xor, but 0x800 == 2048, so it
    // counts as changed without asking. 0xc00 fails both tests and counts as unchanged.
    val changed = restartComposer.J(contentItem) or
        ((((changedFlags and 0x1c00) xor 0xc00) > 2048 && restartComposer.J(longPressSelector)) ||
            (changedFlags and 0xc00) == 2048)
    var rememberedValue4 = restartComposer.f0()
    if (changed || rememberedValue4 == empty) {
        // The item is read from contentItem at the moment of the long press, not captured when the
        // lambda is built.
        rememberedValue4 = { longPressSelector(contentItem.value as ContentItem) }
        restartComposer.I0(rememberedValue4)
    }
    val onLongClick = rememberedValue4 as () -> Unit
    restartComposer.W(false)
    restartComposer.f(1271548733)
    val changed2 = restartComposer.J(contentItem)
    // This is the same scheme with onItemClick's mask 0x70. A group of 0x20 counts as changed,
    // 0x30 as unchanged, and 0x0 defers to J(onItemClick).
    val changed3 = ((((changedFlags and 0x70) xor 0x30) > 32 && restartComposer.J(onItemClick)) ||
        (changedFlags and 0x30) == 32) or changed2
    var rememberedValue5 = restartComposer.f0()
    if (changed3 || rememberedValue5 == empty) {
        rememberedValue5 = {
            if ((contentItem.value as ContentItem) is FileItem) {
                val value = contentItem.value as ContentItem
                // Files open only once their status is complete
                if ((value as FileItem).status.complete()) {
                    onItemClick(contentItem.value as ContentItem)
                }
            } else {
                // Items that are not files have no status gate and always forward the click.
                onItemClick(contentItem.value as ContentItem)
            }
        }
        restartComposer.I0(rememberedValue5)
    }
    val onClick = rememberedValue5 as () -> Unit
    restartComposer.W(false)
    // Both cached handlers are attached on top of the background and tag modifiers.
    val finalModifier = androidx.compose.foundation.h_2.d(backgroundModifier, null, onLongClick, onClick, 47)

    // Constraint layout holding icon, title, details, actions and divider
    restartComposer.f(-270267587)
    restartComposer.f(-3687241)
    var rememberedMeasurer = restartComposer.f0()
    // The measurer, scope and remeasure holder are cached with no change key, so the same three
    // objects feed both the layout lambda and A3.e_2.q on every pass.
    if (rememberedMeasurer == empty) {
        rememberedMeasurer = z_2()
        restartComposer.I0(rememberedMeasurer)
    }
    restartComposer.W(false)
    val measurer = rememberedMeasurer as z_2
    restartComposer.f(-3687241)
    var rememberedScope = restartComposer.f0()
    if (rememberedScope == empty) {
        rememberedScope = X0.o_2()
        restartComposer.I0(rememberedScope)
    }
    restartComposer.W(false)
    val scope = rememberedScope as X0.o_2
    restartComposer.f(-3687241)
    var rememberedRemeasure = restartComposer.f0()
    if (rememberedRemeasure == empty) {
        rememberedRemeasure = A.o_2.s(false, x1_2.b)
        restartComposer.I0(rememberedRemeasure)
    }
    restartComposer.W(false)
    val measurePolicyPair = A3.e_2.q(scope, rememberedRemeasure as w0_2, measurer, restartComposer)
    val measurePolicy = measurePolicyPair.first as I_2
    val onHelpersChanged = measurePolicyPair.second as () -> Unit

    w0.z_2.a(
        E0.o_2.a(finalModifier, false, MeasurerSemantics(measurer)),
        a0.e_2.b(restartComposer, -819894182) { itemComposer: T.k, itemChanged: Int ->
            if (((itemChanged and 0xb) xor 2) == 0 && itemComposer.u()) {
                itemComposer.x()
            } else {
                val helpersHashCode = scope.b
                scope.e()
                itemComposer.f(-1355338185)
                // Each padding is looked up by id and becomes a change key for every constraint
                // block that captures it.
                val horizontalPadding = A3.e_2.k(2131166002, itemComposer)
                val titleTopPadding = A3.e_2.k(2131166040, itemComposer)
                val actionsEndPadding = A3.e_2.k(2131166038, itemComposer)
                val dividerTopPadding = A3.e_2.k(2131166042, itemComposer)
                scope.d()
                // The five references are created in the same order on every pass. Title is linked
                // to iconRef and actionsRef, details to titleRef, and the divider to iconRef.
                val iconRef = scope.c()
                val titleRef = scope.c()
                val detailsRef = scope.c()
                val actionsRef = scope.c()
                val dividerRef = scope.c()
                val modifier = androidx.compose.ui.e_2.a_2
                val iconSizeModifier = androidx.compose.foundation.layout.e_2.k(modifier, A3.e_2.k(2131165382, itemComposer))

                itemComposer.f(-1355337691)
                val changed4 = itemComposer.h(horizontalPadding)
                var iconConstraints = itemComposer.g()
                // The icon block captures only horizontalPadding and the parent, so that padding
                // is its only key.
                if (changed4 || iconConstraints == empty) {
                    iconConstraints = { constrainScope: X0.e_2 ->
                        val parent = constrainScope.c
                        x_2.a_2.a(constrainScope.e, parent.c, 0.0f, 6)
                        C_2.a_2.a(constrainScope.d, parent.b, horizontalPadding, 4)
                        x_2.a_2.a(constrainScope.g, parent.e, 0.0f, 6)
                    }
                    itemComposer.C(iconConstraints)
                }
                val iconConstraintBlock = iconConstraints as (X0.e_2) -> Unit
                itemComposer.H()
                val iconModifier = X0.o_2.b(iconSizeModifier, iconRef, iconConstraintBlock)
                // Example: a progress of 42.9 becomes 42, and 100 stays 100.
                val progress = (progressState.value as Number).toInt()
                listitem.ContentItemIcon(iconModifier, contentItem.value as ContentItem, progress, 0.0f, false, itemComposer, 64, 24)

                val title = titleState.value as String
                val titleStyle = (itemComposer.s(theme.LocalAppTypography) as app.theme.AppTypography).subtitle1Regular
                val titleColor = (itemComposer.s(themeColors) as app.theme.AppColors).outline
                val overflow = R0.o_2.d
                val titleTagModifier = X0_2.a(modifier, "com.quarolia.android.encrypt.cloud:id/" + "item_title")
                itemComposer.f(-1355337103)
                // The plain `or` runs all four checks on every pass. A change to either captured
                // reference or to either padding rebuilds the title block.
                val changed5 = itemComposer.J(iconRef) or itemComposer.h(horizontalPadding) or
                    itemComposer.h(titleTopPadding) or itemComposer.J(actionsRef)
                var titleConstraints = itemComposer.g()
                if (changed5 || titleConstraints == empty) {
                    titleConstraints = { constrainScope: X0.e_2 ->
                        C_2.a_2.a(constrainScope.d, iconRef.d, horizontalPadding, 4)
                        x_2.a_2.a(constrainScope.e, constrainScope.c.c, titleTopPadding, 4)
                        C_2.a_2.a(constrainScope.f, actionsRef.b, 0.0f, 6)
                        constrainScope.a(w_2(X0.t_2.a))
                    }
                    itemComposer.C(titleConstraints)
                }
                val titleConstraintBlock = titleConstraints as (X0.e_2) -> Unit
                itemComposer.H()
                // The text comes from titleState rather than straight from the item, and uses the
                // outline colour and the subtitle1Regular style.
                Z2_2.b(
                    title,
                    X0.o_2.b(titleTagModifier, titleRef, titleConstraintBlock),
                    titleColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    overflow,
                    false,
                    1,
                    0,
                    null,
                    titleStyle,
                    itemComposer,
                    0,
                    3120,
                    55288
                )

                itemComposer.f(-1355336740)
                // The details block captures only titleRef, so it is rebuilt only when that
                // reference changes.
                val changed6 = itemComposer.J(titleRef)
                var detailsConstraints = itemComposer.g()
                if (changed6 || detailsConstraints == empty) {
                    detailsConstraints = { constrainScope: X0.e_2 ->
                        C_2.a_2.a(constrainScope.d, titleRef.b, 0.0f, 6)
                        x_2.a_2.a(constrainScope.e, titleRef.e, 0.0f, 6)
                        constrainScope.a(w_2(v_2.a))
                    }
                    itemComposer.C(detailsConstraints)
                }
                val detailsConstraintBlock = detailsConstraints as (X0.e_2) -> Unit
                itemComposer.H()
                listitem.ContentItemDetails(
                    X0.o_2.b(modifier, detailsRef, detailsConstraintBlock),
                    contentItem.value as ContentItem,
                    (progressState.value as Number).toInt(),
                    itemComposer,
                    64
                )

                itemComposer.f(-1355336405)
                val changed7 = itemComposer.h(actionsEndPadding)
                var actionsConstraints = itemComposer.g()
                if (changed7 || actionsConstraints == empty) {
                    // The actions block is keyed only on actionsEndPadding and is tied to the
                    // parent on all three of its links.
                    actionsConstraints = { constrainScope: X0.e_2 ->
                        val parent = constrainScope.c
                        C_2.a_2.a(constrainScope.f, parent.d, actionsEndPadding, 4)
                        x_2.a_2.a(constrainScope.e, parent.c, 0.0f, 6)
                        x_2.a_2.a(constrainScope.g, parent.e, 0.0f, 6)
                    }
                    itemComposer.C(actionsConstraints)
                }
                val actionsConstraintBlock = actionsConstraints as (X0.e_2) -> Unit
                itemComposer.H()
                val actionsModifier = X0.o_2.b(modifier, actionsRef, actionsConstraintBlock)
                val isSelected = selectedState.value as Boolean
                val isSelectable = colors() as Boolean
                val item = contentItem.value as ContentItem
                // Example: changedFlags 0x20 shifts to 0x4000. That keeps onItemClick's group at
                // 0xe000, and setting 0x1000 gives 0x5000. Bits under 0x380 move to 0x70000, and
                // bits under 0x380000 pass through unshifted.
                val shiftedFlags = changedFlags shl 9
                listitem.ContentItemActions(
                    actionsModifier,
                    isSelectable,
                    isSelected,
                    item,
                    onItemClick,
                    onMoreClick,
                    onRename,
                    itemComposer,
                    (shiftedFlags and 0x70000) or ((0xe000 and shiftedFlags) or 0x1000) or (changedFlags and 0x380000)
                )

                val fullWidthModifier = androidx.compose.foundation.layout.e_2.e(modifier)
                // The divider is filled with the theme's divider colour and spans the row's width.
                val dividerModifier = androidx.compose.foundation.e_2.b(
                    androidx.compose.foundation.layout.e_2.f(fullWidthModifier, 1),
                    (itemComposer.s(themeColors) as app.theme.AppColors).divider,
                    a0_2.a
                )
                itemComposer.f(-1355335762)
                // The divider is tied to the parent on both sides and offset from iconRef by
                // dividerTopPadding, so it is rebuilt when either of those changes.
                val changed8 = itemComposer.J(iconRef) or itemComposer.h(dividerTopPadding)
                var dividerConstraints = itemComposer.g()
                if (changed8 || dividerConstraints == empty) {
                    dividerConstraints = { constrainScope: X0.e_2 ->
                        val parent = constrainScope.c
                        C_2.a_2.a(constrainScope.d, parent.b, 0.0f, 6)
                        C_2.a_2.a(constrainScope.f, parent.d, 0.0f, 6)
                        x_2.a_2.a(constrainScope.e, iconRef.e, dividerTopPadding, 4)
                    }
                    itemComposer.C(dividerConstraints)
                }
                val dividerConstraintBlock = dividerConstraints as (X0.e_2) -> Unit
                itemComposer.H()
                A3.a_2.g(itemComposer, X0.o_2.b(dividerModifier, dividerRef, dividerConstraintBlock))

                itemComposer.H()
                if (scope.b != helpersHashCode) {
                    onHelpersChanged()
                }
            }
        },
        measurePolicy,
        restartComposer,
        48
    )
    restartComposer.W(false)

    // A null result means no restart lambda is registered. Otherwise the lambda re-invokes the row
    // with the captured arguments and passes changedFlags with bit 1 set through R8.c_2.e.
    val recomposeScope = restartComposer.Y()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: T.k, _: Int ->
            val nextChangedFlags = R8.c_2.e(changedFlags or 1)
            ContentItemRow(
                wrapper,
                onItemClick,
                onMoreClick,
                longPressSelector,
                colors,
                selectable,
                onRename,
                nextComposer,
                nextChangedFlags
            )
        }
    }
}
