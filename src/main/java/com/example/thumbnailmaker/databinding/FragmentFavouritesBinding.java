/*
 * Collects the favourites recycler and the no-favourites text from the fragment_favourites layout
 * under its ConstraintLayout root. Callers either use inflate, which always inflates unattached
 * and then calls bind, or call bind on a root they inflated themselves. bind fails fast with the
 * resource name of the first missing child, checking the recycler first and the text second.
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

public final class FragmentFavouritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favouritesRecycler;

  @NonNull
  public final TextView noFavFoundText;

  private FragmentFavouritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favouritesRecycler, @NonNull TextView noFavFoundText) {
    this.rootView = rootView;
    this.favouritesRecycler = favouritesRecycler;
    this.noFavFoundText = noFavFoundText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.favouritesRecycler;
      // findChildViewById searches the descendants of rootView, not rootView itself, so an id
      // placed on the root element still counts as missing.
      RecyclerView favouritesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (favouritesRecycler == null) {
        break missingId;
      }

      id = R.id.noFavFoundText;
      TextView noFavFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noFavFoundText == null) {
        break missingId;
      }

      return new FragmentFavouritesBinding((ConstraintLayout) rootView, favouritesRecycler,
          noFavFoundText);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message reads like
    // <package>:id/noFavFoundText rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
