/*
 * Wraps the layout_youtube_story_item layout, a MaterialCardView holding a single image child.
 * inflate builds the tree and bind confirms the image exists before building the binding. getRoot
 * hands back the card for placement.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutYoutubeStoryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Private, so each instance has passed bind's check and image is set.
   */
  private LayoutYoutubeStoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYoutubeStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYoutubeStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the card itself. parent only lends layout params,
    // and addView does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_youtube_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYoutubeStoryItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of that view for the error message.
    int id;
    // A failed lookup breaks out with id still holding R.id.image, which the code after the block
    // turns into a readable resource name.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; another type throws ClassCastException here, after
      // the image lookup has already passed.
      return new LayoutYoutubeStoryItemBinding((MaterialCardView) rootView, image);
    }
    // The only id that can reach this line is R.id.image, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
