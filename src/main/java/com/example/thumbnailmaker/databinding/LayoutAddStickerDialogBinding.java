/*
 * Binds the layout_add_sticker_dialog layout: a loading indicator, an import button, a card at the
 * top, and a tab layout paired with a view pager, all under a ConstraintLayout root. The inflate
 * overloads create the tree and delegate to bind. bind looks up the five children in a fixed order
 * and builds the binding only if all exist. Otherwise it throws, naming the first missing id.
 * Callers then reach each widget through the public fields for the lifetime of that view tree.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.thumbnailmaker.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutAddStickerDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout backgroundLoadingIndicator;

    @NonNull
    public final AppCompatTextView importBtnStickers;

    @NonNull
    public final CardView lineOnTop;

    @NonNull
    public final TabLayout stickersTabLayout;

    @NonNull
    public final ViewPager stickersViewPager;

    private LayoutAddStickerDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout backgroundLoadingIndicator,
            @NonNull AppCompatTextView importBtnStickers, @NonNull CardView lineOnTop,
            @NonNull TabLayout stickersTabLayout, @NonNull ViewPager stickersViewPager) {
        this.rootView = rootView;
        this.backgroundLoadingIndicator = backgroundLoadingIndicator;
        this.importBtnStickers = importBtnStickers;
        this.lineOnTop = lineOnTop;
        this.stickersTabLayout = stickersTabLayout;
        this.stickersViewPager = stickersViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddStickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is not attached and gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddStickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is this layout's root. Attachment, if
        // requested, happens below.
        View root = inflater.inflate(R.layout.layout_add_sticker_dialog, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddStickerDialogBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // Lookups run in this order, and the first null ends them. For example, if lineOnTop
            // and stickersViewPager are both absent, only lineOnTop is reported, because it is
            // checked third and the pager fifth.
            id = R.id.backgroundLoadingIndicator;
            LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLoadingIndicator == null) {
                break missingId;
            }

            id = R.id.importBtnStickers;
            AppCompatTextView importBtnStickers = ViewBindings.findChildViewById(rootView, id);
            if (importBtnStickers == null) {
                break missingId;
            }

            id = R.id.lineOnTop;
            CardView lineOnTop = ViewBindings.findChildViewById(rootView, id);
            if (lineOnTop == null) {
                break missingId;
            }

            id = R.id.stickersTabLayout;
            // The tab layout and the view pager are fetched separately. Any link between them is
            // left to the caller, since bind performs no wiring.
            TabLayout stickersTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickersTabLayout == null) {
                break missingId;
            }

            id = R.id.stickersViewPager;
            ViewPager stickersViewPager = ViewBindings.findChildViewById(rootView, id);
            if (stickersViewPager == null) {
                break missingId;
            }

            // Reached only when all five views were found. The top view must be a ConstraintLayout
            // for this cast to succeed.
            return new LayoutAddStickerDialogBinding((ConstraintLayout) rootView,
                    backgroundLoadingIndicator, importBtnStickers, lineOnTop, stickersTabLayout,
                    stickersViewPager);
        }
        // id holds the value from the lookup that failed, so exactly one missing view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
