/*
 * Holds a binding whose root is the parent container the gnt_medium_template_view layout is
 * inflated into, and it keeps no typed child references. inflate always attaches the layout to the
 * given parent, and bind wraps whatever view it receives without checking any ids.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.thumbnailmaker.R;

public final class GntMediumTemplateViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private GntMediumTemplateViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GntMediumTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the layout to parent. This is
        // why parent, not the inflated result, is passed to bind and becomes the root.
        inflater.inflate(R.layout.gnt_medium_template_view, parent);
        return bind(parent);
    }

    @NonNull
    public static GntMediumTemplateViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens, so any non-null view is accepted as the root.
        return new GntMediumTemplateViewBinding(rootView);
    }
}
