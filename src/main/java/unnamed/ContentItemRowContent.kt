/*
 * Emits the body of one content row inside a constraint layout. Helper keys come from the scope's
 * counter d, helper specs go into list a, and values are fed to a(Int); two children are emitted
 * through ld.b_2.c and ld.b_2.b. The value of b is compared before and after, so the row's
 * callback runs only when it changed.
 */
package unnamed

import com.quarolia.domain.model.locker.contentitem.ContentItem

class ContentItemRowContent(
    val constraintScope: X0.o_2,
    variant: Int,
    val onRecompose: Function0<Unit>,
    val itemState: T.u1_2<out ContentItem>,
    val enabledProvider: Function0<*>,
    val isChecked: Boolean,
    val onItemClick: (ContentItem) -> Unit,
    val onMoreClick: (ContentItem) -> Unit,
    val onStatusClick: (String) -> Unit,
    val flags: Int,
    val progressState: T.u1_2<*>
) : Function2<T.k, Int, Unit> {

    override fun invoke(composer: T.k, changed: Int) {
        // Only when (changed and 0xb) is exactly 2 and u() returns true does this call x() and
        // emit nothing; for example, changed 2 qualifies and 3 does not.
        if ((changed and 0xb xor 2) == 0 && composer.u()) {
            composer.x()
        } else {
            val constraintScope_ = constraintScope
            val ids_prev = constraintScope_.b
            constraintScope_.e()
            composer.f(241459932)
            val layoutScope = constraintScope_.d().`this$0`
            val reference = layoutScope.c()
            val reference_1 = layoutScope.c()
            val reference_2 = layoutScope.c()
            // Each helper takes the current d as its key and bumps d by one, so the two helpers
            // here get consecutive keys, for example 5 and 6.
            val helperKey = constraintScope_.d
            constraintScope_.d = helperKey + 1
            val helperSpecs = constraintScope_.a
            helperSpecs.add(X0.k(helperKey))
            constraintScope_.a(3)
            constraintScope_.a(0.8f.hashCode())
            // The anchor is built from this first helper's key, and AnchorConstraintBlock pairs
            // the second child's d slot with it.
            val anchor = X0.i_2.c_2(helperKey, 0)
            val modifier = androidx.compose.ui.e_2.a_2.b
            val spacing = A3.e_2.k(2131165379, composer)
            val modifier_1 = androidx.compose.foundation.layout.e_2.k(modifier, spacing)
            composer.f(241460232)
            val state = itemState
            val changed_1 = composer.J(state)
            var rememberedValue = composer.g()
            // The block is rebuilt only when J reports a change in itemState, because it reads
            // itemState.value to pick the FileItem case.
            if (changed_1 || rememberedValue == T.k.a_2.a) {
                rememberedValue = FileItemConstraintsBlock(state)
                composer.C(rememberedValue)
            }
            composer.H()
            val composeLambda = X0.o_2.b(modifier_1, reference, rememberedValue as Function1<X0.e_2, Unit>)
            val contentItem = state.value as ContentItem
            ld.b_2.c(
                composeLambda,
                contentItem,
                (progressState.value as Number).toInt(),
                60,
                true,
                composer,
                27712,
                0
            )
            val modifier_2 = androidx.compose.ui.e_2.a_2.b
            val leftMargin = A3.e_2.k(2131166038, composer)
            val rightMargin = A3.e_2.k(2131166044, composer)
            val modifier_3 = androidx.compose.foundation.layout.d_2.g(
                modifier_2,
                leftMargin,
                rightMargin
            )
            composer.f(241461118)
            val changed_2 = composer.J(anchor)
            var rememberedValue_1 = composer.g()
            if (changed_2 || rememberedValue_1 == T.k.a_2.a) {
                rememberedValue_1 = AnchorConstraintBlock(anchor)
                composer.C(rememberedValue_1)
            }
            composer.H()
            val composeLambda_1 = X0.o_2.b(modifier_3, reference_1, rememberedValue_1 as Function1<X0.e_2, Unit>)
            // The flags are remapped for ld.b_2.b: 0xe000 shifts right 6 into 0x380, 0x70 and
            // 0x380 shift left 9 into 0xe000 and 0x70000, 0x1c00000 shifts right 3 into 0x380000,
            // and 0x1000 is always set. For example, flags 0x20 gives 0x5000.
            val shifted = flags shl 9
            ld.b_2.b(
                composeLambda_1,
                enabledProvider.invoke() as Boolean,
                this.isChecked,
                (this.itemState.value as ContentItem),
                onItemClick,
                onMoreClick,
                onStatusClick,
                composer,
                ((flags shr 6) and 0x380) or 0x1000 or (0xe000 and shifted) or (shifted and 0x70000) or ((flags shr 3) and 0x380000)
            )
            val references = arrayOf(reference_1, reference_2)
            val margin = 0.0f
            // A second helper over both references takes the next key, and the values 15, each
            // reference's hash and the margin's hash go to a(Int).
            val barrierKey = constraintScope_.d
            constraintScope_.d = barrierKey + 1
            helperSpecs.add(X0.j_2(barrierKey, margin, references))
            constraintScope_.a(15)
            for (i in 0..1) {
                constraintScope_.a(references[i].hashCode())
            }
            constraintScope_.a(margin.hashCode())
            X0.i_2.b_2(barrierKey, 0)
            composer.H()
            // The helpers changed during this pass, so the layout has to be measured again.
            val toBeConstrained = constraintScope_.b
            if (toBeConstrained != ids_prev) {
                onRecompose.invoke()
            }
        }
    }

}
