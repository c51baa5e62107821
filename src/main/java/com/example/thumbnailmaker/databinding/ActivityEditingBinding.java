/*
 * Holds typed references to the editor screen's root and ten child views, found by id. inflate
 * builds the layout and passes its root to bind. bind looks each required child up in a fixed
 * order and fails on the first one absent, naming its id. The fields are final and filled only by
 * the private constructor, which bind calls, so a binding always has every view set.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.example.thumbnailmaker.ui.stickerView.StickerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

/**
 * Binding for R.layout.activity_editing: the editor's top bar, its canvas frame with the StickerView, the layers list and the tool bar.
 */
public final class ActivityEditingBinding implements ViewBinding {
    /**
     * This is the layout root returned by getRoot. The public fields are views beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backBtn;

    @NonNull
    public final AppCompatTextView saveBtn;

    @NonNull
    public final FrameLayout canvasFrame;

    @NonNull
    public final StickerView stickerView;

    @NonNull
    public final RecyclerView layersRecycler;

    @NonNull
    public final AppCompatTextView stickerBtn;

    @NonNull
    public final AppCompatTextView backgroundBtn;

    @NonNull
    public final AppCompatTextView replaceBtn;

    @NonNull
    public final AppCompatTextView removeBgBtn;

    @NonNull
    public final AppCompatTextView layersBtn;

    /**
     * The constructor is private, so instances come only from bind, after each view has been found
     * non-null.
     */
    private ActivityEditingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backBtn,
            @NonNull AppCompatTextView saveBtn,
            @NonNull FrameLayout canvasFrame,
            @NonNull StickerView stickerView,
            @NonNull RecyclerView layersRecycler,
            @NonNull AppCompatTextView stickerBtn,
            @NonNull AppCompatTextView backgroundBtn,
            @NonNull AppCompatTextView replaceBtn,
            @NonNull AppCompatTextView removeBgBtn,
            @NonNull AppCompatTextView layersBtn) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.saveBtn = saveBtn;
        this.canvasFrame = canvasFrame;
        this.stickerView = stickerView;
        this.layersRecycler = layersRecycler;
        this.stickerBtn = stickerBtn;
        this.backgroundBtn = backgroundBtn;
        this.replaceBtn = replaceBtn;
        this.removeBgBtn = removeBgBtn;
        this.layersBtn = layersBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root gets no LayoutParams from a parent and is left unattached.
     */
    @NonNull
    public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false even when it is attached later.
        // Inflating with attach set to true would return the parent, not the layout root that bind
        // must cast. The parent still supplies the LayoutParams. If attachToParent is true and
        // parent is null, the addView call throws.
        View root = inflater.inflate(R.layout.activity_editing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditingBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the first view that is
        // missing.
        int id;
        // If stickerView is absent, the three views before it are found, id becomes
        // R.id.stickerView, the block is left, and the message names that id.
        missingId: {
            id = R.id.backBtn;
            AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            AppCompatTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.canvasFrame;
            FrameLayout canvasFrame = ViewBindings.findChildViewById(rootView, id);
            if (canvasFrame == null) {
                break missingId;
            }

            id = R.id.stickerView;
            StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
            if (stickerView == null) {
                break missingId;
            }

            id = R.id.layersRecycler;
            RecyclerView layersRecycler = ViewBindings.findChildViewById(rootView, id);
            if (layersRecycler == null) {
                break missingId;
            }

            id = R.id.stickerBtn;
            AppCompatTextView stickerBtn = ViewBindings.findChildViewById(rootView, id);
            if (stickerBtn == null) {
                break missingId;
            }

            id = R.id.backgroundBtn;
            AppCompatTextView backgroundBtn = ViewBindings.findChildViewById(rootView, id);
            if (backgroundBtn == null) {
                break missingId;
            }

            id = R.id.replaceBtn;
            AppCompatTextView replaceBtn = ViewBindings.findChildViewById(rootView, id);
            if (replaceBtn == null) {
                break missingId;
            }

            id = R.id.removeBgBtn;
            AppCompatTextView removeBgBtn = ViewBindings.findChildViewById(rootView, id);
            if (removeBgBtn == null) {
                break missingId;
            }

            id = R.id.layersBtn;
            AppCompatTextView layersBtn = ViewBindings.findChildViewById(rootView, id);
            if (layersBtn == null) {
                break missingId;
            }

            // The cast assumes the root of activity_editing is a ConstraintLayout. Any other root
            // throws ClassCastException here.
            return new ActivityEditingBinding((ConstraintLayout) rootView, backBtn, saveBtn, canvasFrame, stickerView, layersRecycler, stickerBtn, backgroundBtn, replaceBtn, removeBgBtn, layersBtn);
        }
        // getResourceName gives the full name, such as
        // "com.example.thumbnailmaker:id/stickerView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
