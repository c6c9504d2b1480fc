/*
 * Wraps the ComposeView that forms the whole item_row_compose layout; with no child views to find,
 * bind just rejects null and casts.
 */
package com.quarolia.ui.databinding;

import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import com.quarolia.ui.R;

public final class ItemRowComposeBinding implements OperationsSharedViewModel {
    public final ComposeView rootView;
    public final ComposeView rootViewCopy;

    public ItemRowComposeBinding(ComposeView composeView, ComposeView composeView2) {
        this.rootView = composeView;
        this.rootViewCopy = composeView2;
    }

    public static ItemRowComposeBinding bind(View view) {
        // Null gives a NullPointerException with the message rootView, and a view of another type
        // fails the cast below with a ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ComposeView composeView = (ComposeView) view;
        // One instance is passed twice, so rootView and rootViewCopy can never differ.
        return new ItemRowComposeBinding(composeView, composeView);
    }

    public static ItemRowComposeBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.item_row_compose, null, false));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
