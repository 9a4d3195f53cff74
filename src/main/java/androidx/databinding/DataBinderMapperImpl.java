package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from, in the form the data binding toolchain generates into an
 * app: it merges the mappers of the app's modules, here only xad.xerox.com's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new xad.xerox.com.DataBinderMapperImpl());
  }
}
