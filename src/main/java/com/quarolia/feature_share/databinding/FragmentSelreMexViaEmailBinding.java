/*
 * Holds typed references to the views of an email-sharing layout: a send button, a recipient list,
 * an advisor view and an included advice block. bind confirms that each required child exists
 * before building the object. inflate is the shortcut that creates the layout and binds it in one
 * call.
 */
package com.quarolia.feature_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarolia.ui.customview.AdvisorView;
import com.quarolia.ui.customview.ProgressButton;
import com.quarolia.ui.databinding.ViewShareAdviseBinding;

public final class FragmentSelreMexViaEmailBinding implements ViewBinding {
    /**
     * Root view returned by getRoot. bind casts the given view to ConstraintLayout as its last
     * step, after all lookups pass.
     */
    public final ConstraintLayout rootView;

    public final ProgressButton sendButton;
    public final ViewShareAdviseBinding adviseBinding;
    public final RecyclerView recipientList;
    public final AdvisorView advisorView;
    public FragmentSelreMexViaEmailBinding(ConstraintLayout rootView, ProgressButton sendButton, ViewShareAdviseBinding adviseBinding, RecyclerView recipientList, AdvisorView advisorView) {
        this.rootView = rootView;
        this.sendButton = sendButton;
        this.adviseBinding = adviseBinding;
        this.recipientList = recipientList;
        this.advisorView = advisorView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks up six IDs in order and updates id before each lookup, so the exception reports the
     * first one missing. The LinearLayout and TextView lookups are cast only to confirm presence,
     * and nothing keeps them. Once the advice child is found, it is wrapped by
     * ViewShareAdviseBinding.bind before the recipient list and advisor view are looked up.
     */
    public static FragmentSelreMexViaEmailBinding bind(View rootView) {
        int id = 2131362031;
        ProgressButton sendButton = ViewBindings.findChildViewById(rootView, 2131362031);
        if (sendButton != null) {
            id = 2131362435;
            if (((LinearLayout) ViewBindings.findChildViewById(rootView, 2131362435)) != null) {
                id = 2131362579;
                if (((TextView) ViewBindings.findChildViewById(rootView, 2131362579)) != null) {
                    id = 2131362634;
                    View adviseBindingView = ViewBindings.findChildViewById(rootView, 2131362634);
                    if (adviseBindingView != null) {
                        ViewShareAdviseBinding adviseBinding = ViewShareAdviseBinding.bind(adviseBindingView);
                        id = 2131362889;
                        RecyclerView recipientList = ViewBindings.findChildViewById(rootView, 2131362889);
                        if (recipientList != null) {
                            id = 2131362893;
                            AdvisorView advisorView = ViewBindings.findChildViewById(rootView, 2131362893);
                            if (advisorView != null) {
                                return new FragmentSelreMexViaEmailBinding((ConstraintLayout) rootView, sendButton, adviseBinding, recipientList, advisorView);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID whose lookup returned null, because each failing branch exits
        // without assigning it again.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The inflated root is not attached to any parent, because the parent is null. The caller is
     * responsible for placing getRoot into the view hierarchy.
     */
    public static FragmentSelreMexViaEmailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558494, null, false));
    }
}
