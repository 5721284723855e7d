package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name. It hands every layout lookup on to
 * the mapper of be.jaltetec.antelope, which in turn brings in the adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new be.jaltetec.antelope.DataBinderMapperImpl());
  }
}
