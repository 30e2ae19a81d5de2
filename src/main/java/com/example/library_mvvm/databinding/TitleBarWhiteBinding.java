/*
 * Typed access to the title_bar_white layout, whose root TitleBar is the field titleBar. Inflation
 * goes through the inflate overloads to ViewDataBinding.inflateInternal, and binding an existing
 * view goes through bind. The shorter overload of each pair supplies
 * DataBindingUtil.getDefaultComponent and forwards.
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

public abstract class TitleBarWhiteBinding extends ViewDataBinding {
  /**
   * Root view; never null after construction.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * The base constructor must get the root first; the count of observed fields comes from the
   * subclass.
   */
  public TitleBarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the result unattached so the caller chooses its parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_bar_white, null, false, component);
  }

  public static TitleBarWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TitleBarWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // Layout id R.layout.title_bar_white selects this binding type; the cast narrows the return.
    return (TitleBarWhiteBinding)bind(component, view, R.layout.title_bar_white);
  }

  @NonNull
  public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the future parent as root, even with attachToRoot false, lets the bar's layout
    // parameters be applied.
    return ViewDataBinding.<TitleBarWhiteBinding>inflateInternal(inflater, R.layout.title_bar_white, root, attachToRoot, component);
  }
}
