/*
 * Binds the three ActionSheetRowView rows of a ConstraintLayout-rooted layout to final fields.
 * inflate creates the tree unattached, with a null parent and attachToRoot false, and passes it to
 * bind. bind checks firstRow, secondRow and thirdRow in that order. It returns a binding only if
 * all three exist, and otherwise throws NullPointerException with the name of the missing ID.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarolia.ui.customview.ActionSheetRowView;

public final class ComponentSortSheetBinding implements OperationsSharedViewModel {
    public final ActionSheetRowView firstRow;
    public final ConstraintLayout rootView;
    public final ActionSheetRowView secondRow;
    public final ActionSheetRowView thirdRow;

    public ComponentSortSheetBinding(ConstraintLayout rootView, ActionSheetRowView firstRow, ActionSheetRowView secondRow, ActionSheetRowView thirdRow) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }

    public static ComponentSortSheetBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is not in any hierarchy yet; whoever calls this
        // must add getRoot() to a container.
        return bind(inflater.inflate(2131558440, null, false));
    }

    public static ComponentSortSheetBinding bind(View rootView) {
        int id = 2131362169;
        ActionSheetRowView firstRow = (ActionSheetRowView) LockerHandlerImpl.findChildView(rootView, 2131362169);
        if (firstRow != null) {
            id = 2131362719;
            ActionSheetRowView secondRow = (ActionSheetRowView) LockerHandlerImpl.findChildView(rootView, 2131362719);
            if (secondRow != null) {
                id = 2131362841;
                ActionSheetRowView thirdRow = (ActionSheetRowView) LockerHandlerImpl.findChildView(rootView, 2131362841);
                if (thirdRow != null) {
                    // The cast assumes the layout's root is a ConstraintLayout. Any other root
                    // type fails here with ClassCastException, not with the missing-view error.
                    return new ComponentSortSheetBinding((ConstraintLayout) rootView, firstRow, secondRow, thirdRow);
                }
            }
        }
        // Reached only when one of the three lookups returned null. If firstRow and secondRow are
        // found but thirdRow is not, id holds the third ID and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
