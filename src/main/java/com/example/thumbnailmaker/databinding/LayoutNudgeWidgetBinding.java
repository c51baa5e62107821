/*
 * Wraps the nudge widget layout, a FlexboxLayout root holding four CardViews named bottom, left,
 * right and top. bind looks them up in that fixed order and stops at the first one absent,
 * reporting its id in a NullPointerException, so a layout missing several of them names only the
 * first in that order. The inflate overloads inflate the layout and pass the root to bind.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutNudgeWidgetBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final CardView bottom;

  @NonNull
  public final CardView left;

  @NonNull
  public final CardView right;

  @NonNull
  public final CardView top;

  private LayoutNudgeWidgetBinding(@NonNull FlexboxLayout rootView, @NonNull CardView bottom,
      @NonNull CardView left, @NonNull CardView right, @NonNull CardView top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.left = left;
    this.right = right;
    this.top = top;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNudgeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNudgeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the view is inflated detached and then added,
    // so it still gets layout params from the parent.
    View root = inflater.inflate(R.layout.layout_nudge_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNudgeWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was missing;
    // for example, if left is absent the message names R.id.left even when right is absent too.
    missingId: {
      id = R.id.bottom;
      CardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.left;
      CardView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      CardView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.top;
      CardView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new LayoutNudgeWidgetBinding((FlexboxLayout) rootView, bottom, left, right, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
