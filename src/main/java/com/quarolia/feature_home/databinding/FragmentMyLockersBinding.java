/*
 * Binds the lockers list screen into one object holding eighteen view or sub-binding references
 * plus its CoordinatorLayout root. bind walks twenty-two child ids in a fixed order. Six of the
 * found views are handed to another binding's bind, so those sub-layouts are validated in turn,
 * and four of them come back as nested binding objects stored in fields. Any null lookup, or any
 * failure inside a nested bind, stops the walk with a NullPointerException naming the missing
 * view. The result is built only once every check has passed.
 */
package com.quarolia.feature_home.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_home.R;
import com.quarolia.ui.customview.ProgressButton;
import com.quarolia.ui.customview.SortComponentView;
import com.quarolia.ui.databinding.ComponentStateBinding;
import com.quarolia.ui.databinding.ViewLockerIsSharedBinding;
import com.quarolia.ui.databinding.ViewPathComponentBinding;
import com.quarolia.ui.databinding.ViewSelectionComponentBinding;

public final class FragmentMyLockersBinding implements OperationsSharedViewModel {
    public final AppBarLayout appBar;
    /**
     * Nested binding for the view found under R.id.banner. BannerBiometricBinding.bind has already
     * required that view's own four children.
     */
    public final BannerBiometricBinding banner;
    /**
     * Typed only as View: the value comes from R.id.center_guideline and no narrower cast is
     * applied to it.
     */
    public final View centerGuideline;
    /**
     * Filled from R.id.toolbar_layout; the plain toolbar field comes from R.id.toolbar.
     */
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Looked up under a raw numeric id rather than an R.id constant.
     */
    public final ConstraintLayout contentView;
    public final LinearLayout emptyStateContainer;
    public final MaterialTextView emptyStateTitle;
    public final ProgressBar progressBar;
    /**
     * Nested binding for the view under R.id.progress_bar_empty_state. It is a separate view from
     * the ProgressBar held in progressBar.
     */
    public final ComponentStateBinding progressBarEmptyState;
    /**
     * Comes from R.id.progress_bar_top and is typed as MaterialToolbar, the same type as toolbar.
     */
    public final MaterialToolbar progressBarTop;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView rvLockers;
    /**
     * Filled from R.id.secondary_action_btn.
     */
    public final ProgressButton secondaryProgressButton;
    /**
     * Nested ViewPathComponentBinding built from the view under
     * R.id.secondary_top_layout_container.
     */
    public final ViewPathComponentBinding secondaryTopLayoutContainer;
    public final ViewLockerIsSharedBinding sharedInfoContainer;
    public final ViewSelectionComponentBinding sharedSelection;
    public final SortComponentView sortingSettingsView;
    public final MaterialToolbar toolbar;
    public final CoordinatorLayout rootView;

