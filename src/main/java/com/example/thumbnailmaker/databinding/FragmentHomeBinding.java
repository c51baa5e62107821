/*
 * Binds the home screen layout, fragment_home, and exposes thirty views under its ConstraintLayout
 * root as final non-null fields. These cover the ad and search areas, the popular-category and
 * search recyclers, the tag container and the feature buttons. Control runs one way: either
 * inflate overload inflates the tree unattached, adds it to a parent only on request, and passes
 * the root to bind. bind fetches every child by id in a fixed order and builds the binding only
 * after all of them are found. If any view is absent, bind throws NullPointerException naming the
 * first missing id, so a partly filled binding is never returned.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;
import com.example.thumbnailmaker.helpers.TagView.TagContainerLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adLayoutHomeFragment;

  /**
   * Declared as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View animationIv;

  @NonNull
  public final ConstraintLayout backgroundEraserLayBtn;

  @NonNull
  public final AppCompatImageView bgTopIv;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final LinearLayout coverMakerLayBtn;

  @NonNull
  public final AppCompatImageView crossIcHomeAd;

  @NonNull
  public final AppCompatImageView crossIcSearch;

  @NonNull
  public final ImageView customIc;

  @NonNull
  public final ConstraintLayout customLayoutBtn;

  @NonNull
  public final ConstraintLayout draftsLayoutBtn;

  @NonNull
  public final ImageView favIc;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatImageView icPremiumBtn;

  /**
   * Like every field here, the scrolling container is found by id anywhere among the root's
   * descendants, not just among its direct children.
   */
  @NonNull
  public final NestedScrollView mainLayoutHome;

  /**
   * A ConstraintLayout found by id inside the root, not the root itself. Code that wants the
   * top-level view must use getRoot.
   */
  @NonNull
  public final ConstraintLayout mainLayoutHomeFragment;

  @NonNull
  public final ConstraintLayout mainScreenBtns;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final ImageView pencilIc;

  /**
   * Kept apart from searchRecycler. The binding only hands both recyclers out and leaves adapters
   * and layout managers to the caller.
   */
  @NonNull
  public final RecyclerView popularCategoryRecycler;

  @NonNull
  public final LinearLayout popularHeadingLayout;

  @NonNull
  public final LinearLayout readyMadeMainBtn;

  @NonNull
  public final RelativeLayout readyMadeThumbnailsBtn;

  /**
   * Because the field is typed AppCompatAutoCompleteTextView, the element with id searchEdit must
   * be that class or a subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView searchEdit;

  @NonNull
  public final ImageView searchIconIc;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RecyclerView searchRecycler;

  /**
   * bind only checks that a view with id tagContainer exists and can be assigned to this type.
   */
  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final LinearLayout youtubePostLayBtn;

  @NonNull
  public final LinearLayout youtubeStoriesLayBtn;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null. The parameter order matches the order of the lookups in bind.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adLayoutHomeFragment, @NonNull View animationIv,
      @NonNull ConstraintLayout backgroundEraserLayBtn, @NonNull AppCompatImageView bgTopIv,
      @NonNull TextView cancelTxt, @NonNull LinearLayout coverMakerLayBtn,
      @NonNull AppCompatImageView crossIcHomeAd, @NonNull AppCompatImageView crossIcSearch,
      @NonNull ImageView customIc, @NonNull ConstraintLayout customLayoutBtn,
      @NonNull ConstraintLayout draftsLayoutBtn, @NonNull ImageView favIc,
      @NonNull RelativeLayout headingLayout, @NonNull AppCompatImageView icPremiumBtn,
      @NonNull NestedScrollView mainLayoutHome,
      @NonNull ConstraintLayout mainLayoutHomeFragment,
      @NonNull ConstraintLayout mainScreenBtns, @NonNull AppCompatImageView menuIcon,
      @NonNull ImageView pencilIc, @NonNull RecyclerView popularCategoryRecycler,
      @NonNull LinearLayout popularHeadingLayout, @NonNull LinearLayout readyMadeMainBtn,
      @NonNull RelativeLayout readyMadeThumbnailsBtn,
      @NonNull AppCompatAutoCompleteTextView searchEdit, @NonNull ImageView searchIconIc,
      @NonNull RelativeLayout searchLayout, @NonNull RecyclerView searchRecycler,
      @NonNull TagContainerLayout tagContainer, @NonNull LinearLayout youtubePostLayBtn,
      @NonNull LinearLayout youtubeStoriesLayBtn) {
    this.rootView = rootView;
    this.adLayoutHomeFragment = adLayoutHomeFragment;
    this.animationIv = animationIv;
    this.backgroundEraserLayBtn = backgroundEraserLayBtn;
    this.bgTopIv = bgTopIv;
    this.cancelTxt = cancelTxt;
    this.coverMakerLayBtn = coverMakerLayBtn;
    this.crossIcHomeAd = crossIcHomeAd;
    this.crossIcSearch = crossIcSearch;
    this.customIc = customIc;
    this.customLayoutBtn = customLayoutBtn;
    this.draftsLayoutBtn = draftsLayoutBtn;
    this.favIc = favIc;
    this.headingLayout = headingLayout;
    this.icPremiumBtn = icPremiumBtn;
    this.mainLayoutHome = mainLayoutHome;
    this.mainLayoutHomeFragment = mainLayoutHomeFragment;
    this.mainScreenBtns = mainScreenBtns;
    this.menuIcon = menuIcon;
    this.pencilIc = pencilIc;
    this.popularCategoryRecycler = popularCategoryRecycler;
    this.popularHeadingLayout = popularHeadingLayout;
    this.readyMadeMainBtn = readyMadeMainBtn;
    this.readyMadeThumbnailsBtn = readyMadeThumbnailsBtn;
    this.searchEdit = searchEdit;
    this.searchIconIc = searchIconIc;
    this.searchLayout = searchLayout;
    this.searchRecycler = searchRecycler;
    this.tagContainer = tagContainer;
    this.youtubePostLayBtn = youtubePostLayBtn;
    this.youtubeStoriesLayBtn = youtubeStoriesLayBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call. This is the view inflate added to the parent when
    // attachToParent was true, and the one a caller must attach otherwise.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params and is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is inflated against parent only for
    // its layout params and is added with addView only when requested, which needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. The first null breaks out with id still set
      // to that lookup, and the views after it are not searched.
      id = R.id.adLayoutHomeFragment;
      RelativeLayout adLayoutHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutHomeFragment == null) {
        break missingId;
      }

      id = R.id.animationIv;
      // Because the local is typed View, this lookup can fail only when the id is absent, never
      // because of the view's type.
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.backgroundEraserLayBtn;
      ConstraintLayout backgroundEraserLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (backgroundEraserLayBtn == null) {
        break missingId;
      }

      id = R.id.bgTopIv;
      AppCompatImageView bgTopIv = ViewBindings.findChildViewById(rootView, id);
      if (bgTopIv == null) {
        break missingId;
      }

      id = R.id.cancelTxt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.coverMakerLayBtn;
      LinearLayout coverMakerLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (coverMakerLayBtn == null) {
        break missingId;
      }

      id = R.id.crossIcHomeAd;
      AppCompatImageView crossIcHomeAd = ViewBindings.findChildViewById(rootView, id);
      if (crossIcHomeAd == null) {
        break missingId;
      }

      id = R.id.crossIcSearch;
      AppCompatImageView crossIcSearch = ViewBindings.findChildViewById(rootView, id);
      if (crossIcSearch == null) {
        break missingId;
      }

      id = R.id.customIc;
      ImageView customIc = ViewBindings.findChildViewById(rootView, id);
      if (customIc == null) {
        break missingId;
      }

      id = R.id.customLayoutBtn;
      ConstraintLayout customLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (customLayoutBtn == null) {
        break missingId;
      }

      id = R.id.draftsLayoutBtn;
      ConstraintLayout draftsLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (draftsLayoutBtn == null) {
        break missingId;
      }

      id = R.id.favIc;
      ImageView favIc = ViewBindings.findChildViewById(rootView, id);
      if (favIc == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.icPremiumBtn;
      AppCompatImageView icPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumBtn == null) {
        break missingId;
      }

      id = R.id.mainLayoutHome;
      NestedScrollView mainLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutHome == null) {
        break missingId;
      }

      id = R.id.mainLayoutHomeFragment;
      ConstraintLayout mainLayoutHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutHomeFragment == null) {
        break missingId;
      }

      id = R.id.mainScreenBtns;
      ConstraintLayout mainScreenBtns = ViewBindings.findChildViewById(rootView, id);
      if (mainScreenBtns == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.pencilIc;
      ImageView pencilIc = ViewBindings.findChildViewById(rootView, id);
      if (pencilIc == null) {
        break missingId;
      }

      id = R.id.popularCategoryRecycler;
      RecyclerView popularCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popularCategoryRecycler == null) {
        break missingId;
      }

      id = R.id.popularHeadingLayout;
      LinearLayout popularHeadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularHeadingLayout == null) {
        break missingId;
      }

      id = R.id.readyMadeMainBtn;
      LinearLayout readyMadeMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (readyMadeMainBtn == null) {
        break missingId;
      }

      id = R.id.readyMadeThumbnailsBtn;
      RelativeLayout readyMadeThumbnailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (readyMadeThumbnailsBtn == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      AppCompatAutoCompleteTextView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchIconIc;
      ImageView searchIconIc = ViewBindings.findChildViewById(rootView, id);
      if (searchIconIc == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      TagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.youtubePostLayBtn;
      LinearLayout youtubePostLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (youtubePostLayBtn == null) {
        break missingId;
      }

      id = R.id.youtubeStoriesLayBtn;
      LinearLayout youtubeStoriesLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (youtubeStoriesLayBtn == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast needs the top element of
      // fragment_home to be a ConstraintLayout; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adLayoutHomeFragment, animationIv,
          backgroundEraserLayBtn, bgTopIv, cancelTxt, coverMakerLayBtn, crossIcHomeAd,
          crossIcSearch, customIc, customLayoutBtn, draftsLayoutBtn, favIc, headingLayout,
          icPremiumBtn, mainLayoutHome, mainLayoutHomeFragment, mainScreenBtns, menuIcon, pencilIc,
          popularCategoryRecycler, popularHeadingLayout, readyMadeMainBtn, readyMadeThumbnailsBtn,
          searchEdit, searchIconIc, searchLayout, searchRecycler, tagContainer, youtubePostLayBtn,
          youtubeStoriesLayBtn);
    }
    // For example, if every view down to searchLayout exists but searchRecycler does not, id
    // equals R.id.searchRecycler here. The message then ends in :id/searchRecycler, because
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
