/*
 * Binding for dialog_atm_withdraw_ad: maps the layout's views by id, tags the root; the layout has no
 * variables or expressions, so there is nothing to rebind.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

public class DialogAtmWithdrawAdBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.closeBtn, 1);
        VIEWS_WITH_IDS.put(R.id.moneyText, 2);
        VIEWS_WITH_IDS.put(R.id.payText, 3);
        VIEWS_WITH_IDS.put(R.id.watchBtn, 4);
    }

    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView payText;
    @NonNull
    public final TextView watchBtn;

    public DialogAtmWithdrawAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private DialogAtmWithdrawAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeBtn = (ImageView) bindings[1];
        this.moneyText = (TextView) bindings[2];
        this.payText = (TextView) bindings[3];
        this.watchBtn = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    public static DialogAtmWithdrawAdBinding bind(@NonNull View view) {
        return (DialogAtmWithdrawAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_atm_withdraw_ad);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
