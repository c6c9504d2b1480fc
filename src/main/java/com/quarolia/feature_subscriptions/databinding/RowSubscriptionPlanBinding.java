/*
 * Binds one row whose root is a CardView. inflate builds it from a layout resource, and bind walks
 * twelve child ids in a fixed order through b_2.d. Six of them are kept as fields, and the other
 * six need only exist. If every lookup is non-null, the root is cast to CardView and the binding
 * is built. The first null stops the walk and throws with that id's resource name. b() returns the
 * CardView.
 */
package com.quarolia.feature_subscriptions.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.customview.PromoTimer;

public final class RowSubscriptionPlanBinding implements a_2 {
    public final CardView rootView;
    public final MaterialTextView badgeText;
    public final MaterialTextView footnoteText;
    public final ConstraintLayout layout;
    public final MaterialRadioButton radioButton;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;

    /**
     * The four MaterialTextView parameters arrive positionally as title, subtitle, footnote and
     * badge, matching ids 2131362795, 2131362800, 2131362818 and 2131362819 in bind. Reordering
     * them still compiles but swaps which text each field points at.
     */
    public RowSubscriptionPlanBinding(CardView cardView, ConstraintLayout constraintLayout,
                                       MaterialRadioButton materialRadioButton, MaterialTextView materialTextView,
                                       MaterialTextView materialTextView2, MaterialTextView materialTextView3,
                                       MaterialTextView materialTextView4) {
        this.rootView = cardView;
        this.layout = constraintLayout;
        this.radioButton = materialRadioButton;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
        this.footnoteText = materialTextView3;
        this.badgeText = materialTextView4;
    }

    @Override
    public final View b() {
        return this.rootView;
    }

    public static RowSubscriptionPlanBinding bind(View view) {
        int i = 2131362065;
        // This is the first of six presence-only checks. The result is cast and null-tested, then
        // dropped, so a layout without this view fails bind even though no field exposes it.
        if (((ShapeableImageView) b_2.d(view, i)) != null) {
            i = 2131362073;
            if (((Barrier) b_2.d(view, i)) != null) {
                i = 2131362145;
                // layout is an inner ConstraintLayout found by id, separate from the CardView that
                // becomes rootView.
                ConstraintLayout constraintLayout = (ConstraintLayout) b_2.d(view, i);
                if (constraintLayout != null) {
                    i = 2131362324;
                    if (((AppCompatImageView) b_2.d(view, i)) != null) {
                        i = 2131362353;
                        if (((ShapeableImageView) b_2.d(view, i)) != null) {
                            i = 2131362604;
                            if (((PromoTimer) b_2.d(view, i)) != null) {
                                i = 2131362674;
                                // Later ids are only reached once this radio button is found, so a
                                // missing radio button reports 2131362674 and leaves the text
                                // views unchecked.
                                MaterialRadioButton materialRadioButton = (MaterialRadioButton) b_2.d(view, i);
                                if (materialRadioButton != null) {
                                    i = 2131362795;
                                    MaterialTextView materialTextView = (MaterialTextView) b_2.d(view, i);
                                    if (materialTextView != null) {
                                        i = 2131362800;
                                        MaterialTextView materialTextView2 = (MaterialTextView) b_2.d(view, i);
                                        if (materialTextView2 != null) {
                                            i = 2131362818;
                                            MaterialTextView materialTextView3 = (MaterialTextView) b_2.d(view, i);
                                            if (materialTextView3 != null) {
                                                i = 2131362819;
                                                MaterialTextView materialTextView4 = (MaterialTextView) b_2.d(view, i);
                                                if (materialTextView4 != null) {
                                                    i = 2131362822;
                                                    // The last id is checked after all kept views are
                                                    // found, so a row missing only this view still
                                                    // throws instead of building a binding.
                                                    if (((MaterialTextView) b_2.d(view, i)) != null) {
                                                        return new RowSubscriptionPlanBinding((CardView) view, constraintLayout,
                                                                materialRadioButton, materialTextView, materialTextView2,
                                                                materialTextView3, materialTextView4);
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
        // i names the failing id. A null at 2131362800, for instance, leaves i = 2131362800, and
        // the message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RowSubscriptionPlanBinding inflate(LayoutInflater layoutInflater) {
        // The row is inflated with no parent and attachToRoot false, so the returned CardView has
        // no parent until the caller adds it somewhere.
        return bind(layoutInflater.inflate(2131558583, null, false));
    }
}
