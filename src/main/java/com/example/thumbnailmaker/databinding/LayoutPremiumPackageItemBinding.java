/*
 * Wraps the premium package card layout: a RelativeLayout root that also serves as allBgLayout,
 * plus the RelativeLayout cardPackageBgLayout and the TextViews cardPackagePackageName,
 * cardPackagePackagePrice, cardPackagePackageSpan and cardPackagePackageType. bind takes the root
 * as allBgLayout without a lookup, then finds the other five children by their snake_case ids in
 * order, throwing a NullPointerException for the first one missing. Because allBgLayout and
 * rootView are the same object, changes made through either field affect the same view.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class LayoutPremiumPackageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout allBgLayout;

  @NonNull
  public final RelativeLayout cardPackageBgLayout;

  @NonNull
  public final TextView cardPackagePackageName;

  @NonNull
  public final TextView cardPackagePackagePrice;

  @NonNull
  public final TextView cardPackagePackageSpan;

  @NonNull
  public final TextView cardPackagePackageType;

  private LayoutPremiumPackageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allBgLayout, @NonNull RelativeLayout cardPackageBgLayout,
      @NonNull TextView cardPackagePackageName, @NonNull TextView cardPackagePackagePrice,
      @NonNull TextView cardPackagePackageSpan, @NonNull TextView cardPackagePackageType) {
    this.rootView = rootView;
    this.allBgLayout = allBgLayout;
    this.cardPackageBgLayout = cardPackageBgLayout;
    this.cardPackagePackageName = cardPackagePackageName;
    this.cardPackagePackagePrice = cardPackagePackagePrice;
    this.cardPackagePackageSpan = cardPackagePackageSpan;
    this.cardPackagePackageType = cardPackagePackageType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is unattached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it here rather than
    // by the inflater.
    View root = inflater.inflate(R.layout.layout_premium_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumPackageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // the root view itself is the all-background layout
      RelativeLayout allBgLayout = (RelativeLayout) rootView;

      // Lookups start with the card background because allBgLayout came from the root and cannot
      // be missing; the cast above throws ClassCastException if the root is not a RelativeLayout.
      id = R.id.card_package_bg_layout;
      RelativeLayout cardPackageBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardPackageBgLayout == null) {
        break missingId;
      }

      id = R.id.card_package_package_name;
      TextView cardPackagePackageName = ViewBindings.findChildViewById(rootView, id);
      if (cardPackagePackageName == null) {
        break missingId;
      }

      id = R.id.card_package_package_price;
      TextView cardPackagePackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (cardPackagePackagePrice == null) {
        break missingId;
      }

      id = R.id.card_package_package_span;
      TextView cardPackagePackageSpan = ViewBindings.findChildViewById(rootView, id);
      if (cardPackagePackageSpan == null) {
        break missingId;
      }

      id = R.id.card_package_package_type;
      TextView cardPackagePackageType = ViewBindings.findChildViewById(rootView, id);
      if (cardPackagePackageType == null) {
        break missingId;
      }

      return new LayoutPremiumPackageItemBinding((RelativeLayout) rootView, allBgLayout,
          cardPackageBgLayout, cardPackagePackageName, cardPackagePackagePrice,
          cardPackagePackageSpan, cardPackagePackageType);
    }
    // id names the last lookup tried; for example, a missing card_package_package_price leaves id
    // at R.id.card_package_package_price, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
