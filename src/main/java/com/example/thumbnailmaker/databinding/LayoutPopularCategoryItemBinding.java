/*
 * Wraps the popular category item layout: a ConstraintLayout root with the image categoryIc and
 * the ShapeableImageView thumbImage. bind checks categoryIc first and thumbImage second, throws a
 * NullPointerException for the first one not found, and builds the binding only when both exist.
 * The inflate overloads inflate the layout and route the root through bind, so a binding from
 * either path has both fields set.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutPopularCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView categoryIc;

  @NonNull
  public final ShapeableImageView thumbImage;

  private LayoutPopularCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView categoryIc, @NonNull ShapeableImageView thumbImage) {
    this.rootView = rootView;
    this.categoryIc = categoryIc;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopularCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopularCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; attaching happens below only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_popular_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopularCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryIc;
      AppCompatImageView categoryIc = ViewBindings.findChildViewById(rootView, id);
      if (categoryIc == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ShapeableImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      return new LayoutPopularCategoryItemBinding((ConstraintLayout) rootView, categoryIc,
          thumbImage);
    }
    // getResourceName turns the failing id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
