/*
 * Wraps the layoutprogress layout, a LinearLayout holding a circular progress indicator and a text
 * view, and exposes both children as fields. inflate builds the tree and passes the root to bind.
 * bind looks up progress, then text, and throws on the first one missing, so callers can use both
 * fields without null checks.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayoutprogressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Private, so only bind creates instances, after both lookups succeed.
   */
  private LayoutprogressBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator progress, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutprogressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutprogressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout rather than the parent; attaching
    // happens through addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layoutprogress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutprogressBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of that view for the error message.
    int id;
    // Checks run progress first, then text. If both are absent, only progress is reported, because
    // the first break ends the block.
    missingId: {
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are found, so a root of another type
      // fails here with ClassCastException.
      return new LayoutprogressBinding((LinearLayout) rootView, progress, text);
    }
    // For example, with progress present but text absent, id is R.id.text and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
