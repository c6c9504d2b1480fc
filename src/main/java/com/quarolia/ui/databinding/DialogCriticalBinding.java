/*
 * Binds three buttons plus a title and a message from a LinearLayout-rooted layout to final
 * fields. bind checks firstButton, secondButton, message, thirdButton and title in that order. It
 * stops at the first missing view and throws with its resource name. inflate is a shortcut that
 * creates the tree with no parent and then calls bind.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogCriticalBinding implements OperationsSharedViewModel {
    public final MaterialButton firstButton;
    public final MaterialTextView message;
    public final LinearLayout rootView;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialTextView title;

    public DialogCriticalBinding(LinearLayout rootView, MaterialButton firstButton, MaterialButton secondButton, MaterialTextView message, MaterialButton thirdButton, MaterialTextView title) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.message = message;
        this.thirdButton = thirdButton;
        this.title = title;
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogCriticalBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558461, null, false));
    }

    public static DialogCriticalBinding bind(View rootView) {
        // The three buttons come from three separate IDs. Which button is first, second or third
        // depends only on these ID-to-field pairings, not on where the buttons sit in the layout.
        int id = 2131362260;
        MaterialButton firstButton = (MaterialButton) LockerHandlerImpl.findChildView(rootView, 2131362260);
        if (firstButton != null) {
            id = 2131362403;
            MaterialButton secondButton = (MaterialButton) LockerHandlerImpl.findChildView(rootView, 2131362403);
            if (secondButton != null) {
                // The message and title IDs here have the same values that
                // DialogConfirmationBinding and DialogProgressBinding use for their message and
                // title fields.
                id = 2131362436;
                MaterialTextView message = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362436);
                if (message != null) {
                    id = 2131362667;
                    MaterialButton thirdButton = (MaterialButton) LockerHandlerImpl.findChildView(rootView, 2131362667);
                    if (thirdButton != null) {
                        id = 2131362841;
                        MaterialTextView title = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362841);
                        if (title != null) {
                            // The root is cast to LinearLayout. Every field is non-null here,
                            // because each one passed its own null check on the way in.
                            return new DialogCriticalBinding((LinearLayout) rootView, firstButton, secondButton, message, thirdButton, title);
                        }
                    }
                }
            }
        }
        // If, say, the first two buttons are found but message is not, id holds the message ID and
        // the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
