/*
 * Binds the layout_background_cover_item layout, holding typed references to its image and the
 * card around it under a ConstraintLayout root. inflate creates the root and passes it to bind.
 * bind finds both children by id before building the instance. If either is absent, it throws a
 * NullPointerException naming the id that failed.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class LayoutBackgroundCoverItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backgroundImgView;

    @NonNull
    public final CardView bgCard;

    /**
     * Private, so an instance exists only after bind has found both the image and the card.
     */
    private LayoutBackgroundCoverItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backgroundImgView, @NonNull CardView bgCard) {
        this.rootView = rootView;
        this.backgroundImgView = backgroundImgView;
        this.bgCard = bgCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBackgroundCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the item root detached from any container and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBackgroundCoverItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only, because attachToRoot is false. The explicit
        // addView below attaches when asked.
        View root = inflater.inflate(R.layout.layout_background_cover_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBackgroundCoverItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // The image is checked before the card. If both are missing, the message names
            // backgroundImgView and bgCard is never looked up.
            id = R.id.backgroundImgView;
            AppCompatImageView backgroundImgView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImgView == null) {
                break missingId;
            }

            id = R.id.bgCard;
            CardView bgCard = ViewBindings.findChildViewById(rootView, id);
            if (bgCard == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout.
            return new LayoutBackgroundCoverItemBinding((ConstraintLayout) rootView,
                    backgroundImgView, bgCard);
        }
        // Resolves the failed id to its package:type/entry resource name, which is more readable
        // in a crash report than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
