/*
 * Binds the layout_action_item layout, whose root view is itself the TextView, so no children are
 * looked up. inflate passes the root straight to bind, which only null-checks and casts it.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.thumbnailmaker.R;

public final class LayoutActionItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutActionItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a TextView root that is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the TextView itself rather than the parent.
        View root = inflater.inflate(R.layout.layout_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActionItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout's top view to be a TextView; any other root throws
        // ClassCastException.
        return new LayoutActionItemBinding((TextView) rootView);
    }
}
