/*
 * Holds direct references to the views of the premium subscription layout, whose root is a
 * ConstraintLayout. There are 14 child views, mixing plain TextView and ImageView with AppCompat
 * text views, plus two RecyclerViews and a HorizontalScrollView. Both inflate overloads create the
 * layout and pass its root to bind. bind checks every id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. Fields are final, so each binding
 * stays attached to a single view tree.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class ActivityPremiumWsubsAbBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its type narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView acBackPremium;

  @NonNull
  public final RelativeLayout acPremiumContinueBtn;

  /**
   * The skip control is a plain TextView, and nothing in this class attaches click handling to it
   * or to the other controls.
   */
  @NonNull
  public final TextView acPremiumSkipBtn;

  @NonNull
  public final View animationIv;

  @NonNull
  public final RelativeLayout heading;

  @NonNull
  public final TextView premiumBtnDetailText;

  @NonNull
  public final TextView premiumBtnText;

  /**
   * This class sets no adapter or layout manager on premiumPackageRecycler or
   * premiumSliderRecycler; any item content must be supplied by the caller.
   */
  @NonNull
  public final RecyclerView premiumPackageRecycler;

  @NonNull
  public final RecyclerView premiumSliderRecycler;

  @NonNull
  public final AppCompatTextView privacyPolicyTxt;

  /**
   * sdfsdf is a required LinearLayout like any other field, and bind throws if the layout lacks
   * it.
   */
  @NonNull
  public final LinearLayout sdfsdf;

  /**
   * sliderRecyclerParent holds the scroll container, while premiumSliderRecycler is a separate
   * field, so each can be reached without walking the hierarchy.
   */
  @NonNull
  public final HorizontalScrollView sliderRecyclerParent;

  @NonNull
  public final AppCompatTextView termsConditionsTxt;

  @NonNull
  public final AppCompatTextView userGuideTextAewein;

  /**
   * Only bind calls this, after checking all 14 views for null.
   */
  private ActivityPremiumWsubsAbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView acBackPremium, @NonNull RelativeLayout acPremiumContinueBtn,
      @NonNull TextView acPremiumSkipBtn, @NonNull View animationIv, @NonNull RelativeLayout heading,
      @NonNull TextView premiumBtnDetailText, @NonNull TextView premiumBtnText,
      @NonNull RecyclerView premiumPackageRecycler, @NonNull RecyclerView premiumSliderRecycler,
      @NonNull AppCompatTextView privacyPolicyTxt, @NonNull LinearLayout sdfsdf,
      @NonNull HorizontalScrollView sliderRecyclerParent,
      @NonNull AppCompatTextView termsConditionsTxt,
      @NonNull AppCompatTextView userGuideTextAewein) {
    this.rootView = rootView;
    this.acBackPremium = acBackPremium;
    this.acPremiumContinueBtn = acPremiumContinueBtn;
    this.acPremiumSkipBtn = acPremiumSkipBtn;
    this.animationIv = animationIv;
    this.heading = heading;
    this.premiumBtnDetailText = premiumBtnDetailText;
    this.premiumBtnText = premiumBtnText;
    this.premiumPackageRecycler = premiumPackageRecycler;
    this.premiumSliderRecycler = premiumSliderRecycler;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.sdfsdf = sdfsdf;
    this.sliderRecyclerParent = sliderRecyclerParent;
    this.termsConditionsTxt = termsConditionsTxt;
    this.userGuideTextAewein = userGuideTextAewein;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumWsubsAbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumWsubsAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params for parent without
    // adding it; with attachToParent true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_premium_wsubs_ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumWsubsAbBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // A null lookup breaks out with id holding the failing view's id, so the report below names
    // exactly that view; reaching the return means all were found.
    missingId: {
      // Checking starts with ac_back_premium. If it and heading are both missing, only
      // ac_back_premium is reported.
      id = R.id.ac_back_premium;
      ImageView acBackPremium = ViewBindings.findChildViewById(rootView, id);
      if (acBackPremium == null) {
        break missingId;
      }

      id = R.id.ac_premium_continue_btn;
      RelativeLayout acPremiumContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (acPremiumContinueBtn == null) {
        break missingId;
      }

      id = R.id.ac_premium_skip_btn;
      TextView acPremiumSkipBtn = ViewBindings.findChildViewById(rootView, id);
      if (acPremiumSkipBtn == null) {
        break missingId;
      }

      id = R.id.animationIv;
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.heading;
      RelativeLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.premiumBtnDetailText;
      TextView premiumBtnDetailText = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtnDetailText == null) {
        break missingId;
      }

      id = R.id.premiumBtnText;
      TextView premiumBtnText = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtnText == null) {
        break missingId;
      }

      id = R.id.premiumPackageRecycler;
      RecyclerView premiumPackageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (premiumPackageRecycler == null) {
        break missingId;
      }

      id = R.id.premiumSliderRecycler;
      RecyclerView premiumSliderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (premiumSliderRecycler == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTxt;
      AppCompatTextView privacyPolicyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.sdfsdf;
      LinearLayout sdfsdf = ViewBindings.findChildViewById(rootView, id);
      if (sdfsdf == null) {
        break missingId;
      }

      id = R.id.sliderRecyclerParent;
      HorizontalScrollView sliderRecyclerParent = ViewBindings.findChildViewById(rootView, id);
      if (sliderRecyclerParent == null) {
        break missingId;
      }

      id = R.id.termsConditionsTxt;
      AppCompatTextView termsConditionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTxt == null) {
        break missingId;
      }

      id = R.id.userGuideTextAewein;
      AppCompatTextView userGuideTextAewein = ViewBindings.findChildViewById(rootView, id);
      if (userGuideTextAewein == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here, after every child lookup has passed.
      return new ActivityPremiumWsubsAbBinding((ConstraintLayout) rootView, acBackPremium,
          acPremiumContinueBtn, acPremiumSkipBtn, animationIv, heading, premiumBtnDetailText,
          premiumBtnText, premiumPackageRecycler, premiumSliderRecycler, privacyPolicyTxt, sdfsdf,
          sliderRecyclerParent, termsConditionsTxt, userGuideTextAewein);
    }
    // Turns the numeric id into its package:id/entry name. For example, a missing sdfsdf produces
    // a message ending in id/sdfsdf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
