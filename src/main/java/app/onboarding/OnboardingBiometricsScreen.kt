/*
 * Builds the onboarding screen that either offers biometrics or asks for a code, driven by two
 * view models. OnboardingViewModel supplies hasBiometricsEnrolled and canEnableBiometrics, which
 * pick the branch, and receives OnboardingEvent.Continue from the enable and skip buttons.
 * BiometricsViewModel's state is read for loading and invalid-code status, and it receives
 * BiometricsEvent.SubmitCode. The typed code and a validity flag live in two slot-stored holders
 * that are shared by the field's change handler, the error-row condition and the submit button.
 * The isLoading argument drives the header, the description's top padding and two z.f_2.b blocks.
 */
package app.onboarding

import A.o_2
import Af.t_2
import B.X_2
import CompositeKeyHashOutline
import E.C0_2
import E.p_2
import E.s_2
import G0.E_2
import MaterializerOutline
import O.p1_2
import R.x_2
import T.Z_2
import T.b0_2
import T.d1_2
import T.k
import T.w0_2
import T.x1_2
import T.z1_2
import biometrics.BiometricsEvent
import biometrics.BiometricsState
import biometrics.BiometricsViewModel
import components.ProgressIndicators
import j0.a0_2
import modifiers.ScreenModifiers
import onboardingflow.OnboardingEvent
import onboardingflow.OnboardingViewModel
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import w0.z_2
import z0.N_2
import z0.X0_2

object OnboardingBiometricsScreen {

