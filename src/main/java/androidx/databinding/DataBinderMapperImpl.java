package androidx.databinding;

/**
 * The app's data binding mapper, which DataBindingUtil loads by this name (the data binding
 * compiler would generate it): it hands each layout to the editor module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Only this module's mapper is added, so only its layouts can be bound through DataBindingUtil.
   */
  DataBinderMapperImpl() {
    addMapper(new com.fenvaro.videotoolui.DataBinderMapperImpl());
  }
}
