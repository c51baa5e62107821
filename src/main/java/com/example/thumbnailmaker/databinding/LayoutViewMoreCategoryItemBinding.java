/*
 * Wraps the layout_view_more_category_item layout, whose root card doubles as bgCard, and keeps
 * direct references to its image and text children. Both inflate overloads build the view tree and
 * pass it to bind. bind finds each required child by id and throws as soon as one is absent;
 * otherwise it calls the private constructor, so every instance has all fields set. getRoot
 * returns the card to whoever places it on screen.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutViewMoreCategoryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind casts the root once and stores it under both names.
   */
  @NonNull
  public final MaterialCardView bgCard;

  @NonNull
  public final AppCompatImageView ivOption;

  @NonNull
  public final TextView tvOption;

  /**
   * Private, so bind is the only way to make an instance, and it calls this only after every
   * lookup has passed its null check.
   */
  private LayoutViewMoreCategoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView bgCard, @NonNull AppCompatImageView ivOption,
      @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.ivOption = ivOption;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewMoreCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewMoreCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new card rather than the parent, while
    // parent still supplies layout params. Attaching is left to addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_view_more_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewMoreCategoryItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of that view for the error message.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a MaterialCardView fails
      // with ClassCastException ahead of the id checks.
      MaterialCardView bgCard = (MaterialCardView) rootView;

      id = R.id.ivOption;
      AppCompatImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.tvOption;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      return new LayoutViewMoreCategoryItemBinding((MaterialCardView) rootView, bgCard, ivOption,
          tvOption);
    }
    // Reached only through a break, with id naming the first missing child. For example, if
    // ivOption is found but tvOption is not, the message ends with the resource name of
    // R.id.tvOption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
