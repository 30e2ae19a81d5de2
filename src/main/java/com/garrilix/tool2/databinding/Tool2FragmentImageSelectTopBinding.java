/*
 * Binding for tool2_fragment_image_select_top: the title and the cancel button of the picker's top bar.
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
 * Title and cancel button are public fields; this binding sets no text or listeners, so the code
 * using it does.
 */
public class Tool2FragmentImageSelectTopBinding extends NoVariableBinding {
    /**
     * Two ids in slots 1 and 2, so the array from mapBindings has 3 entries.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.titleText, 1);
        VIEWS_WITH_IDS.put(R.id.cancelButton, 2);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView cancelButton;

    /**
     * mapBindings finds both views in one walk of the root's view tree.
     */
    public Tool2FragmentImageSelectTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    /**
     * Both slots are cast to TextView; a different view type in the layout throws
     * ClassCastException here.
     */
    private Tool2FragmentImageSelectTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.titleText = (TextView) bindings[1];
        this.cancelButton = (TextView) bindings[2];
    }
}
