/*
 * Binds an add-user layout with a title, a search input, a suggestion list, a submit button, a
 * recipient list, an empty-state text and a toolbar. bind verifies nine IDs in a set order,
 * storing seven and checking two only for presence, then hands the stored views to the
 * constructor. inflate produces a detached layout and passes it to bind. getRoot returns the
 * ConstraintLayout root that bind cast last.
 */
package com.quarolia.feature_share.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.customview.ProgressButton;

public final class FragmentShareAddUserBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialTextView titleText;
    public final TextInputEditText searchInput;
    public final RecyclerView suggestionList;
    public final ProgressButton submitButton;
    public final RecyclerView recipientList;
    public final MaterialTextView emptyText;
    public final MaterialToolbar toolbar;
    /**
     * suggestionList and recipientList are both RecyclerView, and titleText and emptyText are both
     * MaterialTextView. Parameter order is what keeps each pair apart, and a swapped call still
     * compiles, so keep the order in step with the call at the end of bind.
     */
    public FragmentShareAddUserBinding(ConstraintLayout rootView, MaterialTextView titleText, TextInputEditText searchInput, RecyclerView suggestionList, ProgressButton submitButton, RecyclerView recipientList, MaterialTextView emptyText, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.suggestionList = suggestionList;
        this.submitButton = submitButton;
        this.recipientList = recipientList;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * id is assigned before every lookup, so when one returns null the exception names that ID.
     * For example, if the search input is absent, id holds the value set just before its lookup,
     * and the suggestion list and everything after it are never checked.
     */
    public static FragmentShareAddUserBinding bind(View rootView) {
        int id = 2131362069;
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, 2131362069);
        if (titleText != null) {
            id = 2131362195;
            // Presence check only. The view under this ID is neither cast nor stored.
            if (ViewBindings.findChildViewById(rootView, 2131362195) != null) {
                id = 2131362218;
                TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, 2131362218);
                if (searchInput != null) {
                    id = 2131362219;
                    RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, 2131362219);
                    if (suggestionList != null) {
                        id = 2131362689;
                        ProgressButton submitButton = ViewBindings.findChildViewById(rootView, 2131362689);
                        if (submitButton != null) {
                            id = 2131362784;
                            RecyclerView recipientList = ViewBindings.findChildViewById(rootView, 2131362784);
                            if (recipientList != null) {
                                id = 2131362785;
                                MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, 2131362785);
                                if (emptyText != null) {
                                    id = 2131362842;
                                    // Another presence-only check. The MaterialTextView cast still
                                    // throws ClassCastException if a view of another class holds
                                    // this ID.
                                    if (((MaterialTextView) ViewBindings.findChildViewById(rootView, 2131362842)) != null) {
                                        id = 2131362844;
                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, 2131362844);
                                        if (toolbar != null) {
                                            // Reached only after all nine lookups pass. The root
                                            // is cast to ConstraintLayout at this point and
                                            // nowhere earlier.
                                            return new FragmentShareAddUserBinding((ConstraintLayout) rootView, titleText, searchInput, suggestionList, submitButton, recipientList, emptyText, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing numeric ID to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Uses a null parent and attachToRoot false, so the returned binding's root is not in any
     * hierarchy until the caller adds it.
     */
    public static FragmentShareAddUserBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558491, null, false));
    }
}
