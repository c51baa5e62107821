/*
 * Wraps the layout_watermark layout, whose RelativeLayout root exposes no child by id, so the
 * binding holds only that root. inflate builds the tree and bind wraps it after a null check.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.thumbnailmaker.R;

public final class LayoutWatermarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutWatermarkBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout itself, not the parent; addView
    // attaches it afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatermarkBinding bind(@NonNull View rootView) {
    // Casting null to RelativeLayout succeeds, so without this check a binding with a null root
    // would be built. There is no child lookup here that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutWatermarkBinding((RelativeLayout) rootView);
  }
}
