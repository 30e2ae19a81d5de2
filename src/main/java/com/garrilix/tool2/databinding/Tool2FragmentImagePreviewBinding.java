/*
 * Binding for tool2_fragment_image_preview: the pager, the page indicator, and the click
 * variable whose back handler the back button calls.
 */
package com.garrilix.tool2.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.common.withdraw.databinding.NoVariableBinding;
import com.garrilix.tool2.R;
import com.garrilix.tool2.base.module.privacy_player.ui.ToolImagePreviewFragment;

/**
 * The pager is public, the page indicator sits in its own nested holder, and the back button is
 * private so it only gets its listener through setClick.
 */
public class Tool2FragmentImagePreviewBinding extends NoVariableBinding {
    /**
     * Three slots, so mapBindings returns a 4-entry array.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.viewPager, 1);
        VIEWS_WITH_IDS.put(R.id.pageIndicator, 2);
        VIEWS_WITH_IDS.put(R.id.backButton, 3);
    }

    /** The page indicator's views. */
    public static class PageIndicatorBinding {
        @NonNull
        public final TextView pageIndicator;

        /**
         * Package-private, so only code in this package builds it; the outer constructor makes one
         * per binding.
         */
        PageIndicatorBinding(TextView pageIndicator) {
            this.pageIndicator = pageIndicator;
        }
    }

    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Callers reach the indicator text as pageIndicatorBinding.pageIndicator rather than as a
     * direct field.
     */
    @NonNull
    public final PageIndicatorBinding pageIndicatorBinding;
    private final View backButton;
    /**
     * Null until setClick runs; while null, the back button has no listener from this binding.
     */
    @Nullable
    private ToolImagePreviewFragment.BackClickHandler click;

    public Tool2FragmentImagePreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    /**
     * bindings[2] must be a TextView and bindings[1] a ViewPager2, or the casts throw
     * ClassCastException.
     */
    private Tool2FragmentImagePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.viewPager = (ViewPager2) bindings[1];
        this.pageIndicatorBinding = new PageIndicatorBinding((TextView) bindings[2]);
        this.backButton = (View) bindings[3];
    }

    @Nullable
    public ToolImagePreviewFragment.BackClickHandler getClick() {
        return click;
    }

    /**
     * Example: setClick(handler) makes a back-button tap call handler.onBackClick();
     * setClick(null) removes the listener. The lambda captures this argument, so changing the
     * handler needs another setClick call.
     */
    public void setClick(@Nullable ToolImagePreviewFragment.BackClickHandler click) {
        this.click = click;
        backButton.setOnClickListener(click == null ? null : v -> click.onBackClick());
    }

    /**
     * Inflates tool2_fragment_image_preview with the default DataBindingComponent; attachToRoot
     * decides whether the view is added to root.
     */
    @NonNull
    public static Tool2FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.tool2_fragment_image_preview, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
