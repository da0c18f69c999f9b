/*
 * Declares a data-binding mapper that binds no layouts itself and defers to others. Its layout
 * table is empty, so each getDataBinder overload returns null, convertBrIdToString returns null
 * and getLayoutId returns 0. collectDependencies supplies the base adapters mapper and the
 * commomlib mapper for the lookup to consult instead.
 */
package com.fenvaro.videotools;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据绑定具体类
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The table is empty, and SparseIntArray.get yields 0 for any absent key, so the tag checks
     * below pass without throwing for every layout id.
     */
    public static final SparseIntArray sLayoutIds = new SparseIntArray(0);

    @Override
    public List collectDependencies() {
        ArrayList list = new ArrayList<>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.fenvaro.videotools.commomlib.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (sLayoutIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0 && sLayoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }
}
