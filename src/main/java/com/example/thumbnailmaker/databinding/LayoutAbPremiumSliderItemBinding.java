/*
 * Binds the layout_ab_premium_slider_item layout and keeps a typed reference to its single image
 * view under a ConstraintLayout root. Each inflate path ends in bind, which finds the image and
 * builds the binding. If the image is absent, bind throws with its id instead.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class LayoutAbPremiumSliderItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView premiumSliderImg;

    /**
     * Private; only bind creates instances, after premiumSliderImg has been found non-null.
     */
    private LayoutAbPremiumSliderItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView premiumSliderImg) {
        this.rootView = rootView;
        this.premiumSliderImg = premiumSliderImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAbPremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root comes back standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAbPremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root the parent's layout params without
        // adding it. The conditional addView below does the attaching.
        View root = inflater.inflate(R.layout.layout_ab_premium_slider_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAbPremiumSliderItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.premiumSliderImg;
            // The image is located by id anywhere below rootView. The root itself is not matched,
            // because the search starts at its children.
            AppCompatImageView premiumSliderImg = ViewBindings.findChildViewById(rootView, id);
            if (premiumSliderImg == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new LayoutAbPremiumSliderItemBinding((ConstraintLayout) rootView,
                    premiumSliderImg);
        }
        // id is the only lookup value, so the message always names premiumSliderImg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
