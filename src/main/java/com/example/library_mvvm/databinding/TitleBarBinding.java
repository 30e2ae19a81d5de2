/*
 * Wraps the title_bar layout, whose root view is a single TitleBar exposed as titleBar. The
 * inflate overloads build a new tree from R.layout.title_bar via ViewDataBinding.inflateInternal,
 * and bind attaches to a view that was already inflated from it. Each overload without a component
 * fills in DataBindingUtil.getDefaultComponent before delegating.
 */
package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.hjq.bar.TitleBar;

public abstract class TitleBarBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached result: the null root and false attach flag leave adding the bar to a parent to the
    // caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_bar, null, false, component);
  }

  public static TitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the general ViewDataBinding that the base bind returns for this layout id.
    return (TitleBarBinding)bind(component, view, R.layout.title_bar);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets the root's layout parameters be resolved against it; attachToRoot true
    // also adds the bar there.
    return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, root, attachToRoot, component);
  }
}
