package com.example.thumbnailmaker;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.thumbnailmaker.databinding.LayoutMainTabItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/** What the data-binding annotation processor would generate for this app: layout -> binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.layout_main_tab_item) {
      Object tag = view.getTag();
      if ("layout/layout_main_tab_item_0".equals(tag)) {
        return new LayoutMainTabItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_main_tab_item is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/layout_main_tab_item_0".equals(tag) ? R.layout.layout_main_tab_item : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR.data ? "data" : localId == BR.selection ? "selection" : localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
