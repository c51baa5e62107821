/*
 * Holds typed references to the three image views of layout_template_child_row under a
 * ConstraintLayout root: the favourite icon, the premium icon and the thumbnail. inflate builds
 * the row, and bind looks up each view. A binding is returned only when all three exist.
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

/** Binds layout_template_child_row. */
public final class LayoutTemplateChildRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icFavTemp;

  @NonNull
  public final AppCompatImageView icPremiumTemp;

  @NonNull
  public final AppCompatImageView thumbImage;

  private LayoutTemplateChildRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icFavTemp, @NonNull AppCompatImageView icPremiumTemp, @NonNull AppCompatImageView thumbImage) {
    this.rootView = rootView;
    this.icFavTemp = icFavTemp;
    this.icPremiumTemp = icPremiumTemp;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateChildRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps parent's layout params while
    // attaching only on request. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_template_child_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateChildRowBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break reports the first missing view. If
    // ic_premium_temp is absent, the exception names it and thumbImage is not searched.
    int id;
    missingId: {
      id = R.id.ic_fav_temp;
      AppCompatImageView icFavTemp = ViewBindings.findChildViewById(rootView, id);
      if (icFavTemp == null) {
        break missingId;
      }

      id = R.id.ic_premium_temp;
      AppCompatImageView icPremiumTemp = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumTemp == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      AppCompatImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutTemplateChildRowBinding((ConstraintLayout) rootView, icFavTemp, icPremiumTemp, thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
