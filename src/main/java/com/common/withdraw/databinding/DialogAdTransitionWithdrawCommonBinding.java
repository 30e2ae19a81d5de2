/*
 * Binding for dialog_ad_transition_withdraw_common: maps the layout's views by id.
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

public class DialogAdTransitionWithdrawCommonBinding extends NoVariableBinding {
    /**
     * The table is built once per class. The slot numbers must match the indexes the private
     * constructor reads: moneyText 1, tipText 2, progressBar 3.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.moneyText, 1);
        VIEWS_WITH_IDS.put(R.id.tipText, 2);
        VIEWS_WITH_IDS.put(R.id.progressBar, 3);
    }

    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final ProgressBar progressBar;

    public DialogAdTransitionWithdrawCommonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length, since the three ids take slots 1 to 3 and slot 0 is left unread.
        // A fourth id would need 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private DialogAdTransitionWithdrawCommonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // A view of another type makes the cast throw. An id the layout lacks leaves that slot
        // null, so the field is null too.
        this.moneyText = (TextView) bindings[1];
        this.tipText = (TextView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
    }

    /**
     * Takes a view already inflated from dialog_ad_transition_withdraw_common. The layout id lets
     * DataBindingUtil's mapper choose this binding class for it.
     */
    public static DialogAdTransitionWithdrawCommonBinding bind(@NonNull View view) {
        return (DialogAdTransitionWithdrawCommonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ad_transition_withdraw_common);
    }
}
