/*
 * Binds the fragment_cover_size layout. inflate turns the layout into a view tree and hands its
 * root to bind, which looks up the ad container, the recycler and the close icon by id. bind then
 * wraps them with the root in one immutable object. A caller may also skip inflation and call bind
 * directly on a root it has already inflated. Every field is set once in the private constructor,
 * so a returned instance never holds a null view, and a missing child makes bind throw instead.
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

public final class FragmentCoverSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adLayoutCoverFragment;

  @NonNull
  public final RecyclerView coverRecycler;

  @NonNull
  public final AppCompatImageView crossIcCoverAd;

  private FragmentCoverSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adLayoutCoverFragment, @NonNull RecyclerView coverRecycler,
      @NonNull AppCompatImageView crossIcCoverAd) {
    this.rootView = rootView;
    this.adLayoutCoverFragment = adLayoutCoverFragment;
    this.coverRecycler = coverRecycler;
    this.crossIcCoverAd = crossIcCoverAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoverSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoverSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for its layout params and is always told not to attach.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_cover_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoverSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.adLayoutCoverFragment;
      RelativeLayout adLayoutCoverFragment = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutCoverFragment == null) {
        break missingId;
      }

      id = R.id.coverRecycler;
      RecyclerView coverRecycler = ViewBindings.findChildViewById(rootView, id);
      if (coverRecycler == null) {
        break missingId;
      }

      id = R.id.crossIcCoverAd;
      AppCompatImageView crossIcCoverAd = ViewBindings.findChildViewById(rootView, id);
      if (crossIcCoverAd == null) {
        break missingId;
      }

      return new FragmentCoverSizeBinding((ConstraintLayout) rootView, adLayoutCoverFragment,
          coverRecycler, crossIcCoverAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
