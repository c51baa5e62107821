/*
 * Binds the fragment_tabbed_templates layout to a typed reference to its templates list under a
 * ConstraintLayout root. The inflate overloads produce the root and pass it to bind. bind checks
 * the list exists before building the instance. A missing list becomes a NullPointerException
 * naming its id.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class FragmentTabbedTemplatesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView templatesRecycler;

    /**
     * Private, so the public list field is set only through bind after a successful lookup.
     */
    private FragmentTabbedTemplatesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView templatesRecycler) {
        this.rootView = rootView;
        this.templatesRecycler = templatesRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabbedTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabbedTemplatesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the root itself, not the parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.fragment_tabbed_templates, parent, false);
        if (attachToParent) {
            // parent must be non-null here; a null parent with attachToParent true throws from
            // addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabbedTemplatesBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // findChildViewById searches the descendants of rootView, so the list may sit at any
            // depth in the layout.
            id = R.id.templatesRecycler;
            RecyclerView templatesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (templatesRecycler == null) {
                break missingId;
            }

            // The cast holds only while the layout's top view is a ConstraintLayout.
            return new FragmentTabbedTemplatesBinding((ConstraintLayout) rootView,
                    templatesRecycler);
        }
        // Only one lookup exists, so the reported name is always the templatesRecycler id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
