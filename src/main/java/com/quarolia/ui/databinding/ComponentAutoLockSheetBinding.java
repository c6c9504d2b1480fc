/*
 * Binds a sheet whose ConstraintLayout root holds six MaterialTextView children, kept as
 * optionText1 through optionText6. bind looks up their ids in ascending order and stops at the
 * first null with an exception naming that id. Otherwise it casts the root and builds the binding.
 * inflate supplies a freshly inflated, parentless hierarchy, and b() returns the root.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentAutoLockSheetBinding implements a_2 {
    public final MaterialTextView optionText1;
    public final MaterialTextView optionText2;
    public final MaterialTextView optionText3;
    public final MaterialTextView optionText4;
    public final MaterialTextView optionText5;
    public final MaterialTextView optionText6;
    public final ConstraintLayout rootView;

    /**
     * All six text parameters have the same type, so only position maps ids to fields: 2131362163
     * to optionText1, 2131362247 to optionText2, 2131362267 to optionText3, 2131362319 to
     * optionText4, 2131362806 to optionText5 and 2131362831 to optionText6. A swap compiles
     * silently.
     */
    public ComponentAutoLockSheetBinding(ConstraintLayout constraintLayout,
                                          MaterialTextView materialTextView,
                                          MaterialTextView materialTextView2,
                                          MaterialTextView materialTextView3,
                                          MaterialTextView materialTextView4,
                                          MaterialTextView materialTextView5,
                                          MaterialTextView materialTextView6) {
        this.rootView = constraintLayout;
        this.optionText1 = materialTextView;
        this.optionText2 = materialTextView2;
        this.optionText3 = materialTextView3;
        this.optionText4 = materialTextView4;
        this.optionText5 = materialTextView5;
        this.optionText6 = materialTextView6;
    }

    @Override
    public final View b() {
        return this.rootView;
    }

    public static ComponentAutoLockSheetBinding bind(View view) {
        // i tracks the current id so that the exception can name it. For example, a missing
        // optionText4 leaves i = 2131362319, and the last two ids are never tried.
        int i = 2131362163;
        MaterialTextView materialTextView = (MaterialTextView) b_2.d(view, i);
        if (materialTextView != null) {
            i = 2131362247;
            MaterialTextView materialTextView2 = (MaterialTextView) b_2.d(view, i);
            if (materialTextView2 != null) {
                i = 2131362267;
                MaterialTextView materialTextView3 = (MaterialTextView) b_2.d(view, i);
                if (materialTextView3 != null) {
                    i = 2131362319;
                    MaterialTextView materialTextView4 = (MaterialTextView) b_2.d(view, i);
                    if (materialTextView4 != null) {
                        i = 2131362806;
                        MaterialTextView materialTextView5 = (MaterialTextView) b_2.d(view, i);
                        if (materialTextView5 != null) {
                            i = 2131362831;
                            MaterialTextView materialTextView6 = (MaterialTextView) b_2.d(view, i);
                            if (materialTextView6 != null) {
                                return new ComponentAutoLockSheetBinding((ConstraintLayout) view, materialTextView, materialTextView2,
                                        materialTextView3, materialTextView4, materialTextView5, materialTextView6);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the six null branches, with i still set to the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ComponentAutoLockSheetBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558436, null, false));
    }
}
