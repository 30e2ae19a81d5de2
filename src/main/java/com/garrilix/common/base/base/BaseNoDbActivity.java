/*
 * Base activity without data binding: sets the layout from layoutId, creates the view model named
 * by the type argument, keeps the activity in ExitManager's list and then calls initView.
 */
package com.garrilix.common.base.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

import core.ExitManager;

public abstract class BaseNoDbActivity<VM extends ViewModel> extends AppCompatActivity {

    public VM mViewModel;
    private boolean destroyed;

    public abstract int layoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitManager.getInstance().add(this);
        setContentView(layoutId());
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        mViewModel = new ViewModelProvider(this).get(vmClass);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        ExitManager.getInstance().remove(this);
        super.onDestroy();
    }

    public boolean isDestroy() {
        return destroyed || isDestroyed();
    }
}
