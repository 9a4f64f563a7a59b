/*
 * Extends the runtime's data-binding lookup with the app package's own mapper, so that package's
 * layouts can be bound.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // loaded by name (the package; the runtime adds ".DataBinderMapperImpl"), as a feature module's mapper is: it joins once all the app's bindings compile
    addMapper("com.belvolio");
  }
}
