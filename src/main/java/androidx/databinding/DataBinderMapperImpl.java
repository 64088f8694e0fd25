package androidx.databinding;

/**
 * The app's binder mapper, as the data-binding compiler writes it: DataBindingUtil looks layouts up
 * through it; the app module's mapper brings in the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Mappers of further modules come in through this one's dependency list.
        addMapper(new com.zalratec.magic.DataBinderMapperImpl());
    }
}
