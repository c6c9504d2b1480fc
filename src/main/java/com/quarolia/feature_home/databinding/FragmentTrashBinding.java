/*
 * Gives callers typed references to the views of a layout rooted at a NestedScrollView, after
 * checking that a fixed set of children exists. inflate builds the tree detached and delegates to
 * bind. bind looks up children one by one in ascending id order, wraps one included subtree in
 * ViewSelectionComponentBinding, and constructs the binding only after the last lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing resource. getRoot returns
 * the root view passed to bind.
 */
package com.quarolia.feature_home.databinding;

import bindings.LayoutBinding;
import bindings.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.databinding.ViewSelectionComponentBinding;

public final class FragmentTrashBinding implements LayoutBinding {
    @NonNull
    public final ViewSelectionComponentBinding actionBar;
    /**
     * A plain View rather than a button type: bind passes the found child through without a cast.
     */
    @NonNull
    public final View btnAction;
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final MaterialToolbar topAppbarTrash;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerViewTrash;
    @NonNull
    public final MaterialTextView tvSubtitle;

    /**
     * Argument order differs from field order: the MaterialTextView goes to tvSubtitle, the
     * selection binding to actionBar and the plain View to btnAction, so callers must follow this
     * list.
     */
    public FragmentTrashBinding(
            @NonNull NestedScrollView nestedScrollView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull MaterialTextView materialTextView,
            @NonNull ViewSelectionComponentBinding viewSelectionComponentBinding,
            @NonNull View view,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull MaterialToolbar materialToolbar,
            @NonNull RecyclerView recyclerView,
            @NonNull ProgressBar progressBar2) {
        rootView = nestedScrollView;
        contentLayout = constraintLayout;
        tvSubtitle = materialTextView;
        actionBar = viewSelectionComponentBinding;
        btnAction = view;
        swiperefreshlayout = swipeRefreshLayout;
        topAppbarTrash = materialToolbar;
        recyclerViewTrash = recyclerView;
        progressBar = progressBar2;
    }

    @NonNull
    public static FragmentTrashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so root layout_ attributes get no LayoutParams
        // and the caller must place getRoot() in a container.
        return bind(layoutInflater.inflate(2131558501, null, false));
    }

    @NonNull
    public static FragmentTrashBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; i holds the id of the one that is missing.
        int i = 2131362073;
        // Six of the lookups in bind only confirm that a child exists: this Barrier, the uncast
        // view below, the image, the next two text views and the Space. Their results are
        // discarded, so removing any of them from the layout breaks bind even though the binding
        // exposes none of them.
        if ((Barrier) ViewLookup.findChildViewById(view, 2131362073) != null) {
            i = 2131362195;
            // Neither cast nor kept; only whether the lookup returns a view matters here.
            if (ViewLookup.findChildViewById(view, 2131362195) != null) {
                i = 2131362222;
                if ((ShapeableImageView) ViewLookup.findChildViewById(view, 2131362222) != null) {
                    i = 2131362226;
                    if ((MaterialTextView) ViewLookup.findChildViewById(view, 2131362226) != null) {
                        i = 2131362227;
                        if ((MaterialTextView) ViewLookup.findChildViewById(view, 2131362227) != null) {
                            i = 2131362228;
                            final ConstraintLayout constraintLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, 2131362228);
                            if (constraintLayout != null) {
                                i = 2131362626;
                                MaterialTextView materialTextView = (MaterialTextView) ViewLookup.findChildViewById(view, 2131362626);
                                if (materialTextView != null) {
                                    i = 2131362676;
                                    View selectionView = ViewLookup.findChildViewById(view, 2131362676);
                                    if (selectionView != null) {
                                        // The included subtree is bound here, before the later
                                        // lookups; if one of those fails, this object is discarded
                                        // along with the rest.
                                        ViewSelectionComponentBinding bind = ViewSelectionComponentBinding.bind(selectionView);
                                        i = 2131362727;
                                        View findViewById = ViewLookup.findChildViewById(view, 2131362727);
                                        if (findViewById != null) {
                                            i = 2131362740;
                                            if ((Space) ViewLookup.findChildViewById(view, 2131362740) != null) {
                                                i = 2131362787;
                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewLookup.findChildViewById(view, 2131362787);
                                                if (swipeRefreshLayout != null) {
                                                    i = 2131362844;
                                                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewLookup.findChildViewById(view, 2131362844);
                                                    if (materialToolbar != null) {
                                                        i = 2131362864;
                                                        RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(view, 2131362864);
                                                        if (recyclerView != null) {
                                                            i = 2131362865;
                                                            ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(view, 2131362865);
                                                            if (progressBar != null) {
                                                                // The root must be a NestedScrollView; this cast
                                                                // runs only after all children are found, so a wrong
                                                                // root type shows up as ClassCastException and not
                                                                // as the missing-view error.
                                                                return new FragmentTrashBinding((NestedScrollView) view, constraintLayout, materialTextView, bind, findViewById, swipeRefreshLayout, materialToolbar, recyclerView, progressBar);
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
        // i names the first child whose lookup returned null. For example, if every view up to the
        // Space is present but the Space is missing, i holds the Space's id when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the NestedScrollView that bind received.
        return rootView;
    }
}
