package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // loaded by package name (the feature module way: <package>.DataBinderMapperImpl), so it joins once all the app's bindings compile
    addMapper("com.belvolio");
  }
}
