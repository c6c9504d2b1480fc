package com.quarolia.android.encrypt.cloud.databinding;

import D2.OperationsSharedViewModel;
import D2.LockerHandlerImpl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.databinding.ComponentNordAccountBinding;
import com.quarolia.ui.databinding.ComponentOrganizationBinding;
import com.quarolia.ui.databinding.ComponentStorageInfoBinding;
import com.quarolia.ui.databinding.ViewLockerLogoBinding;
import com.quarolia.ui.databinding.ViewMoveFileBinding;
import com.quarolia.ui.databinding.ViewSuggestedUpdateBinding;

/**
 * Holds the views of the main activity layout that callers use, plus bindings for the included
 * components that expose their own children. Build it through bind or inflate so every required
 * view has been checked.
 */
public final class ActivityMainBinding implements OperationsSharedViewModel {
    /**
     * The root is the FrameLayout that bind cast from the view it was given, and getRoot returns
     * it.
     */
    public final FrameLayout rootView;
    public final View bottomDivider;
    public final BottomNavigationView bottomNavigation;
    public final DrawerLayout drawerLayout;
    public final MaterialTextView headerLabel;
    public final View headerDivider;
    public final NavigationView navigationView;
    public final ComponentNordAccountBinding nordAccount;
    public final ComponentOrganizationBinding organization;
    public final MaterialTextView primaryLabel;
    public final MaterialTextView secondaryLabel;
    public final MaterialTextView tertiaryLabel;
    public final MaterialTextView footerLabel;
    public final TextInputEditText searchInput;
    public final MaterialTextView statusLabel;
    public final ComponentStorageInfoBinding storageInfo;
    public final ViewSuggestedUpdateBinding suggestedUpdate;
    public final MaterialToolbar toolbar;
    public final MaterialTextView counterLabel;

    /**
     * Takes every view as already looked up and checked. Nothing here tests for null, so calling
     * this directly skips the checks that bind makes.
     */
    public ActivityMainBinding(FrameLayout rootView, View bottomDivider,
                               BottomNavigationView bottomNavigation, DrawerLayout drawerLayout,
                               MaterialTextView headerLabel, View headerDivider, NavigationView navigationView,
                               ComponentNordAccountBinding nordAccount, ComponentOrganizationBinding organization,
                               MaterialTextView primaryLabel, MaterialTextView secondaryLabel, MaterialTextView tertiaryLabel,
                               MaterialTextView footerLabel, TextInputEditText searchInput, MaterialTextView statusLabel,
                               ComponentStorageInfoBinding storageInfo, ViewSuggestedUpdateBinding suggestedUpdate, MaterialToolbar toolbar,
                               MaterialTextView counterLabel){
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.bottomNavigation = bottomNavigation;
        this.drawerLayout = drawerLayout;
        this.headerLabel = headerLabel;
        this.headerDivider = headerDivider;
        this.navigationView = navigationView;
        this.nordAccount = nordAccount;
        this.organization = organization;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.footerLabel = footerLabel;
        this.searchInput = searchInput;
        this.statusLabel = statusLabel;
        this.storageInfo = storageInfo;
        this.suggestedUpdate = suggestedUpdate;
        this.toolbar = toolbar;
        this.counterLabel = counterLabel;
    }

