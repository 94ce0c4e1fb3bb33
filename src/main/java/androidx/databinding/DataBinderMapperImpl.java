package androidx.databinding;

/**
 * Generated root mapper that DataBindingUtil instantiates. It adds the app module's mapper, which
 * pulls in the mappers of the modules it depends on through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alronor.android.lease.rider.DataBinderMapperImpl());
  }
}
