/*
 * Provides a typed binding for the title_bar_transparent_black layout, whose root is one TitleBar
 * held in titleBar. New trees come from the inflate overloads through
 * ViewDataBinding.inflateInternal, and existing views go through bind. The shorter overloads
 * insert DataBindingUtil.getDefaultComponent and call the longer ones, so each path ends at the
 * same layout id.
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

public abstract class TitleBarTransparentBlackBinding extends ViewDataBinding {
  /**
   * Non-null TitleBar that is also the layout's root view.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * The base constructor must run first; it records the root and the number of observed fields,
   * which the subclass passes as 0.
   */
  public TitleBarTransparentBlackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Gives back a tree with no parent; the caller decides where it goes.
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_bar_transparent_black, null, false, component);
  }

  public static TitleBarTransparentBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TitleBarTransparentBlackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding type to produce, and the result is cast to
    // this type.
    return (TitleBarTransparentBlackBinding)bind(component, view, R.layout.title_bar_transparent_black);
  }

  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot true adds the bar to root when one is given.
    return ViewDataBinding.<TitleBarTransparentBlackBinding>inflateInternal(inflater, R.layout.title_bar_transparent_black, root, attachToRoot, component);
  }
}
