/*
 * Binds the shared screen: a CoordinatorLayout holding an app bar, a collapsing toolbar layout, a
 * tab strip, a ComposeView and a fragment container. bind requires six children in order and keeps
 * four of them plus the root. The app bar and collapsing layout only need to exist. Its lookup
 * sequence matches FragmentGroupsMvpBinding's for the app bar, the ComposeView literal, the
 * toolbar and toolbar_layout ids.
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
import com.google.android.material.tabs.TabLayout;
import com.quarolia.feature_home.R;

public final class FragmentSharedBinding implements OperationsSharedViewModel {
    public final FragmentContainerView fragmentContainer;
    /**
     * A ComposeView looked up under the same numeric id as the composeView in
     * FragmentGroupsMvpBinding.
     */
    public final ComposeView hideMfaWarningStub;
    public final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;
    /**
     * A TabLayout taken from a raw numeric id. The CollapsingToolbarLayout under
     * R.id.toolbar_layout is a different view and is not stored.
     */
    public final TabLayout toolbarLayout;

    public FragmentSharedBinding(CoordinatorLayout rootView, ComposeView hideMfaWarningStub, FragmentContainerView fragmentContainer, TabLayout toolbarLayout, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.hideMfaWarningStub = hideMfaWarningStub;
        this.fragmentContainer = fragmentContainer;
        this.toolbarLayout = toolbarLayout;
        this.toolbar = toolbar;
    }

    @Override // D2.OperationsSharedViewModel
    public View getRoot() {
        return this.rootView;
    }

    public static FragmentSharedBinding bind(View rootView) {
        int id = R.id.app_bar;
        if (((AppBarLayout) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
            id = 2131362063;
            ComposeView hideMfaWarningStub = (ComposeView) LockerHandlerImpl.findChildViewById(rootView, id);
            if (hideMfaWarningStub != null) {
                id = R.id.fragment_container;
                FragmentContainerView fragmentContainer = (FragmentContainerView) LockerHandlerImpl.findChildViewById(rootView, id);
                if (fragmentContainer != null) {
                    // Like the other literals here, this id still resolves to a resource name in
                    // the error message if the lookup fails.
                    id = 2131362790;
                    TabLayout toolbarLayout = (TabLayout) LockerHandlerImpl.findChildViewById(rootView, id);
                    if (toolbarLayout != null) {
                        id = R.id.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) LockerHandlerImpl.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = R.id.toolbar_layout;
                            if (((CollapsingToolbarLayout) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
                                // Reached only after all six lookups succeed; the cast requires
                                // the layout root to be a CoordinatorLayout.
                                return new FragmentSharedBinding((CoordinatorLayout) rootView, hideMfaWarningStub, fragmentContainer, toolbarLayout, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // id holds the failing lookup's id; for example, a missing fragment_container yields a
        // message ending in that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentSharedBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller attaches the returned root itself.
        return bind(inflater.inflate(R.layout.fragment_shared, null, false));
    }
}
