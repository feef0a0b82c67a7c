/*
 * Hands binding lookups for this app's layouts on to the app's own mapper.
 */
package androidx.databinding;

/** What the data binding processor would generate: DataBindingUtil instantiates this class by name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zentaria.mmyearx.DataBinderMapperImpl());
    }
}
