/*
 * Adds the app's mapper to the merged list when the mapper is constructed.
 */
package androidx.databinding;

/**
 * Written by the data binding compiler in an Android build, which this build has not: it hands
 * DataBindingUtil the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new br.com.fenvitia.jshtv.DataBinderMapperImpl());
    }
}