    /**
     * Looks up every required child under rootView in a fixed order and returns a binding only if
     * all of them are present. The first missing view makes it throw, and any lookups after that
     * one are not made.
     */
    public static ActivityMainBinding bind(View rootView){
        // id always holds the id of the view being looked up, so after a failed lookup it names
        // exactly the view that was missing.
        int id = 2131362050;
        View lockerLogoView = LockerHandlerImpl.findChildViewById(rootView, 2131362050);
        if(lockerLogoView != null){
            // Included layouts that are not kept are still bound to check their required children
            ViewLockerLogoBinding.bind(lockerLogoView);
            id = 2131362073;
            // Some views are looked up only to confirm they exist. The result is tested for null
            // and then dropped, so no field keeps a reference to it.
            if((Barrier) LockerHandlerImpl.findChildViewById(rootView, 2131362073) != null){
                id = 2131362081;
                View bottomDivider = LockerHandlerImpl.findChildViewById(rootView, 2131362081);
                if(bottomDivider != null){
                    id = 2131362086;
                    BottomNavigationView bottomNavigation = (BottomNavigationView) LockerHandlerImpl.findChildViewById(rootView, 2131362086);
                    if(bottomNavigation != null){
                        id = 2131362206;
                        DrawerLayout drawerLayout = (DrawerLayout) LockerHandlerImpl.findChildViewById(rootView, 2131362206);
                        if(drawerLayout != null){
                            id = 2131362261;
                            if(LockerHandlerImpl.findChildViewById(rootView, 2131362261) != null){
                                id = 2131362402;
                                MaterialTextView headerLabel = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362402);
                                if(headerLabel != null){
                                    id = 2131362457;
                                    View headerDivider = LockerHandlerImpl.findChildViewById(rootView, 2131362457);
                                    if(headerDivider != null){
                                        id = 2131362461;
                                        View moveFileView = LockerHandlerImpl.findChildViewById(rootView, 2131362461);
                                        if(moveFileView != null){
                                            // Binding an included layout checks its own required
                                            // children. If one of them is missing, that nested
                                            // bind throws before this method reaches its own
                                            // error.
                                            ViewMoveFileBinding.bind(moveFileView);
                                            id = 2131362496;
                                            if((FragmentContainerView) LockerHandlerImpl.findChildViewById(rootView, 2131362496) != null){
                                                id = 2131362498;
                                                NavigationView navigationView = (NavigationView) LockerHandlerImpl.findChildViewById(rootView, 2131362498);
                                                if(navigationView != null){
                                                    id = 2131362514;
                                                    View nordAccountView = LockerHandlerImpl.findChildViewById(rootView, 2131362514);
                                                    if(nordAccountView != null){
                                                        ComponentNordAccountBinding nordAccount = ComponentNordAccountBinding.bind(nordAccountView);
                                                        id = 2131362558;
                                                        View organizationView = LockerHandlerImpl.findChildViewById(rootView, 2131362558);
                                                        if(organizationView != null){
                                                            ComponentOrganizationBinding organization = ComponentOrganizationBinding.bind(organizationView);
                                                            id = 2131362614;
                                                            MaterialTextView primaryLabel = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362614);
                                                            if(primaryLabel != null){
                                                                id = 2131362623;
                                                                MaterialTextView secondaryLabel = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362623);
                                                                if(secondaryLabel != null){
                                                                    id = 2131362624;
                                                                    MaterialTextView tertiaryLabel = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362624);
                                                                    if(tertiaryLabel != null){
                                                                        id = 2131362629;
                                                                        MaterialTextView footerLabel = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362629);
                                                                        if(footerLabel != null){
                                                                            id = 2131362660;
                                                                            TextInputEditText searchInput = (TextInputEditText) LockerHandlerImpl.findChildViewById(rootView, 2131362660);
                                                                            if(searchInput != null){
                                                                                id = 2131362668;
                                                                                if(LockerHandlerImpl.findChildViewById(rootView, 2131362668) != null){
                                                                                    id = 2131362684;
                                                                                    MaterialTextView statusLabel = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362684);
                                                                                    if(statusLabel != null){
                                                                                        id = 2131362743;
                                                                                        View specialOfferView = LockerHandlerImpl.findChildViewById(rootView, 2131362743);
                                                                                        if(specialOfferView != null){
                                                                                            // This included banner is bound only as a check, and
                                                                                            // the binding is thrown away. A missing child inside
                                                                                            // the banner makes its own bind throw, which stops
                                                                                            // this method as well.
                                                                                            BannerSpecialOfferDrawerBinding.bind(specialOfferView);
                                                                                            id = 2131362774;
                                                                                            View storageInfoView = LockerHandlerImpl.findChildViewById(rootView, 2131362774);
                                                                                            if(storageInfoView != null){
                                                                                                ComponentStorageInfoBinding storageInfo = ComponentStorageInfoBinding.bind(storageInfoView);
                                                                                                id = 2131362782;
                                                                                                View suggestedUpdateView = LockerHandlerImpl.findChildViewById(rootView, 2131362782);
                                                                                                if(suggestedUpdateView != null){
                                                                                                    ViewSuggestedUpdateBinding suggestedUpdate = ViewSuggestedUpdateBinding.bind(suggestedUpdateView);
                                                                                                    id = 2131362830;
                                                                                                    if(LockerHandlerImpl.findChildViewById(rootView, 2131362830) != null){
                                                                                                        id = 2131362844;
                                                                                                        MaterialToolbar toolbar = (MaterialToolbar) LockerHandlerImpl.findChildViewById(rootView, 2131362844);
                                                                                                        if(toolbar != null){
                                                                                                            id = 2131362863;
                                                                                                            MaterialTextView counterLabel = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362863);
                                                                                                            if(counterLabel != null){
                                                                                                                // The cast to FrameLayout means bind only works on a
                                                                                                                // view whose root is a FrameLayout. Any other root
                                                                                                                // makes the cast throw ClassCastException.
                                                                                                                return new ActivityMainBinding((FrameLayout) rootView, bottomDivider, bottomNavigation, drawerLayout, headerLabel, headerDivider, navigationView, nordAccount, organization, primaryLabel, secondaryLabel, tertiaryLabel, footerLabel, searchInput, statusLabel, storageInfo, suggestedUpdate, toolbar, counterLabel);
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
        // Reached when any lookup returns null. The message uses the resource name for the last id
        // tried, which makes the missing view easy to find.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates the layout with no parent and does not attach it, then checks it through bind.
     * Attaching the root view is left to the caller.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater){
        return ActivityMainBinding.bind(inflater.inflate(2131558428, null, false));
    }

    @Override
    public final View getRoot(){
        return this.rootView;
    }
}
