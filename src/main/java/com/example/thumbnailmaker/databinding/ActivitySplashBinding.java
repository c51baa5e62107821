/*
 * Binds the activity_splash layout, which needs just one named view. inflate builds the tree,
 * optionally attaches it, and passes it to bind, which either returns the binding or throws when
 * that view is absent.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout retryBtnSplash;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout retryBtnSplash) {
        this.rootView = rootView;
        this.retryBtnSplash = retryBtnSplash;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labelled block; the null check throws directly, naming
        // the missing id.
        int id = R.id.retryBtnSplash;
        LinearLayout retryBtnSplash = ViewBindings.findChildViewById(rootView, id);
        if (retryBtnSplash == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException even when
        // the lookup succeeded.
        return new ActivitySplashBinding((ConstraintLayout) rootView, retryBtnSplash);
    }
}
