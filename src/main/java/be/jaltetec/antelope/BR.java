package be.jaltetec.antelope;

/**
 * Data binding label ids.
 */
public class BR {
    /**
     * Values must stay in step with InnerBrLookup in DataBinderMapperImpl.
     */
    public static final int _all = 0;

    public static final int viewModel = 1;
}
