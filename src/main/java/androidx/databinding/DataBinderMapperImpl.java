/*
 * The mapper the data-binding compiler generates for an app: it ties each tagged layout of
 * com.example.library_mvvm, com.common.withdraw, com.garrilix.tool2 (camera, picker bars, preview) and the photo picker to its binding class, and DataBindingUtil looks it up by this name.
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

/**
 * DataBindingUtil asks this mapper for the binding of a layout id. The answer comes from two
 * parallel tables, NAMES and IDS, and the switch in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout names, each at the same index as its id in IDS and its case in getDataBinder. A new
     * layout needs all three added at one matching index, or the tag check and the constructor
     * picked will not line up.
     */
    private static final String[] NAMES = {"activity_replace_fragment", "title_bar", "title_bar_transparent_black",
            "title_bar_transparent_white", "title_bar_white", "tool_title_bar",
            "dialog_ad_transition_reward", "dialog_ad_transition_withdraw_common", "dialog_withdraw_success_big", "dialog_withdraw_success_new", "dialog_atm_withdraw_ad",
            "custom_fragment_tool_camera_page", "lib_fragment_photo_select",
            "tool2_fragment_image_select_top", "tool2_fragment_image_select_bottom", "tool2_fragment_image_preview"};
    /**
     * Ids come from three R classes, in the same order as NAMES: entries 0 to 5 from library_mvvm,
     * 6 to 10 from withdraw and 11 to 15 from tool2.
     */
    private static final int[] IDS = {R.layout.activity_replace_fragment, R.layout.title_bar, R.layout.title_bar_transparent_black,
            R.layout.title_bar_transparent_white, R.layout.title_bar_white, R.layout.tool_title_bar,
            com.common.withdraw.R.layout.dialog_ad_transition_reward, com.common.withdraw.R.layout.dialog_ad_transition_withdraw_common, com.common.withdraw.R.layout.dialog_withdraw_success_big, com.common.withdraw.R.layout.dialog_withdraw_success_new, com.common.withdraw.R.layout.dialog_atm_withdraw_ad,
            com.garrilix.tool2.R.layout.custom_fragment_tool_camera_page, com.garrilix.tool2.R.layout.lib_fragment_photo_select,
            com.garrilix.tool2.R.layout.tool2_fragment_image_select_top, com.garrilix.tool2.R.layout.tool2_fragment_image_select_bottom, com.garrilix.tool2.R.layout.tool2_fragment_image_preview};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Linear scan of the table. The first matching index either returns a binding or throws,
        // so if an id appeared twice only its first entry would count.
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] != layoutId) {
                continue;
            }
            Object tag = view.getTag();
            // The inflated root must carry the tag "layout/<name>_0". For example, layoutId
            // R.layout.title_bar gives i = 1, so the tag must be "layout/title_bar_0", and a
            // TitleBarBindingImpl is built. A missing (null) or different tag throws.
            if (!("layout/" + NAMES[i] + "_0").equals(tag)) {
                throw new IllegalArgumentException("The tag for " + NAMES[i] + " is invalid. Received: " + tag);
            }
            // Case numbers are the table indices. The 16 entries 0 to 15 each have a case, so
            // default is reached only if the tables grow without a matching case.
            switch (i) {
                case 0: return new ActivityReplaceFragmentBindingImpl(component, view);
                case 1: return new TitleBarBindingImpl(component, view);
                case 2: return new TitleBarTransparentBlackBindingImpl(component, view);
                case 3: return new TitleBarTransparentWhiteBindingImpl(component, view);
                case 4: return new TitleBarWhiteBindingImpl(component, view);
                case 5: return new ToolTitleBarBindingImpl(component, view);
                case 6: return new com.common.withdraw.databinding.DialogAdTransitionRewardBinding(component, view);
                case 7: return new com.common.withdraw.databinding.DialogAdTransitionWithdrawCommonBinding(component, view);
                case 8: return new com.common.withdraw.databinding.DialogWithdrawSuccessBigBinding(component, view);
                case 9: return new com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding(component, view);
                case 10: return new com.common.withdraw.databinding.DialogAtmWithdrawAdBinding(component, view);
                case 11: return new com.garrilix.tool2.databinding.CustomFragmentToolCameraPageBinding(component, view);
                case 12: return new com.garrilix.lib_photo_select.databinding.LibFragmentPhotoSelectBinding(component, view);
                case 13: return new com.garrilix.tool2.databinding.Tool2FragmentImageSelectTopBinding(component, view);
                case 14: return new com.garrilix.tool2.databinding.Tool2FragmentImageSelectBottomBinding(component, view);
                case 15: return new com.garrilix.tool2.databinding.Tool2FragmentImagePreviewBinding(component, view);
                default: return null;
            }
        }
        // An id that is not in IDS gives null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for every layout id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The reverse of the table: a tag maps back to its layout id, e.g.
        // "layout/tool_title_bar_0" gives R.layout.tool_title_bar.
        for (int i = 0; i < NAMES.length; i++) {
            if (("layout/" + NAMES[i] + "_0").equals(tag)) {
                return IDS[i];
            }
        }
        // An unknown tag gives 0, and so does a null tag, because equals(null) is false.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0 has a name, "_all". Every other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
