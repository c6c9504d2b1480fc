/*
 * Binds the trash search screen to typed references through the LayoutBinding contract from the
 * bindings package, using ViewLookup for each lookup. bind looks up ten children in order and
 * turns the first null into a NullPointerException with that view's resource name. It stores nine
 * of them with the ConstraintLayout root. Several fields are named after their role rather than
 * their layout id, so check the id behind each field before renaming either side.
 */
package com.quarolia.feature_home.databinding;

import bindings.LayoutBinding;
import bindings.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_home.R;

public final class FragmentSearchTrashBinding implements LayoutBinding {
    /**
     * Filled from R.id.second_info.
     */
    public final MaterialTextView emptyText;
    /**
     * Filled from R.id.search_empty_state.
     */
    public final ShapeableImageView image;
    public final CircularProgressIndicator progressIndicator;
    /**
     * Filled from R.id.rv_lockers, the same id name FragmentMyLockersBinding uses for its list.
     */
    public final RecyclerView recyclerView;
    public final TextInputEditText searchInput;
    /**
     * A ConstraintLayout Group applies visibility changes to all the views it references. Through
     * this field and trashItemsGroup, callers can switch whole blocks of the screen at once.
     */
    public final Group secondaryGroup;
    /**
     * Filled from R.id.first_info.
     */
    public final MaterialTextView textView;
    public final MaterialToolbar toolbar;
    public final Group trashItemsGroup;
    public final ConstraintLayout rootView;

    /**
     * Arguments follow bind's lookup order. The two Group parameters and the two MaterialTextView
     * parameters can be swapped without a compile error, so keep the positions aligned with bind.
     */
    public FragmentSearchTrashBinding(ConstraintLayout rootView, Group trashItemsGroup, RecyclerView recyclerView, MaterialTextView textView, Group secondaryGroup, CircularProgressIndicator progressIndicator, MaterialTextView emptyText, TextInputEditText searchInput, ShapeableImageView image, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.trashItemsGroup = trashItemsGroup;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.secondaryGroup = secondaryGroup;
        this.progressIndicator = progressIndicator;
        this.emptyText = emptyText;
        this.searchInput = searchInput;
        this.image = image;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static FragmentSearchTrashBinding bind(View rootView) {
        int id = R.id.trash_items_group;
        // trash_items_group is checked first, so a layout missing it fails before any other view
        // is looked up.
        Group trashItemsGroup = (Group) ViewLookup.findChildViewById(rootView, id);
        if (trashItemsGroup != null) {
            id = R.id.rv_lockers;
            RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.first_info;
                MaterialTextView textView = (MaterialTextView) ViewLookup.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.secondaryGroup;
                    Group secondaryGroup = (Group) ViewLookup.findChildViewById(rootView, id);
                    if (secondaryGroup != null) {
                        id = R.id.progress_indicator;
                        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewLookup.findChildViewById(rootView, id);
                        if (progressIndicator != null) {
                            id = R.id.second_info;
                            MaterialTextView emptyText = (MaterialTextView) ViewLookup.findChildViewById(rootView, id);
                            if (emptyText != null) {
                                id = R.id.searchInput;
                                TextInputEditText searchInput = (TextInputEditText) ViewLookup.findChildViewById(rootView, id);
                                if (searchInput != null) {
                                    id = R.id.search_empty_state;
                                    ShapeableImageView image = (ShapeableImageView) ViewLookup.findChildViewById(rootView, id);
                                    if (image != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewLookup.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            id = R.id.tv_cancel;
                                            // tv_cancel must exist for bind to return, but the
                                            // constructor has no parameter for it.
                                            MaterialTextView cancel = (MaterialTextView) ViewLookup.findChildViewById(rootView, id);
                                            if (cancel != null) {
                                                return new FragmentSearchTrashBinding((ConstraintLayout) rootView, trashItemsGroup, recyclerView, textView, secondaryGroup, progressIndicator, emptyText, searchInput, image, toolbar);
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
        // Worked case: if every view through searchInput is found but search_empty_state is null,
        // id equals R.id.search_empty_state and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentSearchTrashBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent and attachToRoot false, then binds, so a missing view
        // surfaces at inflate time.
        return bind(inflater.inflate(R.layout.fragment_search_trash, null, false));
    }
}
