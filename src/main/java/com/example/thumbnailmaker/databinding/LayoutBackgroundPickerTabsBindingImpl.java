/*
 * Renders one category tab from two variables, each tracked by its own dirty bit: 0x1 for
 * selection, 0x2 for data. A setter stores the value, sets its bit under the lock, notifies
 * observers of that property and requests a rebind. executeBindings then updates only the views
 * whose bit was set. The constructor marks both bits dirty, so the first pass writes the
 * background and the name even if no setter has run.
 */
package com.example.thumbnailmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.example.thumbnailmaker.ui.background.model.BackgroundCatModel;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.thumbnailmaker.BR;
import com.example.thumbnailmaker.R;

/** What the data-binding compiler would generate for layout_background_picker_tabs: slot 0 is the root (by tag), the others are found by id. */
public class LayoutBackgroundPickerTabsBindingImpl extends LayoutBackgroundPickerTabsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabImage, 1);
    sViewsWithIds.put(R.id.tabName, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public LayoutBackgroundPickerTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: slot 0 for the root LinearLayout, slots 1 and 2 for tabImage and tabName from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutBackgroundPickerTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x3 covers both bits, selection and data.
        mDirtyFlags = 0x3L;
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
    // An unknown variable id returns false, and a value of the wrong type throws
    // ClassCastException on the cast.
    if (BR.selection == variableId) {
      setSelection((Boolean) variable);
    }
    else if (BR.data == variableId) {
      setData((BackgroundCatModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelection(@Nullable Boolean Selection) {
    this.mSelection = Selection;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.selection);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable BackgroundCatModel Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean selection = mSelection;
    BackgroundCatModel data = mData;
    if ((dirtyFlags & 0x1L) != 0) {
      // The selected tab is outlined.
      this.mboundView0.setBackgroundResource(ViewDataBinding.safeUnbox(selection) ? R.drawable.main_top_btns_bordered_bg : 0);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // A null category clears the name text.
      this.tabName.setText(data != null ? data.getDisplayName() : null);
    }
  }

  /**
   * All bits stay set until the constructor's invalidateAll narrows them to 0x3.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
