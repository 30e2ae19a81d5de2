/*
 * Binding for dialog_ad_transition_reward: maps the layout's views by id.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.common.withdraw.R;

public class DialogAdTransitionRewardBinding extends NoVariableBinding {
    /**
     * Gives each view id a slot in the array that mapBindings fills; the ids use slots 1 and 2,
     * and slot 0 is not read.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.tipText, 1);
        VIEWS_WITH_IDS.put(R.id.progressBar, 2);
    }

    @NonNull
    public final TextView tipText;
    @NonNull
    public final ProgressBar progressBar;

    public DialogAdTransitionRewardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array length: slot 0 plus the two mapped ids. Raising an index in
        // VIEWS_WITH_IDS without raising this number would go past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private DialogAdTransitionRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Each cast must match the view type in the layout, or a ClassCastException is thrown
        // here. An id missing from the layout leaves its slot, and so its field, null.
        this.tipText = (TextView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
    }

    /**
     * Passes the layout id so DataBindingUtil builds this binding for a view inflated from
     * dialog_ad_transition_reward.
     */
    public static DialogAdTransitionRewardBinding bind(@NonNull View view) {
        return (DialogAdTransitionRewardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ad_transition_reward);
    }
}
