/*
 * Binding for dialog_atm_withdraw_ad: maps the layout's views by id.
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

import com.common.withdraw.R;

/**
 * AtmWithDrawADDialogFragment uses this binding: it fills moneyText and payText and sets click
 * listeners on closeBtn and watchBtn.
 */
public class DialogAtmWithdrawAdBinding extends NoVariableBinding {
    /**
     * Id-to-slot table read by mapBindings; the four ids use slots 1 to 4, in the order the
     * private constructor reads them.
     */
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
        // The length 5 covers the unread slot 0 plus ids 1 to 4, so adding a fifth id also needs
        // this raised to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private DialogAtmWithdrawAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // closeBtn is cast to ImageView and the others to TextView. The layout's views must have
        // these types, or building the binding throws.
        this.closeBtn = (ImageView) bindings[1];
        this.moneyText = (TextView) bindings[2];
        this.payText = (TextView) bindings[3];
        this.watchBtn = (TextView) bindings[4];
    }

    /**
     * Builds the binding for a view inflated from dialog_atm_withdraw_ad, using the default
     * binding component.
     */
    public static DialogAtmWithdrawAdBinding bind(@NonNull View view) {
        return (DialogAtmWithdrawAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_atm_withdraw_ad);
    }
}
