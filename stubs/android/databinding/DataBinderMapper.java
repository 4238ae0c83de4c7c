package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the class the data binding compiler generates for an app. The runtime (1.3.1)
 * creates it with no arguments; that instance hands each call to the app's mapper,
 * com.beldalia.commodity.DataBinderMapperImpl, and then to the mappers that one depends on.
 * Subclasses are mappers themselves and answer nothing here.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion, which the runtime reads to pick its listeners. */
    public static final int TARGET_MIN_SDK = 16;

    private final DataBinderMapper app;

    public DataBinderMapper() {
        app = getClass() == DataBinderMapper.class ? new com.beldalia.commodity.DataBinderMapperImpl() : null;
    }

    private List<DataBinderMapper> mappers() {
        if (app == null) return Collections.emptyList();
        List<DataBinderMapper> list = new java.util.ArrayList<>(app.collectDependencies());
        list.add(0, app);
        return list;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int id = mapper.getLayoutId(tag);
            if (id != 0) return id;
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
