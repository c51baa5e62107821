/*
 * Binds the activity_saving layout to fourteen typed view fields. Inflation produces the view
 * tree, optionally adds it to a parent, and passes it to bind. bind resolves each id in turn and
 * either returns a fully populated binding or throws naming the first view it could not find.
 * Callers then reach views through the public final fields and the root through getRoot.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

/**
 * Each field is final and set only by the private constructor, so a binding always refers to the
 * views found during its one bind call.
 */
public final class ActivitySavingBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView backBtn;

    @NonNull
    public final LinearLayout draftsBtn;

    @NonNull
    public final RelativeLayout headingLayout;

    @NonNull
    public final LinearLayout homeBtn;

    @NonNull
    public final AppCompatImageButton proCrownIc;

    @NonNull
    public final LinearLayout rateUsBtn;

    @NonNull
    public final AppCompatButton saveHigh;

    @NonNull
    public final AppCompatButton saveLow;

    @NonNull
    public final LinearLayout savingBtnsLayout;

    @NonNull
    public final AppCompatImageView savingImg;

    @NonNull
    public final RelativeLayout savingLayout;

    @NonNull
    public final AppCompatImageView sdf;

    @NonNull
    public final LinearLayout shareBtn;

    @NonNull
    public final LinearLayout watermarkSaveActivity;

    private ActivitySavingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView backBtn,
            @NonNull LinearLayout draftsBtn, @NonNull RelativeLayout headingLayout,
            @NonNull LinearLayout homeBtn, @NonNull AppCompatImageButton proCrownIc,
            @NonNull LinearLayout rateUsBtn, @NonNull AppCompatButton saveHigh,
            @NonNull AppCompatButton saveLow, @NonNull LinearLayout savingBtnsLayout,
            @NonNull AppCompatImageView savingImg, @NonNull RelativeLayout savingLayout,
            @NonNull AppCompatImageView sdf, @NonNull LinearLayout shareBtn,
            @NonNull LinearLayout watermarkSaveActivity) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.draftsBtn = draftsBtn;
        this.headingLayout = headingLayout;
        this.homeBtn = homeBtn;
        this.proCrownIc = proCrownIc;
        this.rateUsBtn = rateUsBtn;
        this.saveHigh = saveHigh;
        this.saveLow = saveLow;
        this.savingBtnsLayout = savingBtnsLayout;
        this.savingImg = savingImg;
        this.savingLayout = savingLayout;
        this.sdf = sdf;
        this.shareBtn = shareBtn;
        this.watermarkSaveActivity = watermarkSaveActivity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach; the root's layout_
     * attributes are then not applied, because there is no parent to interpret them.
     */
    @NonNull
    public static ActivitySavingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySavingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is supplied only so suitable LayoutParams are generated; attaching is done by
        // hand so that the value returned is the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_saving, parent, false);
        // A true flag with a null parent makes this addView call throw NullPointerException, so a
        // parent is required whenever attaching is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a ConstraintLayout root containing every id below; a different root type fails at
     * the cast in the return, and an absent id fails at the throw after the block.
     */
    @NonNull
    public static ActivitySavingBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the id of the failing lookup survives the break and
        // can be reported.
        int id;
        // A null result from any lookup breaks out here and skips the return. Because the checks
        // run top to bottom, if both saveLow and shareBtn are missing, only saveLow is reported.
        missingId: {
            id = R.id.backBtn;
            CardView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.draftsBtn;
            LinearLayout draftsBtn = ViewBindings.findChildViewById(rootView, id);
            if (draftsBtn == null) {
                break missingId;
            }

            id = R.id.headingLayout;
            RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
            if (headingLayout == null) {
                break missingId;
            }

            id = R.id.homeBtn;
            LinearLayout homeBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeBtn == null) {
                break missingId;
            }

            id = R.id.pro_crown_ic;
            AppCompatImageButton proCrownIc = ViewBindings.findChildViewById(rootView, id);
            if (proCrownIc == null) {
                break missingId;
            }

            id = R.id.rateUsBtn;
            LinearLayout rateUsBtn = ViewBindings.findChildViewById(rootView, id);
            if (rateUsBtn == null) {
                break missingId;
            }

            id = R.id.saveHigh;
            AppCompatButton saveHigh = ViewBindings.findChildViewById(rootView, id);
            if (saveHigh == null) {
                break missingId;
            }

            id = R.id.saveLow;
            AppCompatButton saveLow = ViewBindings.findChildViewById(rootView, id);
            if (saveLow == null) {
                break missingId;
            }

            id = R.id.savingBtnsLayout;
            LinearLayout savingBtnsLayout = ViewBindings.findChildViewById(rootView, id);
            if (savingBtnsLayout == null) {
                break missingId;
            }

            id = R.id.savingImg;
            AppCompatImageView savingImg = ViewBindings.findChildViewById(rootView, id);
            if (savingImg == null) {
                break missingId;
            }

            id = R.id.savingLayout;
            RelativeLayout savingLayout = ViewBindings.findChildViewById(rootView, id);
            if (savingLayout == null) {
                break missingId;
            }

            id = R.id.sdf;
            AppCompatImageView sdf = ViewBindings.findChildViewById(rootView, id);
            if (sdf == null) {
                break missingId;
            }

            id = R.id.shareBtn;
            LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.watermarkSaveActivity;
            LinearLayout watermarkSaveActivity = ViewBindings.findChildViewById(rootView, id);
            if (watermarkSaveActivity == null) {
                break missingId;
            }

            // Executed only when all fourteen lookups found their view.
            return new ActivitySavingBinding((ConstraintLayout) rootView, backBtn, draftsBtn,
                    headingLayout, homeBtn, proCrownIc, rateUsBtn, saveHigh, saveLow,
                    savingBtnsLayout, savingImg, savingLayout, sdf, shareBtn, watermarkSaveActivity
            );
        }
        // Converts the numeric id into its resource name for the error message; the exception is
        // unchecked, so callers of bind and inflate are not forced to catch it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
