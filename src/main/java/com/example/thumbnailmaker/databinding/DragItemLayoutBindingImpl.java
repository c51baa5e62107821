/*
 * Fills one layer row from a Sticker: the eye icon comes from isHidden and the label from
 * getTitle. setData, directly or through setVariable, stores the layer, sets dirty bit 0x1 under
 * the object's lock and requests a rebind. executeBindings later takes and clears the flags and
 * writes the views. mDirtyFlags is the state shared between setters and the binding pass, so each
 * access to it is synchronized.
 */
package com.example.thumbnailmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.example.thumbnailmaker.ui.stickerView.Sticker;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.thumbnailmaker.BR;
import com.example.thumbnailmaker.R;

/** What the data-binding compiler would generate for drag_item_layout: slot 0 is the root (by tag), the others are found by id. */
public class DragItemLayoutBindingImpl extends DragItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.visibleBtn, 1);
    sViewsWithIds.put(R.id.layerName, 2);
    sViewsWithIds.put(R.id.deleteBtn, 3);
    sViewsWithIds.put(R.id.dragBtn, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public DragItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 5 slots: slot 0 for the root and slots 1 to 4 from sViewsWithIds. The
    // private constructor casts them to the row's views in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DragItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only variable bit, so marking everything dirty means marking data dirty.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.data == variableId) {
      setData((Sticker) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable Sticker Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step keeps a setData that arrives during this
      // pass from being lost. It sets the bit again and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Sticker data = mData;
    // With a null layer nothing is written, so the row keeps the icon and name it showed before.
    if ((dirtyFlags & 0x1L) != 0 && data != null) {
      // The eye shows whether the layer is drawn.
      this.visibleBtn.setImageResource(data.isHidden() ? R.drawable.ic_layer_hidden : R.drawable.ic_layer_visible);
      this.layerName.setText(data.getTitle());
    }
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1 before any binding
   * runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
