/*
 * Holds direct references to the views of the premium screen layout, whose root is a
 * NestedScrollView, so callers do not need to look views up repeatedly. Both inflate overloads
 * create the layout and hand its root to bind. bind looks up all 22 child views in a fixed order,
 * then either builds the binding or throws, naming the first id it could not find. Every field is
 * final and set only through the private constructor, so a binding stays tied to the one view tree
 * it was built from.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot, whose return type is narrowed
   * to NestedScrollView so callers get scroll methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View rather than a subclass, so only View methods are available on it unless
   * the caller casts.
   */
  @NonNull
  public final View animationIv;

  /**
   * buyPremiumBtn is a RelativeLayout and buyPremiumBtnReal is a separate AppCompatButton; each is
   * found by its own id, and nothing here links the two.
   */
  @NonNull
  public final RelativeLayout buyPremiumBtn;

  @NonNull
  public final AppCompatButton buyPremiumBtnReal;

  /**
   * check1 to check5 and ic1 to ic5 are ten independent fields, each bound by its own id with no
   * array or grouping, so code that treats them as a set must name each one.
   */
  @NonNull
  public final AppCompatImageView check1;

  @NonNull
  public final AppCompatImageView check2;

  @NonNull
  public final AppCompatImageView check3;

  @NonNull
  public final AppCompatImageView check4;

  @NonNull
  public final AppCompatImageView check5;

  @NonNull
  public final AppCompatTextView continueLimitedTxt;

  @NonNull
  public final AppCompatImageView ic1;

  @NonNull
  public final AppCompatImageView ic2;

  @NonNull
  public final AppCompatImageView ic3;

  @NonNull
  public final AppCompatImageView ic4;

  @NonNull
  public final AppCompatImageView ic5;

  @NonNull
  public final AppCompatImageView icCloseBtn;

  @NonNull
  public final AppCompatTextView lifeTimePackageDetailText;

  @NonNull
  public final AppCompatTextView lifeTimePackageText;

  @NonNull
  public final AppCompatTextView orText;

  @NonNull
  public final LinearLayout premiumContentLayout;

  @NonNull
  public final AppCompatTextView privacyPolicyTxt;

  /**
   * SliderView comes from the autoimageslider library, so that library must be on the classpath
   * for this class to load.
   */
  @NonNull
  public final SliderView sliderView;

  @NonNull
  public final AppCompatTextView termsConditionsTxt;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument for
   * null; the constructor itself only stores them.
   */
  private ActivityPremiumBinding(@NonNull NestedScrollView rootView, @NonNull View animationIv,
      @NonNull RelativeLayout buyPremiumBtn, @NonNull AppCompatButton buyPremiumBtnReal,
      @NonNull AppCompatImageView check1, @NonNull AppCompatImageView check2,
      @NonNull AppCompatImageView check3, @NonNull AppCompatImageView check4,
      @NonNull AppCompatImageView check5, @NonNull AppCompatTextView continueLimitedTxt,
      @NonNull AppCompatImageView ic1, @NonNull AppCompatImageView ic2,
      @NonNull AppCompatImageView ic3, @NonNull AppCompatImageView ic4,
      @NonNull AppCompatImageView ic5, @NonNull AppCompatImageView icCloseBtn,
      @NonNull AppCompatTextView lifeTimePackageDetailText,
      @NonNull AppCompatTextView lifeTimePackageText, @NonNull AppCompatTextView orText,
      @NonNull LinearLayout premiumContentLayout, @NonNull AppCompatTextView privacyPolicyTxt,
      @NonNull SliderView sliderView, @NonNull AppCompatTextView termsConditionsTxt) {
    this.rootView = rootView;
    this.animationIv = animationIv;
    this.buyPremiumBtn = buyPremiumBtn;
    this.buyPremiumBtnReal = buyPremiumBtnReal;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.check5 = check5;
    this.continueLimitedTxt = continueLimitedTxt;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.ic5 = ic5;
    this.icCloseBtn = icCloseBtn;
    this.lifeTimePackageDetailText = lifeTimePackageDetailText;
    this.lifeTimePackageText = lifeTimePackageText;
    this.orText = orText;
    this.premiumContentLayout = premiumContentLayout;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.sliderView = sliderView;
    this.termsConditionsTxt = termsConditionsTxt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root instance on every call, namely the one bind received.
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not built from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without adding the view; when attachment is requested, it happens in the next step through
    // addView. A caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup leaves this labeled block with id still holding that lookup's id;
    // reaching the return inside means every view was found.
    missingId: {
      // The order of checks decides which id gets reported. If check3 and orText are both absent,
      // the block stops at check3 and orText is never tried.
      id = R.id.animationIv;
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.buyPremiumBtn;
      // findChildViewById infers its return type from this assignment, so a view that has this id
      // but a different class fails with a ClassCastException rather than coming back null.
      RelativeLayout buyPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumBtn == null) {
        break missingId;
      }

      id = R.id.buyPremiumBtnReal;
      AppCompatButton buyPremiumBtnReal = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumBtnReal == null) {
        break missingId;
      }

      id = R.id.check1;
      AppCompatImageView check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      AppCompatImageView check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check3;
      AppCompatImageView check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check4;
      AppCompatImageView check4 = ViewBindings.findChildViewById(rootView, id);
      if (check4 == null) {
        break missingId;
      }

      id = R.id.check5;
      AppCompatImageView check5 = ViewBindings.findChildViewById(rootView, id);
      if (check5 == null) {
        break missingId;
      }

      id = R.id.continueLimitedTxt;
      AppCompatTextView continueLimitedTxt = ViewBindings.findChildViewById(rootView, id);
      if (continueLimitedTxt == null) {
        break missingId;
      }

      id = R.id.ic1;
      AppCompatImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.ic2;
      AppCompatImageView ic2 = ViewBindings.findChildViewById(rootView, id);
      if (ic2 == null) {
        break missingId;
      }

      id = R.id.ic3;
      AppCompatImageView ic3 = ViewBindings.findChildViewById(rootView, id);
      if (ic3 == null) {
        break missingId;
      }

      id = R.id.ic4;
      AppCompatImageView ic4 = ViewBindings.findChildViewById(rootView, id);
      if (ic4 == null) {
        break missingId;
      }

      id = R.id.ic5;
      AppCompatImageView ic5 = ViewBindings.findChildViewById(rootView, id);
      if (ic5 == null) {
        break missingId;
      }

      // The field is named icCloseBtn, but the lookup uses the resource id ic_close_btn; renaming
      // the id in the layout requires changing this line.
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

      id = R.id.lifeTimePackageText;
      AppCompatTextView lifeTimePackageText = ViewBindings.findChildViewById(rootView, id);
      if (lifeTimePackageText == null) {
        break missingId;
      }

      id = R.id.orText;
      AppCompatTextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.premiumContentLayout;
      LinearLayout premiumContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumContentLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTxt;
      AppCompatTextView privacyPolicyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.sliderView;
      SliderView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      id = R.id.termsConditionsTxt;
      AppCompatTextView termsConditionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws a
      // ClassCastException here, after all child lookups have succeeded.
      return new ActivityPremiumBinding((NestedScrollView) rootView, animationIv, buyPremiumBtn,
          buyPremiumBtnReal, check1, check2, check3, check4, check5, continueLimitedTxt, ic1, ic2,
          ic3, ic4, ic5, icCloseBtn, lifeTimePackageDetailText, lifeTimePackageText, orText,
          premiumContentLayout, privacyPolicyTxt, sliderView, termsConditionsTxt);
    }
    // getResourceName returns the full package:id/entry form. For example, when check3 is missing,
    // the message ends in id/check3.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block; it means the inflated
    // layout lacks a view that this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
