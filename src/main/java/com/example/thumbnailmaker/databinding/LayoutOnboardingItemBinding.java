/*
 * Wraps the onboarding item layout: a ConstraintLayout root with one required image child,
 * onBoardingImg. The inflate overloads inflate the layout without attaching it during inflation
 * and hand the root to bind, which finds the child or throws a NullPointerException carrying its
 * resource name.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class LayoutOnboardingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView onBoardingImg;

  private LayoutOnboardingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView onBoardingImg) {
    this.rootView = rootView;
    this.onBoardingImg = onBoardingImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_onboarding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onBoardingImg;
      AppCompatImageView onBoardingImg = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutOnboardingItemBinding((ConstraintLayout) rootView, onBoardingImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
