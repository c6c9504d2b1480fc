/*
 * Wraps one inflated layout in an object that holds direct references to its divider, included
 * row, pager, tab strip and toolbar, so callers can reach them without repeated lookups. Callers
 * either call inflate, which creates the layout and hands its root to bind, or call bind on a root
 * they already have. bind confirms every required child exists before the constructor runs, and
 * getRoot returns the root to attach or display.
 */
package com.quarolia.feature_share.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.quarolia.ui.databinding.ItemRowBinding;

public final class FragmentSelreMexBinding implements ViewBinding {
    /**
     * Root of the bound layout. bind casts the view it receives to ConstraintLayout only after
     * every child lookup has succeeded, so a root of another class fails with a ClassCastException
     * rather than with the missing-view message.
     */
    public final ConstraintLayout rootView;

    public final View dividerView;
    /**
     * Binding for the included row subtree, built by ItemRowBinding.bind on the child found under
     * its ID, rather than the raw child view.
     */
    public final ItemRowBinding itemRowBinding;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public FragmentSelreMexBinding(ConstraintLayout rootView, View dividerView, ItemRowBinding itemRowBinding, ViewPager2 pager, TabLayout tabLayout, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.itemRowBinding = itemRowBinding;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Checks six IDs in a fixed order and stops at the first one that is absent. id is reassigned
     * before each lookup, so the thrown exception names exactly the view that failed and later IDs
     * are never examined. The first ID only has to exist; no field keeps the view found under it.
     */
    public static FragmentSelreMexBinding bind(View rootView) {
        int id = 2131362195;
        if (ViewBindings.findChildViewById(rootView, 2131362195) != null) {
            id = 2131362196;
            View dividerView = ViewBindings.findChildViewById(rootView, 2131362196);
            if (dividerView != null) {
                id = 2131362397;
                View itemRowView = ViewBindings.findChildViewById(rootView, 2131362397);
                if (itemRowView != null) {
                    ItemRowBinding itemRowBinding = ItemRowBinding.bind(itemRowView);
                    id = 2131362704;
                    ViewPager2 pager = ViewBindings.findChildViewById(rootView, 2131362704);
                    if (pager != null) {
                        id = 2131362790;
                        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, 2131362790);
                        if (tabLayout != null) {
                            id = 2131362844;
                            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, 2131362844);
                            if (toolbar != null) {
                                return new FragmentSelreMexBinding((ConstraintLayout) rootView, dividerView, itemRowBinding, pager, tabLayout, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID still
        // held in id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root is not attached anywhere and
     * its layout parameters are not resolved against a container. The caller must add getRoot to a
     * parent itself.
     */
    public static FragmentSelreMexBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558493, null, false));
    }
}
