/*
 * Wraps the home screen's drawer layout, its fragment container and its navigation view. inflate
 * builds activity_main and passes the root to bind. bind finds the two children by id, and takes
 * the drawer from the root itself, because the root carries the drawer_layout id. The root is
 * therefore exposed twice: once through getRoot and once through drawerLayout.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.thumbnailmaker.R;
import com.example.thumbnailmaker.helpers.advanceNavView.Advance3DDrawerLayout;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding for R.layout.activity_main: the drawer (root, drawer_layout) with the home container and the navigation view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final Advance3DDrawerLayout rootView;

  /**
   * This is the same object as rootView. It is kept as a separate field so callers can reach the
   * drawer by its id name.
   */
  @NonNull
  public final Advance3DDrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final NavigationView navView;

  private ActivityMainBinding(@NonNull Advance3DDrawerLayout rootView,
      @NonNull Advance3DDrawerLayout drawerLayout,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentContainerView = fragmentContainerView;
    this.navView = navView;
  }

  @Override
  @NonNull
  public Advance3DDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the drawer root itself, which bind needs to cast.
    // addView then attaches it on request. If the parent is null while attachToParent is true,
    // addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the message below names the view that stopped the bind.
    int id;
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The drawer is taken from the root itself, not looked up like the others. A root that is
      // not an Advance3DDrawerLayout throws ClassCastException.
      Advance3DDrawerLayout drawerLayout = (Advance3DDrawerLayout) rootView;

      return new ActivityMainBinding((Advance3DDrawerLayout) rootView, drawerLayout, fragmentContainerView, navView);
    }
    // This is reached only by a break, with id set to the missing view, for example
    // fragment_container_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
