/*
 * Binds eight MaterialTextViews, segment1 through segment8, from a ConstraintLayout-rooted layout
 * to final fields. inflate creates the tree with no parent and passes it to bind. bind checks the
 * segments one by one in numeric order, each check nested inside the previous success. It returns
 * a binding only when all eight are found, and otherwise throws NullPointerException naming the
 * first missing ID. The binding holds references only; whatever text the segments show is set by
 * code that holds the binding.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentSubscriptionTimerBinding implements OperationsSharedViewModel {
    public final ConstraintLayout rootView;
    public final MaterialTextView segment1;
    public final MaterialTextView segment2;
    public final MaterialTextView segment3;
    public final MaterialTextView segment4;
    public final MaterialTextView segment5;
    public final MaterialTextView segment6;
    public final MaterialTextView segment7;
    public final MaterialTextView segment8;

    /**
     * All eight segment parameters share one type, so argument order alone decides which view
     * lands in which field. bind passes them in segment order.
     */
    public ComponentSubscriptionTimerBinding(ConstraintLayout rootView, MaterialTextView segment1, MaterialTextView segment2, MaterialTextView segment3, MaterialTextView segment4, MaterialTextView segment5, MaterialTextView segment6, MaterialTextView segment7, MaterialTextView segment8) {
        this.rootView = rootView;
        this.segment1 = segment1;
        this.segment2 = segment2;
        this.segment3 = segment3;
        this.segment4 = segment4;
        this.segment5 = segment5;
        this.segment6 = segment6;
        this.segment7 = segment7;
        this.segment8 = segment8;
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }

    public static ComponentSubscriptionTimerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558443, null, false));
    }

    public static ComponentSubscriptionTimerBinding bind(View rootView) {
        // The checks follow segment numbering. If several segments are missing, only the
        // lowest-numbered one is reported, because the search stops at the first null.
        int id = 2131362678;
        MaterialTextView segment1 = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362678);
        if (segment1 != null) {
            id = 2131362679;
            MaterialTextView segment2 = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362679);
            if (segment2 != null) {
                id = 2131362680;
                MaterialTextView segment3 = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362680);
                if (segment3 != null) {
                    // segment4's ID is not next to segment3's, so the fields rely on explicit
                    // ID-to-field pairs rather than on any pattern in the numbers.
                    id = 2131362833;
                    MaterialTextView segment4 = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362833);
                    if (segment4 != null) {
                        id = 2131362834;
                        MaterialTextView segment5 = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362834);
                        if (segment5 != null) {
                            id = 2131362835;
                            MaterialTextView segment6 = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362835);
                            if (segment6 != null) {
                                id = 2131362836;
                                MaterialTextView segment7 = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362836);
                                if (segment7 != null) {
                                    id = 2131362837;
                                    MaterialTextView segment8 = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362837);
                                    if (segment8 != null) {
                                        // Only reached when all eight lookups succeeded, so every
                                        // segment field is non-null in the returned binding.
                                        return new ComponentSubscriptionTimerBinding((ConstraintLayout) rootView, segment1, segment2, segment3, segment4, segment5, segment6, segment7, segment8);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if segment1 to segment5 are found and segment6 is not, id holds the sixth ID.
        // The message then reads "Missing required view with ID: " followed by that resource's
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
