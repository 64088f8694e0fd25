package androidx.databinding;

/**
 * The app's binder mapper, as the data-binding compiler writes it: DataBindingUtil looks layouts up
 * through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.yy.base.DataBinderMapperImpl());
        addMapper(new com.yy.yy_edit_video.DataBinderMapperImpl());
        addMapper(new com.zalratec.magnifier.DataBinderMapperImpl());
        addMapper(new com.zalratec.mosaic.DataBinderMapperImpl());
    }
}
