/*
 * Holds the root of fragment_drafts with its no-drafts text and its recycler. inflate creates the
 * tree, optionally adds it to a parent, and passes the root to bind. bind requires both child
 * views and throws NullPointerException naming the first absent one, so callers can use the fields
 * without null checks.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class FragmentDraftsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noDraftsFoundText;

  @NonNull
  public final RecyclerView recycler;

  private FragmentDraftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noDraftsFoundText, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.noDraftsFoundText = noDraftsFoundText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root
    // while putting off the add. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The text is looked up before the recycler, so when both ids are absent the error names
      // noDraftsFoundText.
      id = R.id.noDraftsFoundText;
      TextView noDraftsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noDraftsFoundText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new FragmentDraftsBinding((ConstraintLayout) rootView, noDraftsFoundText, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
