/*
 * Declares the image and name views of one background-picker category tab and two bindable
 * variables: whether the tab is selected and the category it shows. The concrete class implements
 * both setters, and the getters return the last value set, null until then. Every inflate and bind
 * overload reaches ViewDataBinding.inflateInternal or bind with this layout's id and returns the
 * result as this type. When no component is given, DataBindingUtil's default component is passed.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.example.thumbnailmaker.ui.background.model.BackgroundCatModel;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.thumbnailmaker.R;

/**
 * Binding for layout_background_picker_tabs, one category tab of the background picker; variables selection and data.
 */
public abstract class LayoutBackgroundPickerTabsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView tabImage;

  @NonNull
  public final AppCompatTextView tabName;

  /**
   * Boxed, so an unset selection is null; the concrete binding treats null as not selected.
   */
  @Bindable
  protected Boolean mSelection;

  @Bindable
  protected BackgroundCatModel mData;

  protected LayoutBackgroundPickerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView tabImage, AppCompatTextView tabName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabImage = tabImage;
    this.tabName = tabName;
  }

  /**
   * Setting selection changes only the tab background, and setting data changes only the name,
   * because each variable has its own dirty bit in the concrete class.
   */
  public abstract void setSelection(@Nullable Boolean selection);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  public abstract void setData(@Nullable BackgroundCatModel data);

  @Nullable
  public BackgroundCatModel getData() {
    return mData;
  }

  @NonNull
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBackgroundPickerTabsBinding>inflateInternal(inflater, R.layout.layout_background_picker_tabs, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBackgroundPickerTabsBinding>inflateInternal(inflater, R.layout.layout_background_picker_tabs, null, false, component);
  }

  /**
   * For a view already inflated from layout_background_picker_tabs; it uses the default component,
   * like the non-deprecated inflate overloads.
   */
  public static LayoutBackgroundPickerTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBackgroundPickerTabsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBackgroundPickerTabsBinding)bind(component, view, R.layout.layout_background_picker_tabs);
  }
}
