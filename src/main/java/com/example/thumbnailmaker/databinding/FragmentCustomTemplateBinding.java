/*
 * Wraps the fragment_custom_template layout's ad container, close icon and recycler together with
 * its root. Both inflate overloads end in bind, which resolves each view by id in a fixed order.
 * bind returns a binding only when all three exist; otherwise it stops at the first gap and
 * throws. The single-argument inflate yields a detached tree that the caller must add to a parent
 * itself.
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

public final class FragmentCustomTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adLayoutCustomFragment;

  @NonNull
  public final AppCompatImageView crossIcCustomAd;

  @NonNull
  public final RecyclerView recycler;

  private FragmentCustomTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adLayoutCustomFragment,
      @NonNull AppCompatImageView crossIcCustomAd, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.adLayoutCustomFragment = adLayoutCustomFragment;
    this.crossIcCustomAd = crossIcCustomAd;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.adLayoutCustomFragment;
      RelativeLayout adLayoutCustomFragment = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutCustomFragment == null) {
        break missingId;
      }

      id = R.id.crossIcCustomAd;
      AppCompatImageView crossIcCustomAd = ViewBindings.findChildViewById(rootView, id);
      if (crossIcCustomAd == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast needs the root of fragment_custom_template to be a ConstraintLayout. Any other
      // root type throws ClassCastException here rather than the missing-view error below.
      return new FragmentCustomTemplateBinding((ConstraintLayout) rootView,
          adLayoutCustomFragment, crossIcCustomAd, recycler);
    }
    // Only a break reaches this line, so id holds the first lookup that failed. For example, with
    // the ad layout and the icon present but no recycler, it names id/recycler and the message
    // reads like Missing required view with ID: <package>:id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
