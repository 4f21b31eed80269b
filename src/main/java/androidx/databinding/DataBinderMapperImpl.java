// The app's merged mapper, which a normal build generates into the app and DataBindingUtil loads.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obvira.smartsketcher.DataBinderMapperImpl());
    }
}
