/*
 * Gives typed access to the tool_title_bar layout, exposing its root TitleBar. New instances come
 * from the inflate overloads, built by ViewDataBinding.inflateInternal, or from bind for a view
 * already inflated from this layout. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent.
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

public abstract class ToolTitleBarBinding extends ViewDataBinding {
  /**
   * The root TitleBar, taken from slot 0 by the subclass.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Base setup runs first, then the bar reference is stored.
   */
  public ToolTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached tree: null root and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tool_title_bar, null, false, component);
  }

  public static ToolTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ToolTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is looked up by R.layout.tool_title_bar and its result cast here.
    return (ToolTitleBarBinding)bind(component, view, R.layout.tool_title_bar);
  }

  @NonNull
  public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters; attachToRoot true also adds the bar to it.
    return ViewDataBinding.<ToolTitleBarBinding>inflateInternal(inflater, R.layout.tool_title_bar, root, attachToRoot, component);
  }
}
