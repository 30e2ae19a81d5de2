/*
 * Binding for dialog_withdraw_success_new: maps the layout's views by id.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.common.withdraw.R;

/**
 * Binds the largest of these layouts: eleven views, including an ImageView close button, a
 * FrameLayout icon holder with an ImageView inside, and nine TextViews.
 */
public class DialogWithdrawSuccessNewBinding extends NoVariableBinding {
    /**
     * Slot numbers run 1 to 11 in the same order as the constructor's reads. An id put in at a new
     * number shifts nothing else, but it must also be read there.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.closeBtn, 1);
        VIEWS_WITH_IDS.put(R.id.successTitle, 2);
        VIEWS_WITH_IDS.put(R.id.wechatTitle, 3);
        VIEWS_WITH_IDS.put(R.id.wechatSubtitle, 4);
        // iconContainer and statusIcon are the only views here that are not TextView or ImageView
        // cast pairs: one is a FrameLayout and one an ImageView.
        VIEWS_WITH_IDS.put(R.id.iconContainer, 5);
        VIEWS_WITH_IDS.put(R.id.statusIcon, 6);
        VIEWS_WITH_IDS.put(R.id.moneyText, 7);
        VIEWS_WITH_IDS.put(R.id.userNameText, 8);
        VIEWS_WITH_IDS.put(R.id.tipText, 9);
        VIEWS_WITH_IDS.put(R.id.serviceTip, 10);
        VIEWS_WITH_IDS.put(R.id.actionBtn, 11);
    }

    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final TextView successTitle;
    @NonNull
    public final TextView wechatTitle;
    @NonNull
    public final TextView wechatSubtitle;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView serviceTip;
    @NonNull
    public final TextView actionBtn;

    public DialogWithdrawSuccessNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length. Ids 1 to 11 need indexes up to 11, and slot 0 stays unread, so a
        // twelfth id would need 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEWS_WITH_IDS));
    }

    private DialogWithdrawSuccessNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException. Any id the layout lacks leaves its slot, and so its field, null.
        this.closeBtn = (ImageView) bindings[1];
        this.successTitle = (TextView) bindings[2];
        this.wechatTitle = (TextView) bindings[3];
        this.wechatSubtitle = (TextView) bindings[4];
        // A FrameLayout cast; changing iconContainer to another container type in the layout means
        // changing this cast and the field type together.
        this.iconContainer = (FrameLayout) bindings[5];
        this.statusIcon = (ImageView) bindings[6];
        this.moneyText = (TextView) bindings[7];
        this.userNameText = (TextView) bindings[8];
        this.tipText = (TextView) bindings[9];
        this.serviceTip = (TextView) bindings[10];
        this.actionBtn = (TextView) bindings[11];
    }

    /**
     * Passes dialog_withdraw_success_new as the layout id, so DataBindingUtil builds this binding
     * for a view inflated from that layout.
     */
    public static DialogWithdrawSuccessNewBinding bind(@NonNull View view) {
        return (DialogWithdrawSuccessNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_success_new);
    }
}
