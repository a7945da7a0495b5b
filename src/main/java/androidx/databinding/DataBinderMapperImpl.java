package androidx.databinding;

/**
 * Mapper that DataBindingUtil loads by name; it joins the app's mapper (which adds the base
 * adapters mapper as its dependency).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quaralia.proxymoferryapp.DataBinderMapperImpl());
  }
}
