package androidx.databinding;

/**
 * The app's entry for DataBindingUtil, which loads androidx.databinding.DataBinderMapperImpl by name: it hands the
 * layouts of this app to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalrenex.timetable2.DataBinderMapperImpl());
    }
}
