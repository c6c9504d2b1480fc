/*
 * Binds a sheet whose ConstraintLayout root holds five LinearLayoutCompat rows, a set of
 * MaterialTextView children and a CircularProgressIndicator. bind looks up sixteen ids in a fixed
 * order through b_2.d, keeps fourteen as fields and requires two more only to exist. The first
 * null lookup throws with that id's resource name. inflate builds the hierarchy from a layout
 * resource and passes it to bind, and b() returns the root.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ComponentActionSheetInfoBinding implements a_2 {
    /**
     * Fields follow a per-row pattern that is not uniform. Rows 1, 3 and 4 expose a row, a label
     * and a value. Row 2 exposes label2 and progressIndicator but no value. Row 5 exposes value5
     * but no label.
     */
    public final MaterialTextView label1;
    public final MaterialTextView label2;
    public final MaterialTextView label3;
    public final MaterialTextView label4;
    public final CircularProgressIndicator progressIndicator;
    public final ConstraintLayout rootView;
    public final LinearLayoutCompat row1;
    public final LinearLayoutCompat row2;
    public final LinearLayoutCompat row3;
    public final LinearLayoutCompat row4;
    public final LinearLayoutCompat row5;
    public final MaterialTextView value1;
    public final MaterialTextView value3;
    public final MaterialTextView value4;
    public final MaterialTextView value5;

    /**
     * There are fifteen positional parameters, eight of them MaterialTextView and five
     * LinearLayoutCompat, so the compiler cannot catch a swap within either type. The order runs
     * row, label, value for each row, with progressIndicator after label2 and nothing between row5
     * and value5.
     */
    public ComponentActionSheetInfoBinding(ConstraintLayout constraintLayout,
                                            LinearLayoutCompat linearLayoutCompat,
                                            MaterialTextView materialTextView,
                                            MaterialTextView materialTextView2,
                                            LinearLayoutCompat linearLayoutCompat2,
                                            MaterialTextView materialTextView3,
                                            CircularProgressIndicator circularProgressIndicator,
                                            LinearLayoutCompat linearLayoutCompat3,
                                            MaterialTextView materialTextView4,
                                            MaterialTextView materialTextView5,
                                            LinearLayoutCompat linearLayoutCompat4,
                                            MaterialTextView materialTextView6,
                                            MaterialTextView materialTextView7,
                                            LinearLayoutCompat linearLayoutCompat5,
                                            MaterialTextView materialTextView8) {
        this.rootView = constraintLayout;
        this.row1 = linearLayoutCompat;
        this.label1 = materialTextView;
        this.value1 = materialTextView2;
        this.row2 = linearLayoutCompat2;
        this.label2 = materialTextView3;
        this.progressIndicator = circularProgressIndicator;
        this.row3 = linearLayoutCompat3;
        this.label3 = materialTextView4;
        this.value3 = materialTextView5;
        this.row4 = linearLayoutCompat4;
        this.label4 = materialTextView6;
        this.value4 = materialTextView7;
        this.row5 = linearLayoutCompat5;
        this.value5 = materialTextView8;
    }

    @Override
    public final View b() {
        return this.rootView;
    }

    public static ComponentActionSheetInfoBinding bind(View view) {
        // i tracks the id being looked up, and each non-null result moves it to the next id. A
        // failure at any of the sixteen steps therefore reports its own id.
        int i = 2131361808;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) b_2.d(view, i);
        if (linearLayoutCompat != null) {
            i = 2131361809;
            MaterialTextView materialTextView = (MaterialTextView) b_2.d(view, i);
            if (materialTextView != null) {
                i = 2131361810;
                MaterialTextView materialTextView2 = (MaterialTextView) b_2.d(view, i);
                if (materialTextView2 != null) {
                    i = 2131362166;
                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) b_2.d(view, i);
                    if (linearLayoutCompat2 != null) {
                        i = 2131362167;
                        // 2131362167 is required but discarded. bind then moves to 2131362169 for
                        // label2, so the view at 2131362167 is not reachable from this binding.
                        if (((MaterialTextView) b_2.d(view, i)) != null) {
                            i = 2131362169;
                            // This MaterialTextView becomes label2, the third text argument.
                            MaterialTextView materialTextView3 = (MaterialTextView) b_2.d(view, i);
                            if (materialTextView3 != null) {
                                i = 2131362391;
                                // The progress indicator takes the constructor slot after label2,
                                // where rows 1, 3 and 4 pass their value text.
                                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) b_2.d(view, i);
                                if (circularProgressIndicator != null) {
                                    i = 2131362617;
                                    LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) b_2.d(view, i);
                                    if (linearLayoutCompat3 != null) {
                                        i = 2131362618;
                                        MaterialTextView materialTextView4 = (MaterialTextView) b_2.d(view, i);
                                        if (materialTextView4 != null) {
                                            i = 2131362619;
                                            MaterialTextView materialTextView5 = (MaterialTextView) b_2.d(view, i);
                                            if (materialTextView5 != null) {
                                                i = 2131362717;
                                                // Row 4 repeats the row, label, value pattern with
                                                // three consecutive ids: 2131362717, 2131362718 and
                                                // 2131362719.
                                                LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) b_2.d(view, i);
                                                if (linearLayoutCompat4 != null) {
                                                    i = 2131362718;
                                                    MaterialTextView materialTextView6 = (MaterialTextView) b_2.d(view, i);
                                                    if (materialTextView6 != null) {
                                                        i = 2131362719;
                                                        MaterialTextView materialTextView7 = (MaterialTextView) b_2.d(view, i);
                                                        if (materialTextView7 != null) {
                                                            i = 2131362868;
                                                            LinearLayoutCompat linearLayoutCompat5 = (LinearLayoutCompat) b_2.d(view, i);
                                                            if (linearLayoutCompat5 != null) {
                                                                i = 2131362869;
                                                                // Row 5's check at 2131362869 is presence-only;
                                                                // value5 is taken from 2131362870 next.
                                                                if (((MaterialTextView) b_2.d(view, i)) != null) {
                                                                    i = 2131362870;
                                                                    MaterialTextView materialTextView8 = (MaterialTextView) b_2.d(view, i);
                                                                    if (materialTextView8 != null) {
                                                                        // The root is cast to ConstraintLayout only after
                                                                        // all sixteen lookups succeed, so a wrong root type
                                                                        // surfaces as a ClassCastException, not as a
                                                                        // missing-view message.
                                                                        return new ComponentActionSheetInfoBinding((ConstraintLayout) view, linearLayoutCompat, materialTextView,
                                                                                materialTextView2, linearLayoutCompat2, materialTextView3,
                                                                                circularProgressIndicator, linearLayoutCompat3, materialTextView4,
                                                                                materialTextView5, linearLayoutCompat4, materialTextView6,
                                                                                materialTextView7, linearLayoutCompat5, materialTextView8);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the sixteen null branches. With i = 2131362618, for instance, the
        // message names the resource behind label3's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ComponentActionSheetInfoBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and attachToRoot false, the returned root is unattached, and the caller
        // places it.
        return bind(layoutInflater.inflate(2131558434, null, false));
    }
}
