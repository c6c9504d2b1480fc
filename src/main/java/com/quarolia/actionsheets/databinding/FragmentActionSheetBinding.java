/*
 * Gives typed access to the views of the fragment_action_sheet layout: twenty-two action rows, two
 * text views, two image views, an info sheet and a nested sort-sheet binding, all under a
 * LinearLayout root. inflate builds the layout with no parent and hands it to bind. bind looks up
 * each required child by id in a fixed order and stops at the first one that is missing, throwing
 * an exception that names it. Only when every lookup succeeds does bind pass the found views to
 * the constructor, which just stores them. getRoot then returns the root so a caller can attach
 * it.
 */
package com.quarolia.actionsheets.databinding;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.actionsheets.R;
import com.quarolia.ui.customview.ActionSheetRowView;
import com.quarolia.ui.customview.InfoActionSheet;
import com.quarolia.ui.databinding.ComponentAutoLockSheetBinding;
import com.quarolia.ui.databinding.ComponentSortSheetBinding;

/**
 * Every field is final and is assigned once in the constructor, so a binding never changes which
 * views it points to.
 */
public final class FragmentActionSheetBinding implements ViewBinding {
    /**
     * The fields are declared in name order, not numeric order. The constructor and bind take the
     * rows as 1 to 18, then the text and image views, then 19 to 22. In an instance made by bind,
     * no row is null, because bind null-checks each lookup before constructing.
     */
    public final ActionSheetRowView actionRow1;
    public final ActionSheetRowView actionRow10;
    public final ActionSheetRowView actionRow11;
    public final ActionSheetRowView actionRow12;
    public final ActionSheetRowView actionRow13;
    public final ActionSheetRowView actionRow14;
    public final ActionSheetRowView actionRow15;
    public final ActionSheetRowView actionRow16;
    public final ActionSheetRowView actionRow17;
    public final ActionSheetRowView actionRow18;
    public final ActionSheetRowView actionRow19;
    public final ActionSheetRowView actionRow2;
    public final ActionSheetRowView actionRow20;
    public final ActionSheetRowView actionRow21;
    public final ActionSheetRowView actionRow22;
    public final ActionSheetRowView actionRow3;
    public final ActionSheetRowView actionRow4;
    public final ActionSheetRowView actionRow5;
    public final ActionSheetRowView actionRow6;
    public final ActionSheetRowView actionRow7;
    public final ActionSheetRowView actionRow8;
    public final ActionSheetRowView actionRow9;
    /**
     * Both image views are found after the two text views and before actionRow19.
     */
    public final ShapeableImageView imageView1;
    public final ShapeableImageView imageView2;
    /**
     * The info sheet is looked up only after autoLockSheet and guillotineLine are found, so a
     * layout missing either of those never reaches this lookup.
     */
    public final InfoActionSheet infoSheet;
    /**
     * This is the same View object passed to bind, cast to LinearLayout. It is not looked up by
     * id, so it is the one field with no null check behind it.
     */
    public final LinearLayout rootView;
    /**
     * This nested binding is made from the sortSheet child, and it is created last, inside the
     * constructor call, only after every other required view was found.
     */
    public final ComponentSortSheetBinding sortSheetBinding;
    public final MaterialTextView textView1;
    public final MaterialTextView textView2;

    /**
     * Stores its arguments as given with no checks, so a direct caller could pass null. The
     * parameter order follows bind's lookup order, not field order. Because twenty-two parameters
     * share the type ActionSheetRowView, swapping two of them still compiles but wires the wrong
     * row.
     */
    public FragmentActionSheetBinding(LinearLayout linearLayout, ActionSheetRowView actionSheetRowView,
            ActionSheetRowView actionSheetRowView2, ActionSheetRowView actionSheetRowView3,
            ActionSheetRowView actionSheetRowView4, ActionSheetRowView actionSheetRowView5,
            ActionSheetRowView actionSheetRowView6, ActionSheetRowView actionSheetRowView7,
            ActionSheetRowView actionSheetRowView8, ActionSheetRowView actionSheetRowView9,
            ActionSheetRowView actionSheetRowView10, ActionSheetRowView actionSheetRowView11,
            ActionSheetRowView actionSheetRowView12,
            ActionSheetRowView actionSheetRowView13,
            ActionSheetRowView actionSheetRowView14,
            ActionSheetRowView actionSheetRowView15,
            ActionSheetRowView actionSheetRowView16,
            ActionSheetRowView actionSheetRowView17,
            ActionSheetRowView actionSheetRowView18,
            MaterialTextView materialTextView, MaterialTextView materialTextView2,
            ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2,
            ActionSheetRowView actionSheetRowView19,
            ActionSheetRowView actionSheetRowView20,
            ActionSheetRowView actionSheetRowView21,
            ActionSheetRowView actionSheetRowView22, InfoActionSheet infoActionSheet,
            ComponentSortSheetBinding componentSortSheetBinding) {
        this.rootView = linearLayout;
        this.actionRow1 = actionSheetRowView;
        this.actionRow2 = actionSheetRowView2;
        this.actionRow3 = actionSheetRowView3;
        this.actionRow4 = actionSheetRowView4;
        this.actionRow5 = actionSheetRowView5;
        this.actionRow6 = actionSheetRowView6;
        this.actionRow7 = actionSheetRowView7;
        this.actionRow8 = actionSheetRowView8;
        this.actionRow9 = actionSheetRowView9;
        this.actionRow10 = actionSheetRowView10;
        this.actionRow11 = actionSheetRowView11;
        this.actionRow12 = actionSheetRowView12;
        this.actionRow13 = actionSheetRowView13;
        this.actionRow14 = actionSheetRowView14;
        this.actionRow15 = actionSheetRowView15;
        this.actionRow16 = actionSheetRowView16;
        this.actionRow17 = actionSheetRowView17;
        this.actionRow18 = actionSheetRowView18;
        // Arguments 20 to 23 are the text and image views. That is why actionRow19 arrives as the
        // 24th argument instead of right after actionRow18.
        this.textView1 = materialTextView;
        this.textView2 = materialTextView2;
        this.imageView1 = shapeableImageView;
        this.imageView2 = shapeableImageView2;
        this.actionRow19 = actionSheetRowView19;
        this.actionRow20 = actionSheetRowView20;
        this.actionRow21 = actionSheetRowView21;
        this.actionRow22 = actionSheetRowView22;
        this.infoSheet = infoActionSheet;
        this.sortSheetBinding = componentSortSheetBinding;
    }

