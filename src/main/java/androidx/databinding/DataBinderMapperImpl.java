package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // loaded by its package, as a feature module's mapper is (com.belvolio.DataBinderMapperImpl): it joins once all the app's bindings compile
    addMapper("com.belvolio");
  }
}
