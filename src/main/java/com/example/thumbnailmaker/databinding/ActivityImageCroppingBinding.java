/*
 * Gives typed access to the cropping screen's root and its three child views. inflate builds
 * activity_image_cropping and passes the root to bind. bind looks up the back button, the crop
 * button and the CropImageView in that order, and fails on the first one missing.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.example.thumbnailmaker.R;

/**
 * Binds activity_image_cropping: a back button, the cropper's view and the crop button.
 */
public final class ActivityImageCroppingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatTextView cropBtn;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * The constructor is reached only from bind, once all three views are known to be non-null.
   */
  private ActivityImageCroppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull AppCompatTextView cropBtn,
      @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cropBtn = cropBtn;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent, so the root is neither attached nor given parent LayoutParams.
   */
  @NonNull
  public static ActivityImageCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the return value is the layout root, which bind casts. The parent
    // only supplies LayoutParams. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_image_cropping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCroppingBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error below reports the first id that was not
    // found.
    int id;
    missingId: {
      id = R.id.backBtn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cropBtn;
      AppCompatTextView cropBtn = ViewBindings.findChildViewById(rootView, id);
      if (cropBtn == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // The cast requires activity_image_cropping's root to be a ConstraintLayout.
      return new ActivityImageCroppingBinding((ConstraintLayout) rootView, backBtn, cropBtn,
          cropImageView);
    }
    // For example, if cropImageView is absent, the message ends with the full resource name of
    // R.id.cropImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
