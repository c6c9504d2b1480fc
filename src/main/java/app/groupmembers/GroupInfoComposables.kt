package app.groupmembers

import R.Z2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.group.UiGroup
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.LocalAppColors
import theme.LocalTypography

object GroupInfoComposables {
    /**
     * Row with the group icon, followed by the group name and its member count.
     */
    @JvmStatic
    fun GroupInfoItem(modifier: Modifier, group: UiGroup, composer: Composer, changed: Int) {
        // From here on impl, not composer, carries every composition call.
        val impl = composer.q(1833869015)
        // Bit 6 is always set; when the 0x70 group bits are clear, 32 marks group as changed and
        // 16 as unchanged.
        val dirty = if (changed and 0x70 == 0) {
            (changed or 6) or (if (impl.J(group)) 32 else 16)
        } else {
            changed or 6
        }
        val usedModifier: Modifier
        // Skips only when the masked flags equal 18 and impl.u() is true; the original modifier is
        // then kept for the restart scope.
        if (dirty and 0x5b == 18 && impl.u()) {
            impl.x()
            usedModifier = modifier
        } else {
            // Row with end padding of margin_m, items spaced by margin_m and vertically aligned
            // per e0.a_2.a_3.l.
            val rowModifier = androidx.compose.foundation.layout.d_2.j(
                androidx.compose.foundation.layout.e_2.e(Modifier),
                0.0f, 0.0f, A3.e_2.k(R.dimen.margin_m, impl), 0.0f, 11
            )
            val verticalAlignment = e0.a_2.a_3.l
            val rowArrangement = E.d_2.g(A3.e_2.k(R.dimen.margin_m, impl))
            impl.f(693286680)
            val rowPolicy = E.C0_2.a(rowArrangement, verticalAlignment, impl)
            impl.f(-1323940314)
            val rowKeyHash = impl.N
            val rowLocals = impl.R()
            val constructor = androidx.compose.ui.node.c_2.a_2.b_4
            val rowContent = w0.z_2.c(rowModifier)
            val applier = impl.a
            // A null applier throws before any node is created; the same check repeats for the
            // column.
            if (applier == null) {
                T.x1_2.b()
                throw NullPointerException()
            }
            impl.t()
            // impl.M picks between creating a new node and reusing the existing one.
            if (impl.M) {
                impl.c(constructor)
            } else {
                impl.B()
            }
            val setMeasurePolicy = androidx.compose.ui.node.c_2.a_2.f_4
            T.z1_2.a(impl, setMeasurePolicy, rowPolicy)
            val setLocals = androidx.compose.ui.node.c_2.a_2.e_4
            T.z1_2.a(impl, setLocals, rowLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.c_2.a_2.i
            if (impl.M || impl.f0() != rowKeyHash) {
                outlined.a_2.c(rowKeyHash, impl, rowKeyHash, setCompositeKeyHash)
            }
            outlined.b_2.c(0, rowContent, T.d1_2(impl), impl, 2058660585)

            val iconModifier = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.e_2.n(
                    androidx.compose.foundation.layout.d_2.j(
                        Modifier, A3.e_2.k(R.dimen.margin_m, impl), 0.0f, 0.0f, 0.0f, 14
                    ),
                    A3.e_2.k(2131165382, impl)
                ),
                A3.e_2.k(2131165381, impl)
            )
            // Icon with start padding and fixed width and height taken from dimension resources.
            B.X_2.a(D0.d_2.a(2131231101, impl), null, iconModifier, null, null, 0.0f, null, impl, 56, 120)

            val columnArrangement = E.d_2.e
            impl.f(-483455358)
            val columnPolicy = E.p_2.a(columnArrangement, e0.a_2.a_3.n, impl)
            impl.f(-1323940314)
            val columnKeyHash = impl.N
            val columnLocals = impl.R()
            val columnContent = w0.z_2.c(Modifier)
            if (applier == null) {
                T.x1_2.b()
                throw NullPointerException()
            }
            impl.t()
            if (impl.M) {
                impl.c(constructor)
            } else {
                impl.B()
            }
            T.z1_2.a(impl, setMeasurePolicy, columnPolicy)
            T.z1_2.a(impl, setLocals, columnLocals)
            if (impl.M || impl.f0() != columnKeyHash) {
                outlined.a_2.c(columnKeyHash, impl, columnKeyHash, setCompositeKeyHash)
            }
            outlined.b_2.c(0, columnContent, T.d1_2(impl), impl, 2058660585)

            val ellipsis = R0.o_2.d
            val typography = LocalTypography
            val nameStyle = (impl.s(typography) as AppTypography).nameStyle
            // Group name is limited to one line and ends in the ellipsis overflow when too long.
            Z2_2.b(
                group.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null,
                nameStyle, impl, 0, 3120, 55294
            )
            A3.a_2.g(impl, androidx.compose.foundation.layout.e_2.f(Modifier, A3.e_2.k(R.dimen.margin_s, impl)))

            // memberCount both selects the plural form and fills the label, so an empty group uses
            // the zero-quantity form with 0.
            val members = group.members
            val memberCount = members.size
            val memberCountLabel = D0.e_2.s(
                R.plurals.group_members_count,
                memberCount,
                arrayOf<Any>(members.size),
                impl
            )
            val countStyle = (impl.s(typography) as AppTypography).captionStyle
            Z2_2.b(
                memberCountLabel, null, (impl.s(LocalAppColors) as AppColors).textColor(), 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, countStyle, impl, 0, 0, 65530
            )
            // Two end calls close the column and then the row; they must match the two layouts
            // opened above.
            D3.e_2.h(impl, false, true, false, false)
            D3.e_2.h(impl, false, true, false, false)
            usedModifier = Modifier
        }
        // A null scope means no restart lambda is registered; otherwise later recomposition reruns
        // with the same modifier, changed and group.
        val scope = impl.Y()
        if (scope != null) {
            scope.d = O.m_2(usedModifier, changed, 3, group)
        }
    }
}
