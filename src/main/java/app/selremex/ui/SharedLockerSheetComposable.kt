/*
 * Builds a sheet whose layout node holds a title, a description and a button that runs the passed
 * action, in that order. The action's change state is folded into dirty, which lets the whole body
 * be skipped and is forwarded to the button call. The node is set up through the composer before
 * its children are emitted, and spacing, sizes and colors come from resources read through the
 * composer.
 */
package app.selremex.ui

import E.I0_2
import E.p_2

import R.Z2_2
import R.s_2
import R.x_2

import T.d1_2
import T.x1_2
import T.z1_2

import kotlin.jvm.internal.Lambda

import app.theme.AppTypography
import app.theme.LocalAppTypography

import listing.DimensionConverter

import z0.X0_2

object SharedLockerSheetComposable : Lambda<Unit>(3), Function3<Function0<Unit>, T.k, Int, Unit> {
    override fun invoke(action: Function0<Unit>, composer: T.k, i: Int) {
        val dirty: Int
        // When i has none of the bits in 14 set, dirty is i plus 4 if composer.m(action) is true
        // and plus 2 otherwise; i = 0 gives 4 or 2, while i = 6 is kept as it is.
        if ((i and 14) == 0) {
            dirty = i or if (composer.m(action)) 4 else 2
        } else {
            dirty = i
        }
        // Skip recomposition when nothing changed
        if ((dirty and 91) == 18 && composer.u()) {
            composer.x()
            return
        }
        // The first two reads use the same resource id, so the padding given to d_2.h and the
        // second float passed to d_2.j hold the same dimension.
        val instancePaddingValues = A3.e_2.k(2131166002, composer)
        val instanceSpacingSmall = A3.e_2.k(2131166002, composer)
        val instancePaddingSmall = A3.e_2.k(2131166004, composer)
        val modifier = androidx.compose.foundation.layout.d_2.j(
            androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.layout.e_2.e(androidx.compose.ui.e_2.a_2.b),
                instancePaddingValues,
                0.0F,
                2
            ),
            0.0f,
            instanceSpacingSmall,
            0.0f,
            instancePaddingSmall, 5
        )
        val center = e0.a_2.a_3.o
        val centerVertically = E.d_2.e
        composer.f(-483455358)
        val columnMeasurePolicyColumn = p_2.a(
            centerVertically,
            center,
            composer
        )
        composer.f(-1323940314)
        val densityInt: Int = composer.D()
        val pipelineCompositionLocalProvider = composer.A()

        val composableHelperNodeType = androidx.compose.ui.node.c_2.a_2.b_4
        val modifierContent = w0.z_2.c(modifier)
        // If composer.w() returns null, only x1_2.b() runs, and nothing below is emitted,
        // including the closing L.o_2.e call.
        if (composer.w() == null) {
            x1_2.b()
        } else {
            composer.t()
            // composer.n() decides between calling c with the node type read above and calling B.
            if (composer.n()) {
                composer.c(composableHelperNodeType)
            } else {
                composer.B()
            }
            // The measure policy from p_2.a and the locals from composer.A() are written into the
            // node before any child is emitted.
            z1_2.a(composer, androidx.compose.ui.node.c_2.a_2.f_4, columnMeasurePolicyColumn)
            z1_2.a(composer, androidx.compose.ui.node.c_2.a_2.e_4, pipelineCompositionLocalProvider)
            val instanceHelperNodeType = androidx.compose.ui.node.c_2.a_2.i
            // I0_2.a runs only when composer.n() is true or composer.g() differs from the value
            // read by composer.D().
            if (composer.n() || composer.g() != densityInt) {
                I0_2.a(
                    densityInt,
                    composer,
                    densityInt,
                    instanceHelperNodeType
                )
            }
            i2.a_2.g(0, modifierContent, d1_2(composer), composer, 2058660585)
            val titleBottomPadding =
                A3.e_2.k(R.dimen.spacing_large, composer)
            val modifierWithSpaced = androidx.compose.foundation.layout.d_2.j(
                androidx.compose.ui.e_2.a_2.b, 0.0f, 0.0f, 0.0f, titleBottomPadding, 7
            )
            val textAlign = R0.h_2.e
            // The title takes the headline style and the text_size_large size. The description
            // later takes the body style and the alt_text color.
            val appTypography: AppTypography = composer.s(LocalAppTypography) as AppTypography
            Z2_2.b(
                D0.e_2.x(R.string.locker_share_modal_title, composer),
                modifierWithSpaced,
                0L,
                DimensionConverter.textUnitResource(R.dimen.text_size_large, composer),
                null,
                null,
                null,
                0L,
                null,
                R0.h_2(textAlign),
                0L,
                0,
                false,
                0,
                0,
                null,
                appTypography.headline,
                composer,
                0,
                0,
                65012
            )
            val descriptionBottomPadding = A3.e_2.k(R.dimen.spacing_small, composer)
            val modifierWithSmallSpacing = androidx.compose.foundation.layout.d_2.j(
                androidx.compose.ui.e_2.a_2.b, 0.0f, 0.0f, 0.0f, descriptionBottomPadding, 7
            )
            val body2Medium: AppTypography = composer.s(LocalAppTypography) as AppTypography
            val color = D0.b_2.a(R.color.alt_text, composer)
            Z2_2.b(
                D0.e_2.x(R.string.locker_share_modal_description, composer),
                modifierWithSmallSpacing,
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                R0.h_2(textAlign),
                0L,
                0,
                false,
                0,
                0,
                null,
                body2Medium.body,
                composer,
                0,
                0,
                65016
            )
            // The test tag lets UI tests find the button, and x_2.c receives the action as its
            // first argument.
            val modifierApplyTestTag =
                X0_2.a(
                    androidx.compose.foundation.layout.e_2.e(androidx.compose.ui.e_2.a_2.b),
                    "selreMexScreen-button-close"
                )
            val modifierWithMediumSpacing = K.f_2.a(A3.e_2.k(R.dimen.spacing_medium, composer))
            val paddingValues = A3.e_2.k(R.dimen.spacing_xlarge, composer)
            val textStyle = D0.b_2.a(2131099692, composer)
            // A.t_2.a combines the value loaded for resource 2131099692 with the spacing_xlarge
            // dimension, and the result becomes the seventh argument of x_2.c.
            var borderStroke = A.t_2.a(
                textStyle,
                paddingValues
            )
            val materialButtonStyle = s_2.b(D0.b_2.a(2131099699, composer), composer, 13)
            // The last argument keeps only dirty's bits in 14 and ORs in 805306416, which has none
            // of them; dirty = 4 yields 805306420.
            x_2.c(
                action,
                modifierApplyTestTag,
                false,
                modifierWithMediumSpacing,
                materialButtonStyle,
                null,
                borderStroke,
                null,
                null,
                SelreMexComposables.labelContent,
                composer,
                dirty and 14 or 805306416
            )

            // This call runs only after the button, inside the branch where composer.w() was
            // non-null.
            L.o_2.e(composer)
        }
    }
}
