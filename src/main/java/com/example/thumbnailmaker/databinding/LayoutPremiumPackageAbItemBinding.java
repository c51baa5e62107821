/*
 * Wraps one premium package option layout: a ConstraintLayout root with eight required children,
 * namely freeTrialText with its card freeTrialTextBg, packageNameText, packageOffOrExpertyBg with
 * packageOffOrExpertyText, packagePerWeekText, packagePriceText and the RelativeLayout
 * premiumItemBg. bind resolves them one by one in that order and returns a binding only when all
 * eight exist; the first missing one stops the lookups and becomes a NullPointerException naming
 * its id. Both inflate overloads end in bind, so every field of a returned binding is non-null.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class LayoutPremiumPackageAbItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView freeTrialText;

  @NonNull
  public final CardView freeTrialTextBg;

  @NonNull
  public final TextView packageNameText;

  @NonNull
  public final CardView packageOffOrExpertyBg;

  @NonNull
  public final TextView packageOffOrExpertyText;

  @NonNull
  public final TextView packagePerWeekText;

  @NonNull
  public final TextView packagePriceText;

  @NonNull
  public final RelativeLayout premiumItemBg;

  private LayoutPremiumPackageAbItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView freeTrialText, @NonNull CardView freeTrialTextBg,
      @NonNull TextView packageNameText, @NonNull CardView packageOffOrExpertyBg,
      @NonNull TextView packageOffOrExpertyText, @NonNull TextView packagePerWeekText,
      @NonNull TextView packagePriceText, @NonNull RelativeLayout premiumItemBg) {
    this.rootView = rootView;
    this.freeTrialText = freeTrialText;
    this.freeTrialTextBg = freeTrialTextBg;
    this.packageNameText = packageNameText;
    this.packageOffOrExpertyBg = packageOffOrExpertyBg;
    this.packageOffOrExpertyText = packageOffOrExpertyText;
    this.packagePerWeekText = packagePerWeekText;
    this.packagePriceText = packagePriceText;
    this.premiumItemBg = premiumItemBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumPackageAbItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumPackageAbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_premium_package_ab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumPackageAbItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup breaks out it still holds the id that failed.
    missingId: {
      id = R.id.freeTrialText;
      TextView freeTrialText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialText == null) {
        break missingId;
      }

      id = R.id.freeTrialTextBg;
      CardView freeTrialTextBg = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialTextBg == null) {
        break missingId;
      }

      id = R.id.packageNameText;
      TextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      id = R.id.packageOffOrExpertyBg;
      CardView packageOffOrExpertyBg = ViewBindings.findChildViewById(rootView, id);
      if (packageOffOrExpertyBg == null) {
        break missingId;
      }

      id = R.id.packageOffOrExpertyText;
      TextView packageOffOrExpertyText = ViewBindings.findChildViewById(rootView, id);
      if (packageOffOrExpertyText == null) {
        break missingId;
      }

      id = R.id.packagePerWeekText;
      TextView packagePerWeekText = ViewBindings.findChildViewById(rootView, id);
      if (packagePerWeekText == null) {
        break missingId;
      }

      id = R.id.packagePriceText;
      TextView packagePriceText = ViewBindings.findChildViewById(rootView, id);
      if (packagePriceText == null) {
        break missingId;
      }

      // premiumItemBg is the last check; passing it means all eight children were found.
      id = R.id.premiumItemBg;
      RelativeLayout premiumItemBg = ViewBindings.findChildViewById(rootView, id);
      if (premiumItemBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; a root of another type throws
      // ClassCastException.
      return new LayoutPremiumPackageAbItemBinding((ConstraintLayout) rootView, freeTrialText,
          freeTrialTextBg, packageNameText, packageOffOrExpertyBg, packageOffOrExpertyText,
          packagePerWeekText, packagePriceText, premiumItemBg);
    }
    // Example: if packageNameText is absent, freeTrialText and freeTrialTextBg pass, the break
    // leaves id at R.id.packageNameText, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
