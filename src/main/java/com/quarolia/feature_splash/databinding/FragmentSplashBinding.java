/*
 * Wraps a LinearLayout root, either inflated from a layout resource by inflate or passed into
 * bind, and returns it through b(). bind keeps no child views. A null view is rejected with a
 * NullPointerException, and a root of another type fails the cast with a ClassCastException.
 */
package com.quarolia.feature_splash.databinding;

import D2.a_2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public final class FragmentSplashBinding implements a_2 {
    public final LinearLayout rootView;

    public FragmentSplashBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public final View b() {
        return this.rootView;
    }

    public static FragmentSplashBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentSplashBinding((LinearLayout) view);
    }

    public static FragmentSplashBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558499, null, false));
    }
}
