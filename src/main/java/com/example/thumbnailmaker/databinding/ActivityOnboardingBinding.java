/*
 * Gives typed access to the onboarding screen's eight child views under a ConstraintLayout root.
 * inflate builds activity_onboarding and passes the root to bind. bind checks each child by id in
 * a fixed order, from detailText to viewPagerOnBoarding. It builds the binding only if all eight
 * are present, and otherwise throws with the name of the first missing id.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.example.thumbnailmaker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_onboarding: the pager with its dots, the page texts outside it and the Next/Finish button.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * detailText, headingImg and headingText sit outside the pager, as the class comment notes. Page
   * content shown in them does not come from the pager's own views.
   */
  @NonNull
  public final TextView detailText;

  @NonNull
  public final AppCompatImageView headingImg;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final ImageView nextFinishArrow;

  /**
   * nextFinishBtn is the CardView container. nextFinishText and nextFinishArrow are looked up
   * separately as children of the layout.
   */
  @NonNull
  public final CardView nextFinishBtn;

  @NonNull
  public final TextView nextFinishText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPagerOnBoarding;

  /**
   * The constructor is private. Only bind calls it, after checking every argument for null.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailText,
      @NonNull AppCompatImageView headingImg,
      @NonNull TextView headingText,
      @NonNull ImageView nextFinishArrow,
      @NonNull CardView nextFinishBtn,
      @NonNull TextView nextFinishText,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPagerOnBoarding) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.headingImg = headingImg;
    this.headingText = headingText;
    this.nextFinishArrow = nextFinishArrow;
    this.nextFinishBtn = nextFinishBtn;
    this.nextFinishText = nextFinishText;
    this.tabLayout = tabLayout;
    this.viewPagerOnBoarding = viewPagerOnBoarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the root stays detached and gets no parent LayoutParams.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root that bind casts to ConstraintLayout.
    // If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on a break it holds the missing view's id.
    int id;
    // The order of lookups decides which view is reported when several are missing. If tabLayout
    // and viewPagerOnBoarding are both absent, only tabLayout is named.
    missingId: {
      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.headingImg;
      AppCompatImageView headingImg = ViewBindings.findChildViewById(rootView, id);
      if (headingImg == null) {
        break missingId;
      }

      id = R.id.headingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.nextFinishArrow;
      ImageView nextFinishArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishArrow == null) {
        break missingId;
      }

      id = R.id.nextFinishBtn;
      CardView nextFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishBtn == null) {
        break missingId;
      }

      id = R.id.nextFinishText;
      TextView nextFinishText = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerOnBoarding;
      ViewPager viewPagerOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnBoarding == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A different root throws
      // ClassCastException.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, detailText, headingImg, headingText, nextFinishArrow, nextFinishBtn, nextFinishText, tabLayout, viewPagerOnBoarding);
    }
    // getResourceName turns the stored id into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
