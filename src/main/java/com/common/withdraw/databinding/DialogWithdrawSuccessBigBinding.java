/*
 * Binding for dialog_withdraw_success_big: maps the layout's views by id.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.common.withdraw.R;

public class DialogWithdrawSuccessBigBinding extends NoVariableBinding {
    /**
     * The three ids map to slots 1 to 3, matching the indexes the private constructor reads.
     * Renumbering one side alone would put views in the wrong fields.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.moneyText, 1);
        VIEWS_WITH_IDS.put(R.id.descText, 2);
        VIEWS_WITH_IDS.put(R.id.actionBtn, 3);
    }

    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView actionBtn;

    public DialogWithdrawSuccessBigBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 4 is slot 0 plus three ids. For example, moneyText at slot 1 and actionBtn at
        // slot 3 both fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private DialogWithdrawSuccessBigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // All three are cast to TextView, so each id must name a TextView in the layout. A missing
        // id leaves its field null.
        this.moneyText = (TextView) bindings[1];
        this.descText = (TextView) bindings[2];
        this.actionBtn = (TextView) bindings[3];
    }

    /**
     * The layout id tells DataBindingUtil to create this binding for a view inflated from
     * dialog_withdraw_success_big.
     */
    public static DialogWithdrawSuccessBigBinding bind(@NonNull View view) {
        return (DialogWithdrawSuccessBigBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_success_big);
    }
}
