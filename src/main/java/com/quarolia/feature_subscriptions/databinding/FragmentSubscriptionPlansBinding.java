/*
 * Binds a screen whose root is a ConstraintLayout by looking up six child ids in order and keeping
 * all six, one of them wrapped in a nested ComponentStateBinding. inflate builds the hierarchy
 * from a layout resource and passes it to bind. bind constructs the binding when every lookup is
 * non-null, and otherwise throws with the resource name of the first missing id. b() returns the
 * root.
 */
package com.quarolia.feature_subscriptions.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.quarolia.ui.customview.ProgressButton;
import com.quarolia.ui.databinding.ComponentStateBinding;

public final class FragmentSubscriptionPlansBinding implements a_2 {
    public final ConstraintLayout rootView;
    public final ProgressButton button;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    /**
     * This is not a view but a binding built from the child found at 2131362234, so that child's
     * own views are reached through it.
     */
    public final ComponentStateBinding state;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;

    public FragmentSubscriptionPlansBinding(ConstraintLayout constraintLayout, ProgressButton progressButton,
                                             ComponentStateBinding componentStateBinding, RecyclerView recyclerView,
                                             ProgressBar progressBar, TabLayout tabLayout, MaterialToolbar materialToolbar) {
        this.rootView = constraintLayout;
        this.button = progressButton;
        this.state = componentStateBinding;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = materialToolbar;
    }

    @Override
    public final View b() {
        return this.rootView;
    }

    public static FragmentSubscriptionPlansBinding bind(View view) {
        int i = 2131362149;
        ProgressButton progressButton = (ProgressButton) b_2.d(view, i);
        if (progressButton != null) {
            i = 2131362234;
            // This child is left untyped because it goes whole to ComponentStateBinding.bind. That
            // call runs before the remaining ids are looked up, so anything it throws escapes
            // before recyclerView, progressBar, tabLayout or toolbar are checked.
            View findChildViewById = b_2.d(view, i);
            if (findChildViewById != null) {
                ComponentStateBinding bind = ComponentStateBinding.bind(findChildViewById);
                i = 2131362581;
                RecyclerView recyclerView = (RecyclerView) b_2.d(view, i);
                if (recyclerView != null) {
                    i = 2131362582;
                    ProgressBar progressBar = (ProgressBar) b_2.d(view, i);
                    if (progressBar != null) {
                        i = 2131362790;
                        TabLayout tabLayout = (TabLayout) b_2.d(view, i);
                        if (tabLayout != null) {
                            i = 2131362844;
                            MaterialToolbar materialToolbar = (MaterialToolbar) b_2.d(view, i);
                            if (materialToolbar != null) {
                                // Arguments follow the constructor order, which differs from the
                                // field declaration order: button, state, recyclerView,
                                // progressBar, tabLayout, toolbar.
                                return new FragmentSubscriptionPlansBinding((ConstraintLayout) view, progressButton,
                                        bind, recyclerView, progressBar, tabLayout, materialToolbar);
                            }
                        }
                    }
                }
            }
        }
        // i holds the last id tried, so the message names the first lookup that returned null. For
        // example, a null recycler lookup leaves i = 2131362581.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentSubscriptionPlansBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558500, null, false));
    }
}
