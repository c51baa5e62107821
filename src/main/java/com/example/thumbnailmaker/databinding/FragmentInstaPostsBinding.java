/*
 * Wraps the inflated fragment_insta_posts layout and keeps direct references to its ad container,
 * the ad close icon and the list, so callers avoid repeated id lookups. Both inflate overloads end
 * in bind. bind resolves every required child once, then either builds the instance or throws with
 * the first id it could not find. getRoot returns the top ConstraintLayout for use as the
 * fragment's view.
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

public final class FragmentInstaPostsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adLayoutPostFragment;

    @NonNull
    public final AppCompatImageView crossIcPostAd;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Private, so an instance exists only after bind has found all three children non-null.
     */
    private FragmentInstaPostsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout adLayoutPostFragment, @NonNull AppCompatImageView crossIcPostAd,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.adLayoutPostFragment = adLayoutPostFragment;
        this.crossIcPostAd = crossIcPostAd;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInstaPostsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstaPostsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply to the root, because attachToRoot
        // is false. Attaching is done below, so a non-null parent is required whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_insta_posts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInstaPostsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.adLayoutPostFragment;
            RelativeLayout adLayoutPostFragment = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutPostFragment == null) {
                break missingId;
            }

            id = R.id.crossIcPostAd;
            AppCompatImageView crossIcPostAd = ViewBindings.findChildViewById(rootView, id);
            if (crossIcPostAd == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other type
            // throws ClassCastException here.
            return new FragmentInstaPostsBinding((ConstraintLayout) rootView, adLayoutPostFragment,
                    crossIcPostAd, recycler);
        }
        // Reached only through break, with id still holding the lookup that failed.
        // getResourceName turns it into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