    /**
     * Checks every required child of view through a chain of nested null checks. Each lookup runs
     * only after all earlier ones returned non-null, and the binding is built only at the
     * innermost level. Any null result drops out of the nesting to the throw at the end. Besides
     * the views it stores, autoLockSheet and guillotineLine must also exist.
     */
    public static FragmentActionSheetBinding bind(View view) {
        // id always holds the id of the lookup in progress, so the final throw can name the view
        // that failed. For example, if actionRow1 to actionRow5 are found and actionRow6 is not,
        // id was last set to R.id.actionRow6, and the message names that resource.
        int id = R.id.actionRow1;
        // If a child with this id is not an ActionSheetRowView, the cast throws ClassCastException
        // here instead of the missing-view NullPointerException.
        ActionSheetRowView actionSheetRowView = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow1);
        if (actionSheetRowView != null) {
            // id is set before each lookup and never after it, so it always matches the view whose
            // null result ends the chain.
            id = R.id.actionRow2;
            ActionSheetRowView actionSheetRowView2 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow2);
            if (actionSheetRowView2 != null) {
                id = R.id.actionRow3;
                ActionSheetRowView actionSheetRowView3 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow3);
                if (actionSheetRowView3 != null) {
                    id = R.id.actionRow4;
                    ActionSheetRowView actionSheetRowView4 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow4);
                    if (actionSheetRowView4 != null) {
                        id = R.id.actionRow5;
                        ActionSheetRowView actionSheetRowView5 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow5);
                        if (actionSheetRowView5 != null) {
                            id = R.id.actionRow6;
                            ActionSheetRowView actionSheetRowView6 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow6);
                            if (actionSheetRowView6 != null) {
                                id = R.id.actionRow7;
                                ActionSheetRowView actionSheetRowView7 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow7);
                                if (actionSheetRowView7 != null) {
                                    id = R.id.actionRow8;
                                    ActionSheetRowView actionSheetRowView8 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow8);
                                    if (actionSheetRowView8 != null) {
                                        id = R.id.actionRow9;
                                        ActionSheetRowView actionSheetRowView9 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow9);
                                        if (actionSheetRowView9 != null) {
                                            id = R.id.actionRow10;
                                            ActionSheetRowView actionSheetRowView10 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow10);
                                            if (actionSheetRowView10 != null) {
                                                id = R.id.actionRow11;
                                                ActionSheetRowView actionSheetRowView11 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow11);
                                                if (actionSheetRowView11 != null) {
                                                    id = R.id.actionRow12;
                                                    ActionSheetRowView actionSheetRowView12 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow12);
                                                    if (actionSheetRowView12 != null) {
                                                        id = R.id.actionRow13;
                                                        ActionSheetRowView actionSheetRowView13 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow13);
                                                        if (actionSheetRowView13 != null) {
                                                            id = R.id.actionRow14;
                                                            ActionSheetRowView actionSheetRowView14 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow14);
                                                            if (actionSheetRowView14 != null) {
                                                                id = R.id.actionRow15;
                                                                ActionSheetRowView actionSheetRowView15 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow15);
                                                                if (actionSheetRowView15 != null) {
                                                                    id = R.id.actionRow16;
                                                                    ActionSheetRowView actionSheetRowView16 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow16);
                                                                    if (actionSheetRowView16 != null) {
                                                                        id = R.id.actionRow17;
                                                                        ActionSheetRowView actionSheetRowView17 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow17);
                                                                        if (actionSheetRowView17 != null) {
                                                                            id = R.id.actionRow18;
                                                                            ActionSheetRowView actionSheetRowView18 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow18);
                                                                            if (actionSheetRowView18 != null) {
                                                                                // After actionRow18 the sequence moves to the text
                                                                                // views and then the image views before returning to
                                                                                // actionRow19. The constructor arguments follow the
                                                                                // same order.
                                                                                id = R.id.textView1;
                                                                                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView1);
                                                                                if (materialTextView != null) {
                                                                                    id = R.id.textView2;
                                                                                    MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView2);
                                                                                    if (materialTextView2 != null) {
                                                                                        id = R.id.imageView1;
                                                                                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.imageView1);
                                                                                        if (shapeableImageView != null) {
                                                                                            id = R.id.imageView2;
                                                                                            ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.imageView2);
                                                                                            if (shapeableImageView2 != null) {
                                                                                                // Rows 19 to 22 are checked only after both image
                                                                                                // views are found, so a missing imageView1 is the
                                                                                                // one reported even when later rows are missing too.
                                                                                                id = R.id.actionRow19;
                                                                                                ActionSheetRowView actionSheetRowView19 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow19);
                                                                                                if (actionSheetRowView19 != null) {
                                                                                                    id = R.id.actionRow20;
                                                                                                    ActionSheetRowView actionSheetRowView20 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow20);
                                                                                                    if (actionSheetRowView20 != null) {
                                                                                                        id = R.id.actionRow21;
                                                                                                        ActionSheetRowView actionSheetRowView21 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow21);
                                                                                                        if (actionSheetRowView21 != null) {
                                                                                                            id = R.id.actionRow22;
                                                                                                            ActionSheetRowView actionSheetRowView22 = (ActionSheetRowView) ViewBindings.findChildViewById(view, R.id.actionRow22);
                                                                                                            if (actionSheetRowView22 != null) {
                                                                                                                // autoLockSheet is required like the other views,
                                                                                                                // but no field keeps it.
                                                                                                                id = R.id.autoLockSheet;
                                                                                                                View autoLockSheetView = ViewBindings.findChildViewById(view, R.id.autoLockSheet);
                                                                                                                if (autoLockSheetView != null) {
                                                                                                                    ComponentAutoLockSheetBinding.bind(autoLockSheetView);
                                                                                                                    // Only the presence of guillotineLine is checked;
                                                                                                                    // its view is neither cast nor stored, yet a layout
                                                                                                                    // without it still makes bind throw.
                                                                                                                    id = R.id.guillotineLine;
                                                                                                                    if (ViewBindings.findChildViewById(view, R.id.guillotineLine) != null) {
                                                                                                                        id = R.id.infoSheet;
                                                                                                                        InfoActionSheet infoActionSheet = (InfoActionSheet) ViewBindings.findChildViewById(view, R.id.infoSheet);
                                                                                                                        if (infoActionSheet != null) {
                                                                                                                            // The sortSheet child is fetched as a plain View
                                                                                                                            // because it is handed to
                                                                                                                            // ComponentSortSheetBinding.bind instead of being
                                                                                                                            // stored directly.
                                                                                                                            id = R.id.sortSheet;
                                                                                                                            View sortSheetView = ViewBindings.findChildViewById(view, R.id.sortSheet);
                                                                                                                            if (sortSheetView != null) {
                                                                                                                                // Reached only when every lookup above succeeded.
                                                                                                                                // view itself is cast to LinearLayout, so a root of
                                                                                                                                // another type throws ClassCastException. Java
                                                                                                                                // evaluates arguments left to right, so
                                                                                                                                // ComponentSortSheetBinding.bind runs last, after
                                                                                                                                // all the other arguments are ready.
                                                                                                                                return new FragmentActionSheetBinding((LinearLayout) view, actionSheetRowView, actionSheetRowView2, actionSheetRowView3, actionSheetRowView4, actionSheetRowView5, actionSheetRowView6, actionSheetRowView7, actionSheetRowView8, actionSheetRowView9, actionSheetRowView10, actionSheetRowView11, actionSheetRowView12, actionSheetRowView13, actionSheetRowView14, actionSheetRowView15, actionSheetRowView16, actionSheetRowView17, actionSheetRowView18, materialTextView,
                                                                                                                                        materialTextView2,
                                                                                                                                        shapeableImageView,
                                                                                                                                        shapeableImageView2,
                                                                                                                                        actionSheetRowView19, actionSheetRowView20, actionSheetRowView21,
                                                                                                                                        actionSheetRowView22, infoActionSheet,
                                                                                                                                        ComponentSortSheetBinding.bind(
                                                                                                                                                sortSheetView));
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the id last stored into a
        // readable name for the message. Callers that want to handle a missing view must catch
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
     * container itself. bind then checks the new tree, so this call throws if the layout lacks any
     * required view.
     */
    public static FragmentActionSheetBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_action_sheet, null, false));
    }

    /**
     * Returns the LinearLayout given to bind, which is the top of the bound tree and not any
     * looked-up child.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
