/*
 * Binds the activity_premium_wsubs layout to typed fields. The inflate overloads build the view
 * tree from that layout resource, optionally attach it to a parent, and pass the root to bind.
 * bind looks up twenty views by id and stops with an exception at the first one that is absent.
 * The resulting object keeps the root ConstraintLayout plus one final reference per view, so
 * callers read views through fields instead of repeated lookups. Every entry point is static; the
 * private constructor is reached only from bind.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Immutable holder: every field is final and assigned once in the constructor, so a binding never
 * changes which views it points to after bind returns.
 */
public final class ActivityPremiumWsubsBinding implements ViewBinding {
    /**
     * The same View that was passed to bind, narrowed to ConstraintLayout; exposed through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView acBackPremium;

    @NonNull
    public final RelativeLayout acPremiumContinueBtn;

    @NonNull
    public final TextView acPremiumSkipBtn;

    @NonNull
    public final LinearLayout benefitsLayoutForTest;

    @NonNull
    public final LinearLayout check1;

    @NonNull
    public final LinearLayout check2;

    @NonNull
    public final LinearLayout check3;

    @NonNull
    public final LinearLayout check4;

    @NonNull
    public final LinearLayout check5;

    @NonNull
    public final RelativeLayout heading;

    @NonNull
    public final AppCompatImageView ic1;

    @NonNull
    public final AppCompatImageView ic2;

    @NonNull
    public final AppCompatImageView ic3;

    @NonNull
    public final AppCompatImageView ic4;

    @NonNull
    public final AppCompatImageView ic5;

    /**
     * The binding only finds this RecyclerView; nothing here sets an adapter or layout manager, so
     * the caller must configure it before it shows items.
     */
    @NonNull
    public final RecyclerView packagesRecycler;

    @NonNull
    public final TextView premiumBtnText;

    @NonNull
    public final RelativeLayout premiumPackagesLayout;

    @NonNull
    public final TextView recurringText;

    /**
     * Slider widget from the autoimageslider library; like the other views it is only located
     * here, not configured.
     */
    @NonNull
    public final SliderView sliderView;

