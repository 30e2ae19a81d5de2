/*
 * Binding for tool2_fragment_image_select_bottom: the preview and confirm buttons of the picker's bottom bar.
 */
package com.garrilix.tool2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.common.withdraw.databinding.NoVariableBinding;
import com.garrilix.tool2.R;

/**
 * Both bar buttons are public fields; this binding sets no listeners, so the code using it
 * attaches them.
 */
public class Tool2FragmentImageSelectBottomBinding extends NoVariableBinding {
    /**
     * Two ids in slots 1 and 2, so the array from mapBindings has 3 entries.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.previewButton, 1);
        VIEWS_WITH_IDS.put(R.id.confirmButton, 2);
    }

    @NonNull
    public final TextView previewButton;
    @NonNull
    public final TextView confirmButton;

    /**
     * mapBindings finds both buttons in one walk of the root's view tree.
     */
    public Tool2FragmentImageSelectBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    /**
     * Both slots are cast to TextView; a different view type in the layout throws
     * ClassCastException here.
     */
    private Tool2FragmentImageSelectBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.previewButton = (TextView) bindings[1];
        this.confirmButton = (TextView) bindings[2];
    }
}
