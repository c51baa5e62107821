/*
 * Holds direct references to the views of the premium offer layout, whose root is a
 * RelativeLayout. These are 14 child views, including three price labels and a sale image. Both
 * inflate overloads build the layout and pass its root to bind. bind finds each view by id in a
 * fixed order and either constructs the binding or throws, naming the first id that was absent.
 * Fields are final and set only through the private constructor, so each binding refers to exactly
 * one view tree.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class ActivityPremiumOfferBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its type narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View animationIv;

  @NonNull
  public final RelativeLayout buyPremiumBtn;

  @NonNull
  public final AppCompatButton buyPremiumBtnReal;

  @NonNull
  public final AppCompatTextView continueLimitedTxt;

  /**
   * here is bound like the other text views, with nothing special in this class beyond its id.
   */
  @NonNull
  public final AppCompatTextView here;

  @NonNull
  public final AppCompatImageView icCloseBtn;

  @NonNull
  public final AppCompatTextView lifeTimePackageDetailText;

  @NonNull
  public final AppCompatTextView orText;

  /**
   * previousPriceLabel, priceLabel and priceOffLabel are three separate text views; nothing here
   * sets their text, so it comes from the layout or from the caller.
   */
  @NonNull
  public final AppCompatTextView previousPriceLabel;

  @NonNull
  public final AppCompatTextView priceLabel;

  @NonNull
  public final AppCompatTextView priceOffLabel;

  @NonNull
  public final AppCompatTextView privacyPolicyTxt;

  @NonNull
  public final AppCompatImageView saleLogo;

  @NonNull
  public final AppCompatTextView termsConditionsTxt;

  /**
   * Reachable only through bind, which ensures every argument is non-null before calling.
   */
  private ActivityPremiumOfferBinding(@NonNull RelativeLayout rootView, @NonNull View animationIv,
      @NonNull RelativeLayout buyPremiumBtn, @NonNull AppCompatButton buyPremiumBtnReal,
      @NonNull AppCompatTextView continueLimitedTxt, @NonNull AppCompatTextView here,
      @NonNull AppCompatImageView icCloseBtn, @NonNull AppCompatTextView lifeTimePackageDetailText,
      @NonNull AppCompatTextView orText, @NonNull AppCompatTextView previousPriceLabel,
      @NonNull AppCompatTextView priceLabel, @NonNull AppCompatTextView priceOffLabel,
      @NonNull AppCompatTextView privacyPolicyTxt, @NonNull AppCompatImageView saleLogo,
      @NonNull AppCompatTextView termsConditionsTxt) {
    this.rootView = rootView;
    this.animationIv = animationIv;
    this.buyPremiumBtn = buyPremiumBtn;
    this.buyPremiumBtnReal = buyPremiumBtnReal;
    this.continueLimitedTxt = continueLimitedTxt;
    this.here = here;
    this.icCloseBtn = icCloseBtn;
    this.lifeTimePackageDetailText = lifeTimePackageDetailText;
    this.orText = orText;
    this.previousPriceLabel = previousPriceLabel;
    this.priceLabel = priceLabel;
    this.priceOffLabel = priceOffLabel;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.saleLogo = saleLogo;
    this.termsConditionsTxt = termsConditionsTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false yields layout params sized for parent
    // without adding the view; a caller passing true must supply a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_premium_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumOfferBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Every null lookup breaks out with id set to the failing view's id; only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.animationIv;
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.buyPremiumBtn;
      RelativeLayout buyPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumBtn == null) {
        break missingId;
      }

      id = R.id.buyPremiumBtnReal;
      AppCompatButton buyPremiumBtnReal = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumBtnReal == null) {
        break missingId;
      }

      id = R.id.continueLimitedTxt;
      AppCompatTextView continueLimitedTxt = ViewBindings.findChildViewById(rootView, id);
      if (continueLimitedTxt == null) {
        break missingId;
      }

      id = R.id.here;
      AppCompatTextView here = ViewBindings.findChildViewById(rootView, id);
      if (here == null) {
        break missingId;
      }

      id = R.id.ic_close_btn;
      AppCompatImageView icCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (icCloseBtn == null) {
        break missingId;
      }

      id = R.id.lifeTimePackageDetailText;
      AppCompatTextView lifeTimePackageDetailText = ViewBindings.findChildViewById(rootView, id);
      if (lifeTimePackageDetailText == null) {
        break missingId;
      }

      id = R.id.orText;
      AppCompatTextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      // The resource ids for the price and sale views are snake_case while the fields are
      // camelCase; the lookup depends on the resource name, not the field name.
      id = R.id.previous_price_label;
      AppCompatTextView previousPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceLabel == null) {
        break missingId;
      }

      id = R.id.price_label;
      AppCompatTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_off_label;
      AppCompatTextView priceOffLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceOffLabel == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTxt;
      AppCompatTextView privacyPolicyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.sale_logo;
      AppCompatImageView saleLogo = ViewBindings.findChildViewById(rootView, id);
      if (saleLogo == null) {
        break missingId;
      }

      id = R.id.termsConditionsTxt;
      AppCompatTextView termsConditionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a different root type throws a
      // ClassCastException here, after every child lookup has passed.
      return new ActivityPremiumOfferBinding((RelativeLayout) rootView, animationIv, buyPremiumBtn,
          buyPremiumBtnReal, continueLimitedTxt, here, icCloseBtn, lifeTimePackageDetailText,
          orText, previousPriceLabel, priceLabel, priceOffLabel, privacyPolicyTxt, saleLogo,
          termsConditionsTxt);
    }
    // Converts the numeric id into its package:id/entry name. For example, a missing sale_logo
    // yields a message ending in id/sale_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
