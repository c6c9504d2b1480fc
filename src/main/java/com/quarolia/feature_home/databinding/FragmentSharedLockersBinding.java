/*
 * Gives callers typed references to the views of one inflated layout whose root is a
 * CoordinatorLayout, so each child is found once instead of on every use. inflate builds that view
 * tree without a parent and hands it to bind. bind looks up each required child by resource id in
 * ascending id order, wraps three included subtrees in their own binding classes, and calls the
 * constructor only after every lookup has returned a view. A missing child ends bind with a
 * NullPointerException naming that child's resource, so bind never returns a partly filled
 * binding. getRoot later hands back the same root view that bind was given.
 */
package com.quarolia.feature_home.databinding;

import bindings.LayoutBinding;
import bindings.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.customview.AdvisorView;
import com.quarolia.ui.customview.ProgressButton;
import com.quarolia.ui.customview.SortComponentView;
import com.quarolia.ui.databinding.ComponentStateBinding;
import com.quarolia.ui.databinding.ViewPathComponentBinding;
import com.quarolia.ui.databinding.ViewSelectionComponentBinding;

/**
 * Every field is public, final and assigned exactly once in the constructor; the binding only
 * stores references and does nothing to the views themselves, so reading or changing them is left
 * to the caller.
 */
public final class FragmentSharedLockersBinding implements LayoutBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ProgressButton btnAction;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Held as a plain View: bind applies no cast to this child, so its exact widget type is not
     * checked.
     */
    @NonNull
    public final View divider;
    /**
     * Not a view but a nested binding object that bind builds from an included subtree, as are
     * layoutError and searchComponent.
     */
    @NonNull
    public final ViewSelectionComponentBinding fullscreenComponent;
    @NonNull
    public final ComponentStateBinding layoutError;
    @NonNull
    public final AdvisorView linearLayout;
    @NonNull
    public final CollapsingToolbarLayout materialToolbar;
    @NonNull
    public final RecyclerView recyclerViewItems;
    @NonNull
    public final ViewPathComponentBinding searchComponent;
    @NonNull
    public final MaterialToolbar secondaryToolbar;
    @NonNull
    public final ProgressBar skeletonsContainer;
    @NonNull
    public final SortComponentView sortComponent;
    @NonNull
    public final MaterialToolbar topAppbarLockers;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final MaterialTextView tvSubtitle;
    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Parameters come in a different order from the field declarations, so callers must follow
     * this list and not the field list: the first MaterialTextView becomes tvTitle and the second
     * tvSubtitle, and the last two arguments become secondaryToolbar and the field named
     * materialToolbar, which holds the CollapsingToolbarLayout.
     */
    public FragmentSharedLockersBinding(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull MaterialTextView materialTextView,
            @NonNull ProgressBar progressBar,
            @NonNull ComponentStateBinding componentStateBinding,
            @NonNull MaterialToolbar materialToolbar2,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull ProgressButton progressButton,
            @NonNull ViewPathComponentBinding viewPathComponentBinding,
            @NonNull AdvisorView advisorView,
            @NonNull ViewSelectionComponentBinding viewSelectionComponentBinding,
            @NonNull MaterialTextView materialTextView2,
            @NonNull View view,
            @NonNull SortComponentView sortComponentView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull MaterialToolbar materialToolbar3,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout) {
        // Plain assignments with no checks; the androidx @NonNull annotations are read by tools
        // and do not stop a null from being stored at runtime.
        rootView = coordinatorLayout;
        appBar = appBarLayout;
        tvTitle = materialTextView;
        skeletonsContainer = progressBar;
        layoutError = componentStateBinding;
        topAppbarLockers = materialToolbar2;
        contentLayout = constraintLayout;
        recyclerViewItems = recyclerView;
        btnAction = progressButton;
        searchComponent = viewPathComponentBinding;
        linearLayout = advisorView;
        fullscreenComponent = viewSelectionComponentBinding;
        tvSubtitle = materialTextView2;
        divider = view;
        sortComponent = sortComponentView;
        swiperefreshlayout = swipeRefreshLayout;
        secondaryToolbar = materialToolbar3;
        materialToolbar = collapsingToolbarLayout;
    }

    @NonNull
    public static FragmentSharedLockersBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, LayoutInflater returns the root detached, and
        // layout_ attributes on the root element are not turned into LayoutParams; the caller must
        // add getRoot() to a container itself.
        return bind(layoutInflater.inflate(2131558497, null, false));
    }

    /**
     * Expects the root of this layout; the root is cast to CoordinatorLayout only in the final
     * constructor call, so a root of another type fails with ClassCastException, and only after
     * every child lookup has succeeded.
     */
    @NonNull
    public static FragmentSharedLockersBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; i holds the id of the one that is missing.
        int i = 2131362049;
        // Each lookup result is cast to the widget class the field expects; a view that exists
        // under the id but has another type makes the cast throw ClassCastException instead of
        // reaching the missing-view exception at the end.
        AppBarLayout appBarLayout = (AppBarLayout) ViewLookup.findChildViewById(view, 2131362049);
        if (appBarLayout != null) {
            i = 2131362073;
            // This and the next Barrier lookup are presence checks only: their results are neither
            // stored nor passed to the constructor, yet a missing barrier still ends bind with the
            // missing-view exception.
            if ((Barrier) ViewLookup.findChildViewById(view, 2131362073) != null) {
                i = 2131362087;
                if ((Barrier) ViewLookup.findChildViewById(view, 2131362087) != null) {
                    i = 2131362242;
                    MaterialTextView materialTextView = (MaterialTextView) ViewLookup.findChildViewById(view, 2131362242);
                    if (materialTextView != null) {
                        i = 2131362315;
                        ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(view, 2131362315);
                        if (progressBar != null) {
                            i = 2131362316;
                            View findViewById = ViewLookup.findChildViewById(view, 2131362316);
                            if (findViewById != null) {
                                // The found view is the root of an included layout and is wrapped
                                // by that layout's own binding class; this happens before the
                                // remaining lookups, so if a later child is missing, the nested
                                // binding is built and then dropped with everything else.
                                ComponentStateBinding bind = ComponentStateBinding.bind(findViewById);
                                i = 2131362369;
                                MaterialToolbar materialToolbar2 = (MaterialToolbar) ViewLookup.findChildViewById(view, 2131362369);
                                if (materialToolbar2 != null) {
                                    i = 2131362388;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, 2131362388);
                                    if (constraintLayout != null) {
                                        i = 2131362398;
                                        RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(view, 2131362398);
                                        if (recyclerView != null) {
                                            i = 2131362459;
                                            ProgressButton progressButton = (ProgressButton) ViewLookup.findChildViewById(view, 2131362459);
                                            if (progressButton != null) {
                                                i = 2131362575;
                                                View findViewById2 = ViewLookup.findChildViewById(view, 2131362575);
                                                if (findViewById2 != null) {
                                                    // Same nesting step as for layoutError, here
                                                    // producing the object stored in searchComponent.
                                                    ViewPathComponentBinding bind2 = ViewPathComponentBinding.bind(findViewById2);
                                                    i = 2131362608;
                                                    AdvisorView advisorView = (AdvisorView) ViewLookup.findChildViewById(view, 2131362608);
                                                    if (advisorView != null) {
                                                        i = 2131362676;
                                                        View findViewById3 = ViewLookup.findChildViewById(view, 2131362676);
                                                        if (findViewById3 != null) {
                                                            // Third nested binding; the constructor stores it in
                                                            // fullscreenComponent.
                                                            ViewSelectionComponentBinding bind3 = ViewSelectionComponentBinding.bind(findViewById3);
                                                            i = 2131362711;
                                                            MaterialTextView materialTextView2 = (MaterialTextView) ViewLookup.findChildViewById(view, 2131362711);
                                                            if (materialTextView2 != null) {
                                                                i = 2131362727;
                                                                // Left uncast because the constructor takes it as a
                                                                // plain View for divider.
                                                                View findViewById4 = ViewLookup.findChildViewById(view, 2131362727);
                                                                if (findViewById4 != null) {
                                                                    i = 2131362734;
                                                                    SortComponentView sortComponentView = (SortComponentView) ViewLookup.findChildViewById(view, 2131362734);
                                                                    if (sortComponentView != null) {
                                                                        i = 2131362787;
                                                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewLookup.findChildViewById(view, 2131362787);
                                                                        if (swipeRefreshLayout != null) {
                                                                            i = 2131362844;
                                                                            MaterialToolbar materialToolbar3 = (MaterialToolbar) ViewLookup.findChildViewById(view, 2131362844);
                                                                            if (materialToolbar3 != null) {
                                                                                i = 2131362845;
                                                                                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewLookup.findChildViewById(view, 2131362845);
                                                                                if (collapsingToolbarLayout != null) {
                                                                                    // Reached only when no lookup returned null; the
                                                                                    // arguments follow the constructor's parameter
                                                                                    // order, which is why tvTitle's view comes third and
                                                                                    // the collapsing toolbar last.
                                                                                    return new FragmentSharedLockersBinding((CoordinatorLayout) view, appBarLayout, materialTextView, progressBar, bind, materialToolbar2, constraintLayout, recyclerView, progressButton, bind2, advisorView, bind3, materialTextView2, findViewById4, sortComponentView, swipeRefreshLayout, materialToolbar3, collapsingToolbarLayout);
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
                }
            }
        }
        // Reached as soon as any lookup returns null; i was set just before that lookup, so the
        // message names the first missing child. For example, with the app bar found but the first
        // Barrier missing, i still holds that barrier's id when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the CoordinatorLayout that bind received, which is the view to place in a
        // parent.
        return rootView;
    }
}
