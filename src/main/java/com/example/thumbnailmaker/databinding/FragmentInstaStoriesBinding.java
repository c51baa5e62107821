/*
 * Binds the fragment_insta_stories layout to typed fields for its ad container, ad close icon and
 * list. Callers inflate or bind once and then use the public fields directly. bind is the single
 * point that checks the children exist and builds the instance. If any of the three views is
 * absent, bind throws, naming the missing id.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class FragmentInstaStoriesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adLayoutStoryFragment;

    @NonNull
    public final AppCompatImageView crossIcStoryAd;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Only bind calls this, and only after every lookup succeeded, so no public field is ever
     * null.
     */
    private FragmentInstaStoriesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout adLayoutStoryFragment,
            @NonNull AppCompatImageView crossIcStoryAd, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.adLayoutStoryFragment = adLayoutStoryFragment;
        this.crossIcStoryAd = crossIcStoryAd;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInstaStoriesBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent and no attachment, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstaStoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false always returns the layout's own root rather than the
        // parent. That is what bind expects to receive.
        View root = inflater.inflate(R.layout.fragment_insta_stories, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInstaStoriesBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.adLayoutStoryFragment;
            RelativeLayout adLayoutStoryFragment = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutStoryFragment == null) {
                break missingId;
            }

            id = R.id.crossIcStoryAd;
            AppCompatImageView crossIcStoryAd = ViewBindings.findChildViewById(rootView, id);
            if (crossIcStoryAd == null) {
                break missingId;
            }

            id = R.id.recycler;
            // The id name recycler also appears in other layouts. The search is confined to this
            // rootView's subtree, so it finds only this layout's list.
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast to succeed.
            return new FragmentInstaStoriesBinding((ConstraintLayout) rootView,
                    adLayoutStoryFragment, crossIcStoryAd, recycler);
        }
        // id is the value from whichever lookup broke out of the block, so the message names
        // exactly one missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
