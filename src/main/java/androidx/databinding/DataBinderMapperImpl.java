package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil instantiates by name ("new androidx.databinding.DataBinderMapperImpl()").
 * The data-binding compiler generates it in the app module; databinding-runtime does not ship it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galrenia.bai3awshrwa.DataBinderMapperImpl());
    }
}
