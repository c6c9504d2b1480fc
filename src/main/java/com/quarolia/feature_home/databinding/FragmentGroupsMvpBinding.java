/*
 * Binds the groups screen layout: a CoordinatorLayout root holding an app bar, a collapsing
 * toolbar layout, a ComposeView and a fragment container. bind checks five children in order and
 * stores only the ComposeView and the toolbar. The app bar, fragment container and collapsing
 * layout must exist but are not kept. Any null lookup ends the chain with a NullPointerException
 * naming that view's resource.
 */
package com.quarolia.feature_home.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.quarolia.feature_home.R;

public final class FragmentGroupsMvpBinding implements OperationsSharedViewModel {
    public final ComposeView composeView;
    public final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;

    public FragmentGroupsMvpBinding(CoordinatorLayout rootView, ComposeView composeView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.toolbar = toolbar;
    }

    @Override // D2.OperationsSharedViewModel
    public View getRoot() {
        return this.rootView;
    }

    public static FragmentGroupsMvpBinding bind(View rootView) {
        int id = R.id.app_bar;
        if (((AppBarLayout) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
            // A raw numeric id is used here instead of an R.id constant; FragmentSharedBinding
            // looks up its ComposeView under the same literal.
            id = 2131362063;
            ComposeView composeView = (ComposeView) LockerHandlerImpl.findChildViewById(rootView, id);
            if (composeView != null) {
                id = R.id.fragment_recycler_view;
                if (((FragmentContainerView) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) LockerHandlerImpl.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = R.id.toolbar_layout;
                        if (((CollapsingToolbarLayout) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
                            // All five lookups returned non-null to get here, and the root must be
                            // a CoordinatorLayout for the cast to succeed.
                            return new FragmentGroupsMvpBinding((CoordinatorLayout) rootView, composeView, toolbar);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentGroupsMvpBinding inflate(LayoutInflater inflater) {
        // The root is inflated detached, with no parent, so the caller attaches getRoot to a
        // container.
        return bind(inflater.inflate(R.layout.fragment_groups_mvp, null, false));
    }
}
