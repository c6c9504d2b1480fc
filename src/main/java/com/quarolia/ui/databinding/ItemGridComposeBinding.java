/*
 * Wraps the single ComposeView at the root of item_grid_compose; no children are looked up, so
 * bind only checks for null and casts.
 */
package com.quarolia.ui.databinding;

import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import com.quarolia.ui.R;

public final class ItemGridComposeBinding implements OperationsSharedViewModel {
    public final ComposeView rootView;
    public final ComposeView rootViewCopy;

    public ItemGridComposeBinding(ComposeView composeView, ComposeView composeView2) {
        this.rootView = composeView;
        this.rootViewCopy = composeView2;
    }

    public static ItemGridComposeBinding bind(View view) {
        // A null view is rejected with the message rootView; any non-null view that is not a
        // ComposeView fails the cast below with a ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ComposeView composeView = (ComposeView) view;
        // Both fields get the same instance, so rootView and rootViewCopy are always one object.
        return new ItemGridComposeBinding(composeView, composeView);
    }

    public static ItemGridComposeBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.item_grid_compose, null, false));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