    /**
     * Parameters follow bind's lookup order, not the field declaration order. progressBarTop and
     * toolbar are both MaterialToolbar, so swapping them would still compile and would silently
     * cross the two fields.
     */
    public FragmentMyLockersBinding(CoordinatorLayout rootView, AppBarLayout appBar, BannerBiometricBinding banner, LinearLayout emptyStateContainer, MaterialTextView emptyStateTitle, ProgressBar progressBar, ComponentStateBinding progressBarEmptyState, MaterialToolbar progressBarTop, ConstraintLayout contentView, RecyclerView rvLockers, ProgressButton secondaryProgressButton, ViewPathComponentBinding secondaryTopLayoutContainer, ViewLockerIsSharedBinding sharedInfoContainer, ViewSelectionComponentBinding sharedSelection, View centerGuideline, SortComponentView sortingSettingsView, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.banner = banner;
        this.emptyStateContainer = emptyStateContainer;
        this.emptyStateTitle = emptyStateTitle;
        this.progressBar = progressBar;
        this.progressBarEmptyState = progressBarEmptyState;
        this.progressBarTop = progressBarTop;
        this.contentView = contentView;
        this.rvLockers = rvLockers;
        this.secondaryProgressButton = secondaryProgressButton;
        this.secondaryTopLayoutContainer = secondaryTopLayoutContainer;
        this.sharedInfoContainer = sharedInfoContainer;
        this.sharedSelection = sharedSelection;
        this.centerGuideline = centerGuideline;
        this.sortingSettingsView = sortingSettingsView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override // D2.OperationsSharedViewModel
    public View getRoot() {
        return this.rootView;
    }

    public static FragmentMyLockersBinding bind(View rootView) {
        // Each step reassigns id before its lookup, so on failure id names the outer view that was
        // missing. If a nested bind throws instead, its own message names the inner child, and the
        // error path below is never reached.
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) LockerHandlerImpl.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.banner;
            View banner = LockerHandlerImpl.findChildViewById(rootView, id);
            if (banner != null) {
                // The nested bind runs before any later outer lookup. A banner lacking one of its
                // children therefore throws here, even if later outer views are also missing.
                BannerBiometricBinding bannerBind = BannerBiometricBinding.bind(banner);
                id = R.id.banner_special;
                View bannerSpecial = LockerHandlerImpl.findChildViewById(rootView, id);
                if (bannerSpecial != null) {
                    // The special-offer view is passed through its binding, which throws if any of
                    // its seven children is absent; the returned binding is not stored here.
                    BannerSpecialOfferHomeBinding.bind(bannerSpecial);
                    id = R.id.barrier;
                    // The three barriers must be present for bind to succeed, but none of them is
                    // passed to the constructor.
                    Barrier barrier = (Barrier) LockerHandlerImpl.findChildViewById(rootView, id);
                    if (barrier != null) {
                        id = R.id.barrier2;
                        Barrier barrier2 = (Barrier) LockerHandlerImpl.findChildViewById(rootView, id);
                        if (barrier2 != null) {
                            id = R.id.barrier3;
                            Barrier barrier3 = (Barrier) LockerHandlerImpl.findChildViewById(rootView, id);
                            if (barrier3 != null) {
                                id = R.id.empty_state_container;
                                LinearLayout emptyStateContainer = (LinearLayout) LockerHandlerImpl.findChildViewById(rootView, id);
                                if (emptyStateContainer != null) {
                                    id = R.id.empty_state_title;
                                    MaterialTextView emptyStateTitle = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id);
                                    if (emptyStateTitle != null) {
                                        id = R.id.progressBar;
                                        ProgressBar progressBar = (ProgressBar) LockerHandlerImpl.findChildViewById(rootView, id);
                                        if (progressBar != null) {
                                            id = R.id.progress_bar_empty_state;
                                            View progressBarEmptyState = LockerHandlerImpl.findChildViewById(rootView, id);
                                            if (progressBarEmptyState != null) {
                                                // Bound right after its lookup, so the whole
                                                // empty-state sub-layout is checked before
                                                // progress_bar_top is tried.
                                                ComponentStateBinding progressBarEmptyStateBind = ComponentStateBinding.bind(progressBarEmptyState);
                                                id = R.id.progress_bar_top;
                                                MaterialToolbar progressBarTop = (MaterialToolbar) LockerHandlerImpl.findChildViewById(rootView, id);
                                                if (progressBarTop != null) {
                                                    // A raw numeric id for the view stored as
                                                    // contentView; on failure, getResourceName still
                                                    // turns it into a resource name for the message.
                                                    id = 2131362388;
                                                    ConstraintLayout contentView = (ConstraintLayout) LockerHandlerImpl.findChildViewById(rootView, id);
                                                    if (contentView != null) {
                                                        id = R.id.rv_lockers;
                                                        RecyclerView rvLockers = (RecyclerView) LockerHandlerImpl.findChildViewById(rootView, id);
                                                        if (rvLockers != null) {
                                                            id = R.id.secondary_action_btn;
                                                            ProgressButton secondaryProgressButton = (ProgressButton) LockerHandlerImpl.findChildViewById(rootView, id);
                                                            if (secondaryProgressButton != null) {
                                                                id = R.id.secondary_top_layout_container;
                                                                View secondaryTopLayoutContainer = LockerHandlerImpl.findChildViewById(rootView, id);
                                                                if (secondaryTopLayoutContainer != null) {
                                                                    // These three ui-module sub-layouts are each bound
                                                                    // straight after their lookup, so each is validated
                                                                    // as a whole before the next outer id is tried.
                                                                    ViewPathComponentBinding secondaryTopLayoutContainerBind = ViewPathComponentBinding.bind(secondaryTopLayoutContainer);
                                                                    id = R.id.shared_info_container;
                                                                    View sharedInfoContainer = LockerHandlerImpl.findChildViewById(rootView, id);
                                                                    if (sharedInfoContainer != null) {
                                                                        ViewLockerIsSharedBinding sharedInfoContainerBind = ViewLockerIsSharedBinding.bind(sharedInfoContainer);
                                                                        id = R.id.shared_selection;
                                                                        View sharedSelection = LockerHandlerImpl.findChildViewById(rootView, id);
                                                                        if (sharedSelection != null) {
                                                                            ViewSelectionComponentBinding sharedSelectionBind = ViewSelectionComponentBinding.bind(sharedSelection);
                                                                            id = R.id.center_guideline;
                                                                            View centerGuideline = LockerHandlerImpl.findChildViewById(rootView, id);
                                                                            if (centerGuideline != null) {
                                                                                id = R.id.sortingSettingsView;
                                                                                // The cast to SortComponentView requires that class
                                                                                // to be the view's actual type in the layout; a
                                                                                // mismatch throws ClassCastException rather than the
                                                                                // missing-view error.
                                                                                SortComponentView sortingSettingsView = (SortComponentView) LockerHandlerImpl.findChildViewById(rootView, id);
                                                                                if (sortingSettingsView != null) {
                                                                                    id = R.id.refresh_layout;
                                                                                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) LockerHandlerImpl.findChildViewById(rootView, id);
                                                                                    if (refreshLayout != null) {
                                                                                        id = R.id.toolbar;
                                                                                        MaterialToolbar toolbar = (MaterialToolbar) LockerHandlerImpl.findChildViewById(rootView, id);
                                                                                        if (toolbar != null) {
                                                                                            id = R.id.toolbar_layout;
                                                                                            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) LockerHandlerImpl.findChildViewById(rootView, id);
                                                                                            if (collapsingToolbar != null) {
                                                                                                // Reached only when all twenty-two lookups and all
                                                                                                // six nested binds succeed; the cast also requires
                                                                                                // the root to be a CoordinatorLayout.
                                                                                                return new FragmentMyLockersBinding((CoordinatorLayout) rootView, appBar, bannerBind, emptyStateContainer, emptyStateTitle, progressBar, progressBarEmptyStateBind, progressBarTop, contentView, rvLockers, secondaryProgressButton, secondaryTopLayoutContainerBind, sharedInfoContainerBind, sharedSelectionBind, centerGuideline, sortingSettingsView, refreshLayout, toolbar, collapsingToolbar);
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
                }
            }
        }
        // Worked case: if everything up to rv_lockers is found but rv_lockers is null, id still
        // equals R.id.rv_lockers. The message then ends with that resource's name, and the later
        // views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentMyLockersBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent and attachToRoot false, then runs the full bind chain,
        // so inflate fails the same way bind does.
        return bind(inflater.inflate(R.layout.fragment_my_lockers, null, false));
    }
}
