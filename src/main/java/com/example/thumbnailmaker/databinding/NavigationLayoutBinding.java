/*
 * Wraps the navigation_layout layout, a ConstraintLayout whose named children include row buttons,
 * a heading, a scroll view and a theme text view. Each child is exposed as a final field. inflate
 * builds the tree and bind fetches all twelve children by id in a fixed order, throwing on the
 * first one absent. Because only bind calls the constructor, every field of a built binding refers
 * to a found view.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class NavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout changeLanguageNavBtn;

  @NonNull
  public final LinearLayout changeThemeNavBtn;

  @NonNull
  public final LinearLayout draftsNavBtn;

  @NonNull
  public final LinearLayout favNavBtn;

  @NonNull
  public final RelativeLayout headingLayout;

  /**
   * A NestedScrollView, unlike the LinearLayout fields around it; bind's lookup returns it as that
   * type.
   */
  @NonNull
  public final NestedScrollView here;

  @NonNull
  public final LinearLayout rateUsNavBtn;

  @NonNull
  public final LinearLayout supportNavBtn;

  /**
   * The only TextView among the children; the other named children are layouts.
   */
  @NonNull
  public final TextView themeTxtNavBar;

  @NonNull
  public final LinearLayout there;

  @NonNull
  public final LinearLayout twitterIconNavBar;

  @NonNull
  public final LinearLayout upgradeToProNavBtn;

  /**
   * Takes the root plus twelve children in the same order that bind looks them up. Private, so all
   * of them have already passed a null check.
   */
  private NavigationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout changeLanguageNavBtn, @NonNull LinearLayout changeThemeNavBtn,
      @NonNull LinearLayout draftsNavBtn, @NonNull LinearLayout favNavBtn,
      @NonNull RelativeLayout headingLayout, @NonNull NestedScrollView here,
      @NonNull LinearLayout rateUsNavBtn, @NonNull LinearLayout supportNavBtn,
      @NonNull TextView themeTxtNavBar, @NonNull LinearLayout there,
      @NonNull LinearLayout twitterIconNavBar, @NonNull LinearLayout upgradeToProNavBtn) {
    this.rootView = rootView;
    this.changeLanguageNavBtn = changeLanguageNavBtn;
    this.changeThemeNavBtn = changeThemeNavBtn;
    this.draftsNavBtn = draftsNavBtn;
    this.favNavBtn = favNavBtn;
    this.headingLayout = headingLayout;
    this.here = here;
    this.rateUsNavBtn = rateUsNavBtn;
    this.supportNavBtn = supportNavBtn;
    this.themeTxtNavBar = themeTxtNavBar;
    this.there = there;
    this.twitterIconNavBar = twitterIconNavBar;
    this.upgradeToProNavBtn = upgradeToProNavBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that the caller adds to a container.
    return rootView;
  }

  @NonNull
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout itself. parent only
    // contributes layout params, and addView attaches the result when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of that view for the error message.
    int id;
    // Each lookup sets id before searching, so a break always leaves id naming the view that was
    // not found. Lookups follow the constructor's parameter order.
    missingId: {
      id = R.id.changeLanguageNavBtn;
      LinearLayout changeLanguageNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageNavBtn == null) {
        break missingId;
      }

      id = R.id.changeThemeNavBtn;
      LinearLayout changeThemeNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeThemeNavBtn == null) {
        break missingId;
      }

      id = R.id.draftsNavBtn;
      LinearLayout draftsNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (draftsNavBtn == null) {
        break missingId;
      }

      id = R.id.favNavBtn;
      LinearLayout favNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (favNavBtn == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      // The lookup must return a NestedScrollView; a view with this id of another type would fail
      // at the cast, not at the null check.
      id = R.id.here;
      NestedScrollView here = ViewBindings.findChildViewById(rootView, id);
      if (here == null) {
        break missingId;
      }

      id = R.id.rateUsNavBtn;
      LinearLayout rateUsNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsNavBtn == null) {
        break missingId;
      }

      id = R.id.supportNavBtn;
      LinearLayout supportNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportNavBtn == null) {
        break missingId;
      }

      id = R.id.themeTxtNavBar;
      TextView themeTxtNavBar = ViewBindings.findChildViewById(rootView, id);
      if (themeTxtNavBar == null) {
        break missingId;
      }

      // Only the ids checked before this one have been confirmed. A missing there is reported only
      // if all nine earlier ids were found.
      id = R.id.there;
      LinearLayout there = ViewBindings.findChildViewById(rootView, id);
      if (there == null) {
        break missingId;
      }

      id = R.id.twitterIconNavBar;
      LinearLayout twitterIconNavBar = ViewBindings.findChildViewById(rootView, id);
      if (twitterIconNavBar == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, nothing else in the block can break.
      id = R.id.upgradeToProNavBtn;
      LinearLayout upgradeToProNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToProNavBtn == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all twelve lookups, so a root of the wrong type
      // throws ClassCastException only when every child exists.
      return new NavigationLayoutBinding((ConstraintLayout) rootView, changeLanguageNavBtn,
          changeThemeNavBtn, draftsNavBtn, favNavBtn, headingLayout, here, rateUsNavBtn,
          supportNavBtn, themeTxtNavBar, there, twitterIconNavBar, upgradeToProNavBtn);
    }
    // For example, if every child but twitterIconNavBar is present, id is R.id.twitterIconNavBar
    // and its resource name ends the message. If several are missing, only the first in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
