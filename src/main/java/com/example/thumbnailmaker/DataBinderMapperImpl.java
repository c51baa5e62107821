/*
 * Maps three layouts to their binding objects and back, for a merged mapper to consult.
 * getDataBinder first matches the layout id, then requires the root view's tag to be that layout's
 * exact tag string before it builds the binding. getLayoutId does the reverse lookup from tag to
 * layout id. convertBrIdToString names the three binding variable ids. collectDependencies hands
 * back the base adapters mapper so that its layouts are looked up too.
 */
package com.example.thumbnailmaker;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.thumbnailmaker.databinding.DragItemLayoutBindingImpl;
import com.example.thumbnailmaker.databinding.LayoutBackgroundPickerTabsBindingImpl;
import com.example.thumbnailmaker.databinding.LayoutMainTabItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/** What the data-binding annotation processor would generate for this app: layout -> binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The layout checks run in turn. An id that matches none of them falls through to the final
    // null, which tells the caller that this mapper has no binding for that layout.
    if (layoutId == R.layout.layout_main_tab_item) {
      Object tag = view.getTag();
      // The tag is compared with equals on the literal. A null tag, or a tag with another suffix
      // such as "_1", throws rather than returning null, so a matching layout id with a wrong tag
      // counts as an error.
      if ("layout/layout_main_tab_item_0".equals(tag)) {
        return new LayoutMainTabItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_main_tab_item is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.drag_item_layout) {
      Object tag = view.getTag();
      if ("layout/drag_item_layout_0".equals(tag)) {
        return new DragItemLayoutBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for drag_item_layout is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.layout_background_picker_tabs) {
      Object tag = view.getTag();
      if ("layout/layout_background_picker_tabs_0".equals(tag)) {
        return new LayoutBackgroundPickerTabsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_background_picker_tabs is invalid. Received: " + tag);
    }
    return null;
  }

  /**
   * None of the three layouts is mapped from an array of root views, so this overload gives null
   * for every layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The tag "layout/drag_item_layout_0" gives R.layout.drag_item_layout. Any other string, null
    // included, gives 0.
    return "layout/layout_main_tab_item_0".equals(tag) ? R.layout.layout_main_tab_item
        : "layout/drag_item_layout_0".equals(tag) ? R.layout.drag_item_layout
        : "layout/layout_background_picker_tabs_0".equals(tag) ? R.layout.layout_background_picker_tabs : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR ids other than these three give null.
    return localId == BR.data ? "data" : localId == BR.selection ? "selection" : localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of one matches the single dependency added below.
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