    /**
     * Private and called only from bind after every lookup has succeeded, so no field is ever
     * null. Several parameters share a type (five LinearLayout checks, five AppCompatImageView
     * icons), so swapping two of them at the call site would still compile and silently bind the
     * wrong views.
     */
    private ActivityPremiumWsubsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView acBackPremium, @NonNull RelativeLayout acPremiumContinueBtn,
            @NonNull TextView acPremiumSkipBtn, @NonNull LinearLayout benefitsLayoutForTest,
            @NonNull LinearLayout check1, @NonNull LinearLayout check2,
            @NonNull LinearLayout check3, @NonNull LinearLayout check4,
            @NonNull LinearLayout check5, @NonNull RelativeLayout heading, @NonNull AppCompatImageView ic1,
            @NonNull AppCompatImageView ic2, @NonNull AppCompatImageView ic3,
            @NonNull AppCompatImageView ic4, @NonNull AppCompatImageView ic5,
            @NonNull RecyclerView packagesRecycler, @NonNull TextView premiumBtnText,
            @NonNull RelativeLayout premiumPackagesLayout, @NonNull TextView recurringText,
            @NonNull SliderView sliderView) {
        this.rootView = rootView;
        this.acBackPremium = acBackPremium;
        this.acPremiumContinueBtn = acPremiumContinueBtn;
        this.acPremiumSkipBtn = acPremiumSkipBtn;
        this.benefitsLayoutForTest = benefitsLayoutForTest;
        this.check1 = check1;
        this.check2 = check2;
        this.check3 = check3;
        this.check4 = check4;
        this.check5 = check5;
        this.heading = heading;
        this.ic1 = ic1;
        this.ic2 = ic2;
        this.ic3 = ic3;
        this.ic4 = ic4;
        this.ic5 = ic5;
        this.packagesRecycler = packagesRecycler;
        this.premiumBtnText = premiumBtnText;
        this.premiumPackagesLayout = premiumPackagesLayout;
        this.recurringText = recurringText;
        this.sliderView = sliderView;
    }

    /**
     * Satisfies the ViewBinding contract by returning the root captured in bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach. Without a parent, the inflater cannot
     * resolve the root element's layout_ attributes, so the root gets default layout params when
     * it is added somewhere later.
     */
    @NonNull
    public static ActivityPremiumWsubsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true requires a non-null parent, because parent.addView is called
     * directly; a null parent then throws NullPointerException.
     */
    @NonNull
    public static ActivityPremiumWsubsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets the inflater create LayoutParams suited to that parent
        // while still returning the layout's own root. With true, the inflater would return the
        // parent instead, and that could not be handed to bind.
        View root = inflater.inflate(R.layout.activity_premium_wsubs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach; the lookups only search the inflated tree, so
        // attaching does not change what they find.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding all twenty ids below it; otherwise the cast at
     * the return throws ClassCastException, or a missing id triggers the exception at the end.
     */
    @NonNull
    public static ActivityPremiumWsubsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup failed and the code after the block can name it.
        int id;
        // Any null lookup breaks out of this block, skipping the return and falling through to the
        // throw. Lookups run in a fixed order, so only the first missing view is reported. For
        // example, if both check3 and ic1 are absent, the message names check3.
        missingId: {
            id = R.id.ac_back_premium;
            ImageView acBackPremium = ViewBindings.findChildViewById(rootView, id);
            if (acBackPremium == null) {
                break missingId;
            }

            id = R.id.ac_premium_continue_btn;
            RelativeLayout acPremiumContinueBtn = ViewBindings.findChildViewById(rootView, id);
            if (acPremiumContinueBtn == null) {
                break missingId;
            }

            id = R.id.ac_premium_skip_btn;
            TextView acPremiumSkipBtn = ViewBindings.findChildViewById(rootView, id);
            if (acPremiumSkipBtn == null) {
                break missingId;
            }

            id = R.id.benefitsLayoutForTest;
            LinearLayout benefitsLayoutForTest = ViewBindings.findChildViewById(rootView, id);
            if (benefitsLayoutForTest == null) {
                break missingId;
            }

            id = R.id.check1;
            LinearLayout check1 = ViewBindings.findChildViewById(rootView, id);
            if (check1 == null) {
                break missingId;
            }

            id = R.id.check2;
            LinearLayout check2 = ViewBindings.findChildViewById(rootView, id);
            if (check2 == null) {
                break missingId;
            }

            id = R.id.check3;
            LinearLayout check3 = ViewBindings.findChildViewById(rootView, id);
            if (check3 == null) {
                break missingId;
            }

            id = R.id.check4;
            LinearLayout check4 = ViewBindings.findChildViewById(rootView, id);
            if (check4 == null) {
                break missingId;
            }

            id = R.id.check5;
            LinearLayout check5 = ViewBindings.findChildViewById(rootView, id);
            if (check5 == null) {
                break missingId;
            }

            id = R.id.heading;
            RelativeLayout heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            id = R.id.ic1;
            AppCompatImageView ic1 = ViewBindings.findChildViewById(rootView, id);
            if (ic1 == null) {
                break missingId;
            }

            id = R.id.ic2;
            AppCompatImageView ic2 = ViewBindings.findChildViewById(rootView, id);
            if (ic2 == null) {
                break missingId;
            }

            id = R.id.ic3;
            AppCompatImageView ic3 = ViewBindings.findChildViewById(rootView, id);
            if (ic3 == null) {
                break missingId;
            }

            id = R.id.ic4;
            AppCompatImageView ic4 = ViewBindings.findChildViewById(rootView, id);
            if (ic4 == null) {
                break missingId;
            }

            id = R.id.ic5;
            AppCompatImageView ic5 = ViewBindings.findChildViewById(rootView, id);
            if (ic5 == null) {
                break missingId;
            }

            id = R.id.packages_recycler;
            RecyclerView packagesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (packagesRecycler == null) {
                break missingId;
            }

            id = R.id.premiumBtnText;
            TextView premiumBtnText = ViewBindings.findChildViewById(rootView, id);
            if (premiumBtnText == null) {
                break missingId;
            }

            id = R.id.premiumPackagesLayout;
            RelativeLayout premiumPackagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (premiumPackagesLayout == null) {
                break missingId;
            }

            id = R.id.recurringText;
            TextView recurringText = ViewBindings.findChildViewById(rootView, id);
            if (recurringText == null) {
                break missingId;
            }

            id = R.id.sliderView;
            SliderView sliderView = ViewBindings.findChildViewById(rootView, id);
            if (sliderView == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned a view.
            return new ActivityPremiumWsubsBinding((ConstraintLayout) rootView, acBackPremium,
                    acPremiumContinueBtn, acPremiumSkipBtn, benefitsLayoutForTest, check1, check2,
                    check3, check4, check5, heading, ic1, ic2, ic3, ic4, ic5, packagesRecycler,
                    premiumBtnText, premiumPackagesLayout, recurringText, sliderView);
        }
        // Turns the failed numeric id into its full resource name so the error message says which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
