/*
 * Binds the fragment_stickers layout, whose only required child is the sticker list under a
 * CoordinatorLayout root. inflate creates the tree and hands the root to bind. bind either finds
 * the list and returns the binding or throws with that id.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class FragmentStickersBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView stickersRecycler;

    /**
     * Private; bind is the only constructor caller, once the list has been found.
     */
    private FragmentStickersBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView stickersRecycler) {
        this.rootView = rootView;
        this.stickersRecycler = stickersRecycler;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root; the caller is responsible for placing getRoot() in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attachment happens below when requested, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_stickers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStickersBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // With a single required view, a failure here is always reported as stickersRecycler.
            id = R.id.stickersRecycler;
            RecyclerView stickersRecycler = ViewBindings.findChildViewById(rootView, id);
            if (stickersRecycler == null) {
                break missingId;
            }

            // The layout's top view must be a CoordinatorLayout, or the cast throws
            // ClassCastException.
            return new FragmentStickersBinding((CoordinatorLayout) rootView, stickersRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
