/*
 * Implements the main tab item binding with a bitmask of dirty flags: 0x1 marks a new selection,
 * 0x2 new data and 0x4 a full rebind. Each setter stores its value, sets its bit under the object
 * lock and requests a rebind; executeBindings later takes and clears the mask and updates only the
 * views whose inputs changed. Selection drives the root's background drawable, while data drives
 * the icon resource and the label text.
 */
package com.example.thumbnailmaker.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.example.thumbnailmaker.BR;
import com.example.thumbnailmaker.R;
import com.example.thumbnailmaker.ui.main.model.TabModel;

public class LayoutMainTabItemBindingImpl extends LayoutMainTabItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Of the four binding slots, 0 is the root, 1 the icon and 2 the label, all cast in the
    // private constructor; the container is found by id into slot 3.
    sViewsWithIds.put(R.id.container, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView2;

  public LayoutMainTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutMainTabItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[3]
        , (AppCompatImageView) bindings[1]
        );
    // Clears the tags the layout used to mark these views for mapping.
    this.icon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass fills every view from the current variables, which
    // are still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 matches both the 0x5 and 0x6 masks in executeBindings, so a full invalidate rebuilds
        // the background, icon and label.
        mDirtyFlags = 0x4L;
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
    // Unknown ids return false so a caller setting variables generically can tell this layout has
    // no such variable.
    boolean variableSet = true;
    if (BR.selection == variableId) {
      setSelection((Boolean) variable);
    }
    else if (BR.data == variableId) {
      setData((TabModel) variable);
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
  public void setData(@Nullable TabModel Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding has no observable fields, so every change report is ignored.
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock means a setter that runs during this pass re-marks its bit and
      // causes another pass instead of being lost.
      mDirtyFlags = 0;
    }
    Boolean selection = mSelection;
    TabModel data = mData;
    int dataImage = 0;
    Drawable viewSelectionMainTopBtnsBorderedBgMboundView0Android = null;
    String dataName = null;
    boolean selectionBoolean = false;

    if ((dirtyFlags & 0x5L) != 0) {
          // A null selection unboxes to false, which leaves the drawable null and removes the
          // background.
          selectionBoolean = ViewDataBinding.safeUnbox(selection);
      if((dirtyFlags & 0x5L) != 0) {
        if(selectionBoolean) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

      // Example: setSelection(true) alone gives flags 0x1; 0x1 & 0x5 is nonzero, so the bordered
      // drawable is loaded and applied, while 0x1 & 0x6 is zero, so the icon and label are left as
      // they were.
      if (selectionBoolean) {
          viewSelectionMainTopBtnsBorderedBgMboundView0Android = AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.main_top_btns_bordered_bg);
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // With null data the defaults stay, so the icon gets resource id 0 and the label gets null
      // text.
      if (data != null) {
        dataImage = data.getImage();
        dataName = data.getName();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.icon.setImageResource(dataImage);
      TextViewBindingAdapter.setText(this.mboundView2, dataName);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindingAdapter.setBackground(this.mboundView0, viewSelectionMainTopBtnsBorderedBgMboundView0Android);
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
