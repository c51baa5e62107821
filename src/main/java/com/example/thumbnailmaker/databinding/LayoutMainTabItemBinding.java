/*
 * Declares the typed handle for the main tab item layout: two view fields, a nullable selection
 * flag and a TabModel the layout binds, with getters that read the protected fields and setters
 * left to the concrete subclass. Every inflate and bind path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_main_tab_item, which builds the
 * concrete binding and returns it as this type. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.thumbnailmaker.R;
import com.example.thumbnailmaker.ui.main.model.TabModel;

public abstract class LayoutMainTabItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Written by setSelection in the subclass; getSelection returns it unchanged, so it reads null
   * until a value has been set.
   */
  @Bindable
  protected Boolean mSelection;

  /**
   * Set through setData and read when bindings run to fill the icon and the label.
   */
  @Bindable
  protected TabModel mData;

  protected LayoutMainTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
  }

  public abstract void setSelection(@Nullable Boolean selection);

  public abstract void setData(@Nullable TabModel data);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  @Nullable
  public TabModel getData() {
    return mData;
  }

  @NonNull
  public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMainTabItemBinding>inflateInternal(inflater, R.layout.layout_main_tab_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return ViewDataBinding.<LayoutMainTabItemBinding>inflateInternal(inflater, R.layout.layout_main_tab_item, null, false, component);
  }

  public static LayoutMainTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMainTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMainTabItemBinding)bind(component, view, R.layout.layout_main_tab_item);
  }
}
