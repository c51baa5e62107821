/*
 * Gives typed access to the erase screen's back button, done button and cut-out image, under a
 * ConstraintLayout root. inflate builds activity_sticker_erase and passes the root to bind. bind
 * finds the three children in that order. It builds the binding only if none is missing, and
 * otherwise throws naming the first missing id.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

/**
 * Binding for R.layout.activity_sticker_erase: back, done and the cut-out image.
 */
public final class ActivityStickerEraseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backBtn;

    @NonNull
    public final AppCompatTextView doneBtn;

    /**
     * eraseImg is an AppCompatImageView. bind finds it with that type, and the field exposes the
     * same type.
     */
    @NonNull
    public final AppCompatImageView eraseImg;

    /**
     * The constructor is reached only from bind, so every field is non-null.
     */
    private ActivityStickerEraseBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backBtn,
            @NonNull AppCompatTextView doneBtn,
            @NonNull AppCompatImageView eraseImg) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.doneBtn = doneBtn;
        this.eraseImg = eraseImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no parent here, so the root stays unattached and has no parent LayoutParams.
     */
    @NonNull
    public static ActivityStickerEraseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStickerEraseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the return value is the layout root that bind casts. If
        // attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_sticker_erase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStickerEraseBinding bind(@NonNull View rootView) {
        // id always holds the id being searched for, so a break leaves the missing view's id in
        // it.
        int id;
        missingId: {
            id = R.id.backBtn;
            AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.doneBtn;
            AppCompatTextView doneBtn = ViewBindings.findChildViewById(rootView, id);
            if (doneBtn == null) {
                break missingId;
            }

            id = R.id.eraseImg;
            AppCompatImageView eraseImg = ViewBindings.findChildViewById(rootView, id);
            if (eraseImg == null) {
                break missingId;
            }

            // The cast requires activity_sticker_erase's root to be a ConstraintLayout. Any other
            // root throws ClassCastException.
            return new ActivityStickerEraseBinding((ConstraintLayout) rootView, backBtn, doneBtn, eraseImg);
        }
        // This is reached only by a break. With doneBtn absent, for example, the message names
        // R.id.doneBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