    /**
     * Reads both view models on every pass and emits one column. The restart lambda registered at
     * the end calls this method again with the same view models and isLoading, so a rerun repeats
     * every read below.
     */
    @JvmStatic
    fun OnboardingBiometricsContent(
        operationsViewModel: BiometricsViewModel,
        viewModel: OnboardingViewModel,
        isLoading: Boolean,
        composer: k,
        changedFlags: Int,
    ) {
        val composerImpl = composer.q(-32511273)
        composerImpl.f(-150614317)
        // Holder for the typed code. A new holder seeded with an empty string is built only when
        // the slot read back equals emptySlot. Otherwise the stored holder is reused, so later
        // passes keep the text already typed.
        var codeSlot = composerImpl.f0()
        val emptySlot = k.a_2.a
        val policy = x1_2.b
        if (codeSlot == emptySlot) {
            codeSlot = o_2.s("", policy)
            composerImpl.I0(codeSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val codeState = codeSlot as w0_2<String>
        composerImpl.W(false)
        val stateWrapper = o_2.e(If.i_2.d(operationsViewModel.state), composerImpl).value
        // A null wrapper gives a null screenState, which makes isVerifying and isInvalidCode both
        // false. In the code branch that means the field is shown without the error row.
        val screenState = if (stateWrapper != null) {
            stateWrapper.data
        } else {
            null
        }
        val hasBiometricsEnrolled = viewModel.hasBiometricsEnrolled.value
        // Example: canEnableBiometrics false with hasBiometricsEnrolled true still gives true, so
        // an enrolled user gets the biometrics section. Only when both are false is the code-entry
        // branch used.
        val showBiometricsSection = viewModel.canEnableBiometrics.value || hasBiometricsEnrolled
        // Loading is matched by type and InvalidCode by equality. These two flags matter only in
        // the code branch, where they choose between spinner and field and gate the error row.
        val isVerifying = screenState is BiometricsState.Loading
        val isInvalidCode = screenState == BiometricsState.InvalidCode
        composerImpl.f(-150613744)
        // Second holder, starting false, built the same way as the code holder. The change handler
        // sets it, the submit click clears it, and both the error row and the submit button read
        // it.
        var validSlot = composerImpl.f0()
        if (validSlot == emptySlot) {
            validSlot = o_2.s(false, policy)
            composerImpl.I0(validSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val isCodeValid = validSlot as w0_2<Boolean>
        composerImpl.W(false)
        val lifecycleOwner = composerImpl.s(N_2.d_4)
        // b0_2.a gets lifecycleOwner and a lambda that adds a fresh OnboardingLifecycleObserver
        // wrapping viewModel to the owner's lifecycle. The lambda then returns an
        // OnboardingLifecycleDisposable holding that owner and observer.
        b0_2.a(lifecycleOwner, { _: Z_2 ->
            val observer = OnboardingLifecycleObserver(viewModel)
            lifecycleOwner.lifecycle.a(observer)
            OnboardingLifecycleDisposable(lifecycleOwner, observer)
        }, composerImpl)
        val baseModifier = androidx.compose.ui.e_2.a_2.b
        val rootModifier = androidx.compose.foundation.layout.d_2.g(
            ScreenModifiers.screenInsets(androidx.compose.foundation.layout.e_2.e(baseModifier)),
            A3.e_2.k(2131166038, composerImpl),
            A3.e_2.k(2131166039, composerImpl),
        )
        val backgroundColor = j0.D_2.d
        val columnModifier = androidx.compose.foundation.e_2.b(rootModifier, backgroundColor, a0_2.a)
        val centerHorizontally = e0.a_2.a_3.o
        val arrangement = E.d_2.e
        composerImpl.f(-483455358)
        // The column policy is built from arrangement and centerHorizontally. The same
        // centerHorizontally value is reused below to align the description and the biometrics
        // text in columnScope.
        val columnPolicy = p_2.a(arrangement, centerHorizontally, composerImpl)
        composerImpl.f(-1323940314)
        val keyHash = composerImpl.N
        val localMap = composerImpl.R()
        val nodeFactory = androidx.compose.ui.node.c_2.a_2.b_4
        val materializer = z_2.c(columnModifier)
        val applier = composerImpl.a
        // applier is read once here and checked again before the error row. A null value ends
        // composition with a NullPointerException after x1_2.b runs.
        if (applier == null) {
            x1_2.b()
            throw NullPointerException()
        }
        composerImpl.t()
        if (composerImpl.M) {
            composerImpl.c(nodeFactory)
        } else {
            composerImpl.B()
        }
        val setMeasurePolicy = androidx.compose.ui.node.c_2.a_2.f_4
        z1_2.a(composerImpl, setMeasurePolicy, columnPolicy)
        val setLocalMap = androidx.compose.ui.node.c_2.a_2.e_4
        z1_2.a(composerImpl, setLocalMap, localMap)
        val setKeyHash = androidx.compose.ui.node.c_2.a_2.i
        // The key hash is written only when M is set or the value read back differs from keyHash,
        // so an unchanged key skips the update.
        if (composerImpl.M || composerImpl.f0() != keyHash) {
            CompositeKeyHashOutline.update(keyHash, composerImpl, keyHash, setKeyHash)
        }
        MaterializerOutline.materialize(0, materializer, d1_2(composerImpl), composerImpl, 2058660585)
        val columnScope = s_2.a
        OnboardingBiometricsComponents.BiometricsHeader(
            D0.d_2.a(2131231150, composerImpl),
            D0.d_2.a(2131231151, composerImpl),
            isLoading,
            composerImpl,
            (changedFlags and 0x380) or 0x48,
        )
        // Both z.f_2.b calls below take notLoading as their first argument. Each gets an enter
        // value from z.o_2.b and an exit value built with topAlignment, so the shared lambda block
        // and the hint block follow the inverse of isLoading.
        val notLoading = !isLoading
        val enterTransition = z.o_2.b()
        val topAlignment = e0.a_2.a_3.k
        val exitTransition = z.o_2.a(topAlignment, 13)
        z.f_2.b(notLoading, null, enterTransition, exitTransition, null,
            OnboardingBiometricsLambdas.animatedContent, composerImpl, 1600518, 18)
        val description = D0.e_2.x(2132017826, composerImpl)
        val descriptionStyle = composerImpl.s(LocalAppTypography).primaryText
        val descriptionColor = D0.b_2.a(2131100385, composerImpl)
        composerImpl.f(1228393815)
        // The top padding depends on the flag: isLoading true reads the same resource used for the
        // bottom padding, so top and bottom match, and false gives 0f. The resource is read only
        // on the loading path.
        val descriptionTopPadding = if (isLoading) A3.e_2.k(2131166041, composerImpl) else 0f
        composerImpl.W(false)
        p1_2.b(
            description,
            columnScope.a(
                androidx.compose.foundation.layout.d_2.j(baseModifier, 0.0f, descriptionTopPadding, 0.0f,
                    A3.e_2.k(2131166041, composerImpl), 5),
                centerHorizontally,
            ),
            descriptionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            descriptionStyle, composerImpl, 0, 0, 65528,
        )
        // The hint is built inside the lambda passed to a0.e_2.b. Its text, style and color are
        // read through innerComposer rather than composerImpl.
        z.f_2.b(
            notLoading, null, z.o_2.b(), z.o_2.a(topAlignment, 13), null,
            a0.e_2.b(composerImpl, -577945380, { _: z.g_2, innerComposer: k, _: Int ->
                val hintText = D0.e_2.x(2132017825, innerComposer)
                val highlightStyle = innerComposer.s(LocalAppTypography).highlightText
                val alignmentValue = R0.h_2.e
                val hintStyle = E_2.b(highlightStyle, 0L, 0L, null, null, 0L, R0.h_2(alignmentValue), 0L, null,
                    16744447)
                val hintColor = D0.b_2.a(2131100216, innerComposer)
                val hintModifier = androidx.compose.foundation.layout.d_2.j(
                    androidx.compose.ui.e_2.a_2.b,
                    A3.e_2.k(2131166002, innerComposer), 0.0f,
                    A3.e_2.k(2131166002, innerComposer), A3.e_2.k(2131166003, innerComposer), 2,
                )
                val hintAlignment = e0.a_2.a_3.o
                p1_2.b(hintText, s_2.a.a(hintModifier, hintAlignment), hintColor, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, hintStyle, innerComposer, 0, 0, 65528)
            }),
            composerImpl, 1600518, 18,
        )
        // The biometrics branch has no code field, error row or submit button. Its icon, text and
        // one button are composed only while showBiometricsSection is true.
        if (showBiometricsSection) {
            composerImpl.f(1228394965)
            val biometricsIcon = D0.d_2.a(2131231073, composerImpl)
            val fitScale = w0.f_2.a_2.c
            X_2.a(
                biometricsIcon, null,
                androidx.compose.foundation.layout.d_2.j(baseModifier, 0.0f, A3.e_2.k(2131166004, composerImpl),
                    0.0f, 0.0f, 13),
                e0.a_2.a_3.i, fitScale, 0.0f, null, composerImpl, 27704, 96,
            )
            val biometricsText: String
            // This picks between two strings. Reaching the else path means canEnableBiometrics was
            // true, because showBiometricsSection was true without enrollment.
            if (hasBiometricsEnrolled) {
                composerImpl.f(1228395395)
                biometricsText = D0.e_2.x(2132017824, composerImpl)
                composerImpl.W(false)
            } else {
                composerImpl.f(1228395498)
                biometricsText = D0.e_2.x(2132017823, composerImpl)
                composerImpl.W(false)
            }
            val secondaryStyle = composerImpl.s(LocalAppTypography).secondaryText
            val alignmentValue = R0.h_2.e
            val biometricsTextStyle = E_2.b(secondaryStyle, 0L, 0L, null, null, 0L, R0.h_2(alignmentValue), 0L,
                null, 16744447)
            val biometricsTextColor = D0.b_2.a(2131100216, composerImpl)
            val biometricsTextTopPadding = A3.e_2.k(2131166043, composerImpl)
            p1_2.b(
                biometricsText,
                columnScope.a(
                    androidx.compose.foundation.layout.d_2.i(baseModifier, A3.e_2.k(2131166002, composerImpl),
                        biometricsTextTopPadding, A3.e_2.k(2131166002, composerImpl),
                        A3.e_2.k(2131166003, composerImpl)),
                    centerHorizontally,
                ),
                biometricsTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                biometricsTextStyle, composerImpl, 0, 0, 65528,
            )
            val fillWidth = androidx.compose.foundation.layout.e_2.e(baseModifier)
            val startPadding = A3.e_2.k(2131166044, composerImpl)
            val endPadding = A3.e_2.k(2131166044, composerImpl)
            // The string passed to X0_2.a here is also passed for the submit button below. The two
            // buttons sit in opposite branches, so at most one of them is composed per pass.
            val enableButtonModifier = X0_2.a(
                androidx.compose.foundation.layout.d_2.j(fillWidth, startPadding,
                    A3.e_2.k(2131166043, composerImpl), endPadding, 0.0f, 8),
                "onboardingEnableBiometrics-button",
            )
            val enableButtonColors = R.s_2.a(
                composerImpl.s(LocalAppColors).accent(), backgroundColor,
                composerImpl.s(LocalAppColors).disabledAccent.value.a, 0L, composerImpl, 8,
            )
            val enableButtonShape = K.f_2.a(A3.e_2.k(2131166043, composerImpl))
            // Clicking sends OnboardingEvent.Continue to viewModel, the same event the skip button
            // sends in the code branch.
            x_2.b(
                { viewModel.onEvent(OnboardingEvent.Continue) },
                enableButtonModifier, false, enableButtonShape, enableButtonColors, null, null, null, null,
                OnboardingBiometricsLambdas.enableBiometricsButtonContent, composerImpl, 805306368, 484,
            )
            composerImpl.W(false)
        } else {
            composerImpl.f(1228397446)
            // While BiometricsState.Loading is current, the spinner takes the field's place. The
            // error-row check, submit button and skip button below are still composed on both
            // paths.
            if (isVerifying) {
                composerImpl.f(1228397489)
                ProgressIndicators.LoadingSpinner(
                    0,
                    0,
                    composerImpl,
                    androidx.compose.foundation.layout.e_2.q(
                        androidx.compose.foundation.layout.d_2.j(baseModifier, 0.0f, 0.0f, 0.0f,
                            A3.e_2.k(2131166041, composerImpl), 7),
                        null,
                        3,
                    ),
                )
                composerImpl.W(false)
            } else {
                composerImpl.f(1228397709)
                val codeLabel = D0.e_2.x(2132017450, composerImpl)
                val code = codeState.value
                composerImpl.f(1228397928)
                var onCodeChangeSlot = composerImpl.f0()
                if (onCodeChangeSlot == emptySlot) {
                    // The handler is built once and kept in its own slot. It writes through the
                    // codeState and isCodeValid holders instead of capturing their values, so the
                    // stored lambda stays correct on later passes. Each edit sets isCodeValid from
                    // t_2.l on the new text before storing the text.
                    onCodeChangeSlot = { newText: String ->
                        isCodeValid.value = !t_2.l(newText)
                        codeState.value = newText
                    }
                    composerImpl.I0(onCodeChangeSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val onCodeChange = onCodeChangeSlot as (String) -> Unit
                composerImpl.W(false)
                OnboardingBiometricsComponents.CodeInputField(false, true, codeLabel, code, onCodeChange,
                    composerImpl, 24624, 1)
                composerImpl.W(false)
            }
            // Example: after a submit, isCodeValid is false. If the view model then reports
            // InvalidCode, the row appears. The first edit that passes the t_2.l check sets
            // isCodeValid true and hides the row again.
            composerImpl.f(1228398141)
            // The error row is shown only until the user enters a new valid code.
            if (isInvalidCode && !isCodeValid.value) {
                val centerVertically = e0.a_2.a_3.l
                val rowArrangement = E.d_2.a
                val rowModifier = androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.e_2.e(baseModifier),
                        A3.e_2.k(2131166044, composerImpl), 0.0f, 0.0f, 0.0f, 14),
                    0.0f, A3.e_2.k(2131166044, composerImpl), 1,
                )
                composerImpl.f(693286680)
                // The error row gets its own policy, key hash, local map and materializer,
                // following the same steps as the column but with C0_2.a and centerVertically.
                val rowPolicy = C0_2.a(rowArrangement, centerVertically, composerImpl)
                composerImpl.f(-1323940314)
                val rowKeyHash = composerImpl.N
                val rowLocalMap = composerImpl.R()
                val rowMaterializer = z_2.c(rowModifier)
                // This is the applier reference captured for the column; it is not read again for
                // the row.
                if (applier == null) {
                    x1_2.b()
                    throw NullPointerException()
                }
                composerImpl.t()
                if (composerImpl.M) {
                    composerImpl.c(nodeFactory)
                } else {
                    composerImpl.B()
                }
                z1_2.a(composerImpl, setMeasurePolicy, rowPolicy)
                z1_2.a(composerImpl, setLocalMap, rowLocalMap)
                if (composerImpl.M || composerImpl.f0() != rowKeyHash) {
                    CompositeKeyHashOutline.update(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                MaterializerOutline.materialize(0, rowMaterializer, d1_2(composerImpl), composerImpl, 2058660585)
                val errorIcon = D0.d_2.a(2131231073, composerImpl)
                // The row's icon is the same drawable resource as the biometrics icon, paired with
                // the error string and its own color resource.
                X_2.a(errorIcon, null, null, null, w0.f_2.a_2.c, 0.0f, null, composerImpl, 24632, 108)
                val errorText = D0.e_2.x(2132017652, composerImpl)
                val errorStyle = composerImpl.s(LocalAppTypography).secondaryText
                val errorColor = D0.b_2.a(2131099712, composerImpl)
                p1_2.b(
                    errorText,
                    androidx.compose.foundation.layout.d_2.j(baseModifier, A3.e_2.k(2131166038, composerImpl), 0.0f,
                        0.0f, 0.0f, 14),
                    errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle,
                    composerImpl, 0, 0, 65528,
                )
                // The row ends with the same D3.e_2.h call and arguments that end the column.
                D3.e_2.h(composerImpl, false, true, false, false)
            }
            composerImpl.W(false)
            val submitFillWidth = androidx.compose.foundation.layout.e_2.e(baseModifier)
            val submitStartPadding = A3.e_2.k(2131166044, composerImpl)
            val submitEndPadding = A3.e_2.k(2131166044, composerImpl)
            val submitButtonModifier = X0_2.a(
                androidx.compose.foundation.layout.d_2.j(submitFillWidth, submitStartPadding,
                    A3.e_2.k(2131166043, composerImpl), submitEndPadding, 0.0f, 8),
                "onboardingEnableBiometrics-button",
            )
            // Example: right after a submit, isCodeValid is false, so submitEnabled is false even
            // though the same text is still in the field. The button stays off until an edit sets
            // the flag again.
            val submitEnabled = !t_2.l(codeState.value) && isCodeValid.value
            val submitButtonColors = R.s_2.a(
                composerImpl.s(LocalAppColors).accent(), backgroundColor,
                composerImpl.s(LocalAppColors).disabledAccent.value.a, 0L, composerImpl, 8,
            )
            val submitButtonShape = K.f_2.a(A3.e_2.k(2131166043, composerImpl))
            x_2.b(
                {
                    // The click repeats the t_2.l check on the current text. It then clears
                    // isCodeValid before sending SubmitCode, which turns the button off and lets
                    // the error row show if the result is InvalidCode.
                    if (!t_2.l(codeState.value)) {
                        isCodeValid.value = false
                        operationsViewModel.onEvent(BiometricsEvent.SubmitCode(codeState.value))
                    }
                },
                submitButtonModifier, submitEnabled, submitButtonShape, submitButtonColors, null, null, null, null,
                OnboardingBiometricsLambdas.confirmCodeButtonContent, composerImpl, 805306368, 480,
            )
            // Skip is composed on both the spinner and field paths, and its click sends
            // OnboardingEvent.Continue to viewModel.
            val skipButtonModifier = X0_2.a(
                androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.e_2.e(baseModifier),
                    A3.e_2.k(2131166044, composerImpl), 0.0f, A3.e_2.k(2131166044, composerImpl),
                    A3.e_2.k(2131166043, composerImpl), 2),
                "onboardingBiometricsSkip-button",
            )
            // Both of the first two colors are backgroundColor, and no shape is passed, unlike the
            // submit and enable buttons.
            val skipButtonColors = R.s_2.a(backgroundColor, backgroundColor, 0L, 0L, composerImpl, 12)
            x_2.b(
                { viewModel.onEvent(OnboardingEvent.Continue) },
                skipButtonModifier, false, null, skipButtonColors, null, null, null, null,
                OnboardingBiometricsLambdas.skipButtonContent, composerImpl, 805306368, 492,
            )
            composerImpl.W(false)
        }
        D3.e_2.h(composerImpl, false, true, false, false)
        // The restart lambda is set only when Y returns a non-null scope. It passes changedFlags
        // or 1 through R8.c_2.e for the rerun.
        val updateScope = composerImpl.Y()
        if (updateScope != null) {
            // Recomposes this screen with the same arguments.
            updateScope.d = { restartComposer: k, _: Int ->
                OnboardingBiometricsContent(operationsViewModel, viewModel, isLoading, restartComposer,
                    R8.c_2.e(changedFlags or 1))
            }
        }
    }
}
