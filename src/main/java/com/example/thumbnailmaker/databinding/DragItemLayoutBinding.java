/*
 * Declares the views of one layer row and the bindable layer it shows, leaving setData to the
 * concrete class that writes the layer into the views. Each static inflate and bind overload
 * reaches ViewDataBinding.inflateInternal or bind with this layout's id. The binding that comes
 * back is returned cast to this type. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.example.thumbnailmaker.ui.stickerView.Sticker;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.thumbnailmaker.R;

/**
 * Binding for drag_item_layout, one row of the editor's layers list; variable data is the layer.
 */
public abstract class DragItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView visibleBtn;

  @NonNull
  public final AppCompatTextView layerName;

  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final AppCompatImageView dragBtn;

  /**
   * Written only through setData; getData returns whatever was last set, null included.
   */
  @Bindable
  protected Sticker mData;

  protected DragItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView visibleBtn, AppCompatTextView layerName, AppCompatImageView deleteBtn, AppCompatImageView dragBtn) {
    // _localFieldCount is the number of observable fields the binding watches; the concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.visibleBtn = visibleBtn;
    this.layerName = layerName;
    this.deleteBtn = deleteBtn;
    this.dragBtn = dragBtn;
  }

  /**
   * The implementation stores the layer, marks it dirty and requests a rebind, so the views change
   * only when the bindings next execute.
   */
  public abstract void setData(@Nullable Sticker data);

  @Nullable
  public Sticker getData() {
    return mData;
  }

  @NonNull
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the row comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DragItemLayoutBinding>inflateInternal(inflater, R.layout.drag_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DragItemLayoutBinding>inflateInternal(inflater, R.layout.drag_item_layout, null, false, component);
  }

  public static DragItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DragItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DragItemLayoutBinding)bind(component, view, R.layout.drag_item_layout);
  }
}
