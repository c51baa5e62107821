package androidx.databinding;

/**
 * databinding-runtime's DataBindingUtil instantiates this class, which the data-binding annotation
 * processor normally generates into the app; its AAR does not contain it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.thumbnailmaker.DataBinderMapperImpl());
  }
}
