/*
 * The mapper the data-binding compiler generates for an app: it ties each tagged layout of
 * com.example.library_mvvm to its binding class, and DataBindingUtil looks it up by this name.
 */
package androidx.databinding;

import android.view.View;

import com.example.library_mvvm.R;
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBindingImpl;
import com.example.library_mvvm.databinding.TitleBarBindingImpl;
import com.example.library_mvvm.databinding.TitleBarTransparentBlackBindingImpl;
import com.example.library_mvvm.databinding.TitleBarTransparentWhiteBindingImpl;
import com.example.library_mvvm.databinding.TitleBarWhiteBindingImpl;
import com.example.library_mvvm.databinding.ToolTitleBarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String[] NAMES = {"activity_replace_fragment", "title_bar", "title_bar_transparent_black",
            "title_bar_transparent_white", "title_bar_white", "tool_title_bar"};
    private static final int[] IDS = {R.layout.activity_replace_fragment, R.layout.title_bar, R.layout.title_bar_transparent_black,
            R.layout.title_bar_transparent_white, R.layout.title_bar_white, R.layout.tool_title_bar};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] != layoutId) {
                continue;
            }
            Object tag = view.getTag();
            if (!("layout/" + NAMES[i] + "_0").equals(tag)) {
                throw new IllegalArgumentException("The tag for " + NAMES[i] + " is invalid. Received: " + tag);
            }
            switch (i) {
                case 0: return new ActivityReplaceFragmentBindingImpl(component, view);
                case 1: return new TitleBarBindingImpl(component, view);
                case 2: return new TitleBarTransparentBlackBindingImpl(component, view);
                case 3: return new TitleBarTransparentWhiteBindingImpl(component, view);
                case 4: return new TitleBarWhiteBindingImpl(component, view);
                default: return new ToolTitleBarBindingImpl(component, view);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < NAMES.length; i++) {
            if (("layout/" + NAMES[i] + "_0").equals(tag)) {
                return IDS[i];
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
