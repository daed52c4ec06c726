package androidx.databinding;

/**
 * The application's merged mapper, which DataBindingUtil instantiates by name. It holds the app's
 * mapper; MergedDataBinderMapper.addMapper also adds each mapper's dependencies once (the module's
 * and the base adapters').
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenrarel.sir.departmentallocations.DataBinderMapperImpl());
    addMapper(new com.zenrarel.qualiacmodule.DataBinderMapperImpl());
  }
}
