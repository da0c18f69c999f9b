/*
 * Maps four layout resource ids to their generated binding classes. getDataBinder turns a layout
 * id into a local code through the lookup table, checks the view's tag against the expected tag
 * string and constructs the binding; getLayoutId goes the other way, from tag to layout id.
 * collectDependencies lists four other mappers, including both videotools ones, so layouts not
 * handled here can be resolved by them.
 */
package com.fenvaro.videotoolui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources.styleable.LayoutAltIds;

import app.databinding2.ActivityPlayerBindingImpl;
import app.databinding2.ActivityTimelineBindingImpl;
import app.databinding2.ItemPlayerBindingImpl;
import app.databinding2.VolumeDialogLayoutBinding;

/**
 * 数据绑定具体类
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read
   * as not handled here.
   */
  private static final int LAYOUT_FADEDIALOGLAYOUT = 1;

  private static final int LAYOUT_FRAGMENTAUDIOCLIP = 2;

  private static final int LAYOUT_MEDIAPLAYERLAYOUT = 3;

  private static final int LAYOUT_VOLUMEDIALOGLAYOUT = 4;

  /**
   * Keys are layout ids from LayoutAltIds and values are the local codes above; the static block
   * fills it once, when the class is initialised.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutAltIds.fade_dialog_layout, LAYOUT_FADEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutAltIds.fragment_audio_clip, LAYOUT_FRAGMENTAUDIOCLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutAltIds.media_player_layout, LAYOUT_MEDIAPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutAltIds.volume_dialog_layout, LAYOUT_VOLUMEDIALOGLAYOUT);
  }

  @Override
  public List collectDependencies() {
    ArrayList list = new ArrayList<>(4);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.fenvaro.timeline.DataBinderMapperImpl());
    list.add(new com.fenvaro.videotools.DataBinderMapperImpl());
    list.add(new com.fenvaro.videotools.commomlib.DataBinderMapperImpl());
    return list;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, LayoutAltIds.media_player_layout yields 3, while an id not in the table yields
    // 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact variant-0 tag string; any other tag, including another
      // layout's, throws IllegalArgumentException rather than returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_FADEDIALOGLAYOUT: {
          // This tag produces an ActivityPlayerBindingImpl; the binding class for each case is
          // fixed here and does not depend on the tag's wording.
          if("layout/fade_dialog_layout_0".equals(tag)) {
            return new ActivityPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fade_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOCLIP: {
          if("layout/fragment_audio_clip_0".equals(tag)) {
            return new ActivityTimelineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_clip is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIAPLAYERLAYOUT: {
          if("layout/media_player_layout_0".equals(tag)) {
            return new ItemPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for media_player_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VOLUMEDIALOGLAYOUT: {
          if("layout/volume_dialog_layout_0".equals(tag)) {
            return new VolumeDialogLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for volume_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Never builds a binding from several views: it only rejects a known layout whose first view
    // is untagged, and otherwise returns null.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static final String[] BR_NAMES = {"_all", "clickListener", "item", "viewModel"};

  @Override
  public String convertBrIdToString(int localId) {
    // The bounds check keeps out-of-range ids from throwing; for example 2 gives "item", while 4
    // or -1 gives null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag checks in getDataBinder, so a tag added there must be added here too.
    switch (tag) {
      case "layout/fade_dialog_layout_0": return LayoutAltIds.fade_dialog_layout;
      case "layout/fragment_audio_clip_0": return LayoutAltIds.fragment_audio_clip;
      case "layout/media_player_layout_0": return LayoutAltIds.media_player_layout;
      case "layout/volume_dialog_layout_0": return LayoutAltIds.volume_dialog_layout;
      default: return 0;
    }
  }
}
