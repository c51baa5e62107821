/*
 * Gives typed access to the search screen's cancel text, clear icon, search field and results
 * list, all under a ConstraintLayout root. inflate builds activity_search and passes the root to
 * bind. bind resolves the four children by id in order, and creates the binding only when all of
 * them are present. If one is missing, it throws with that view's name.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.thumbnailmaker.R;

/** Binds activity_search. */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final AppCompatImageView crossIcSearch;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final RecyclerView searchRecycler;

  /**
   * The constructor is private, so every instance comes from bind with all four views checked
   * non-null.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTxt, @NonNull AppCompatImageView crossIcSearch, @NonNull AppCompatEditText searchEdit, @NonNull RecyclerView searchRecycler) {
    this.rootView = rootView;
    this.cancelTxt = cancelTxt;
    this.crossIcSearch = crossIcSearch;
    this.searchEdit = searchEdit;
    this.searchRecycler = searchRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent, so the root is detached and has no parent LayoutParams.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root that bind needs. Attaching happens
    // afterwards through addView. That call throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the error message can name whichever view was not
    // found.
    int id;
    // The first null result leaves the labelled block. The lookups after it are skipped, and only
    // that one id is reported.
    missingId: {
      id = R.id.cancelTxt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.crossIcSearch;
      AppCompatImageView crossIcSearch = ViewBindings.findChildViewById(rootView, id);
      if (crossIcSearch == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, cancelTxt, crossIcSearch, searchEdit, searchRecycler);
    }
    // For example, a missing searchEdit yields the full resource name of R.id.searchEdit in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
