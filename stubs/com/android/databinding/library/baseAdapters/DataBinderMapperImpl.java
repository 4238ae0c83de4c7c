package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/**
 * Stand-in for the mapper of the data binding adapters library, which the app's mapper lists as
 * a dependency. The 1.3.1 adapters hold no layouts, so it maps none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
