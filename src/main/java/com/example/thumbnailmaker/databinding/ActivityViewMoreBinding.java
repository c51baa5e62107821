/*
 * Holds typed references to the views of the activity_view_more layout, whose root must be a
 * ConstraintLayout. The inflate overloads build the view tree and hand it to bind, which searches
 * for the back button and the two recyclers. A binding is created only when all three are found.
 * Callers show getRoot() and reach the children through the public fields, which are fixed at
 * construction.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.thumbnailmaker.R;

/** Binds activity_view_more. */
public final class ActivityViewMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final RecyclerView gamingCategoriesRecycler;

  @NonNull
  public final RecyclerView gamingTemplatesRecycler;

  private ActivityViewMoreBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backBtn, @NonNull RecyclerView gamingCategoriesRecycler, @NonNull RecyclerView gamingTemplatesRecycler) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.gamingCategoriesRecycler = gamingCategoriesRecycler;
    this.gamingTemplatesRecycler = gamingTemplatesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view. The addView below attaches it only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMoreBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the first view not found.
    int id;
    missingId: {
      // Views are searched in this order. If the categories recycler is absent, id stays at
      // R.id.gamingCategoriesRecycler, the message names that resource, and the templates recycler
      // is never searched.
      id = R.id.backBtn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.gamingCategoriesRecycler;
      RecyclerView gamingCategoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gamingCategoriesRecycler == null) {
        break missingId;
      }

      id = R.id.gamingTemplatesRecycler;
      RecyclerView gamingTemplatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gamingTemplatesRecycler == null) {
        break missingId;
      }

      return new ActivityViewMoreBinding((ConstraintLayout) rootView, backBtn, gamingCategoriesRecycler, gamingTemplatesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
