/*
 * Exposes the title_bar_transparent_white layout as a typed binding whose only view field is the
 * root TitleBar. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.title_bar_transparent_white, and both bind overloads end in the base bind with that id.
 * Overloads lacking a component pass DataBindingUtil.getDefaultComponent, which is null if no
 * default was set.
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

public abstract class TitleBarTransparentWhiteBinding extends ViewDataBinding {
  /**
   * Root view of the layout, supplied by the subclass from slot 0.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the bar after the base class has taken the root and observed-field count.
   */
  public TitleBarTransparentWhiteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleBarTransparentWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBarTransparentWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the returned tree is not in any hierarchy yet.
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_bar_transparent_white, null, false, component);
  }

  public static TitleBarTransparentWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TitleBarTransparentWhiteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed since the base bind is typed as ViewDataBinding.
    return (TitleBarTransparentWhiteBinding)bind(component, view, R.layout.title_bar_transparent_white);
  }

  @NonNull
  public static TitleBarTransparentWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBarTransparentWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: a non-null root supplies layout
    // parameters, and true adds the view to it.
    return ViewDataBinding.<TitleBarTransparentWhiteBinding>inflateInternal(inflater, R.layout.title_bar_transparent_white, root, attachToRoot, component);
  }
}
