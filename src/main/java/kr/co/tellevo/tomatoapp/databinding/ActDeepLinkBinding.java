/*
 * Declares a typed handle to the act_deep_link layout, whose only exposed view is the root
 * ConstraintLayout. The layout declares no variables, so the binding just gives typed access to
 * that root. All static inflate and bind methods delegate to ViewDataBinding with
 * R.layout.act_deep_link.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.R;

public abstract class ActDeepLinkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Receives the root already located by the concrete subclass; _localFieldCount is the number of
   * observed fields that subclass reports.
   */
  protected ActDeepLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public static ActDeepLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActDeepLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root at
    // once.
    return ViewDataBinding.<ActDeepLinkBinding>inflateInternal(inflater, R.layout.act_deep_link, root, attachToRoot, component);
  }

  @NonNull
  public static ActDeepLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActDeepLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, leaving the returned root detached.
    return ViewDataBinding.<ActDeepLinkBinding>inflateInternal(inflater, R.layout.act_deep_link, null, false, component);
  }

  public static ActDeepLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActDeepLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already tied to view if present, otherwise creates one; the cast holds
    // because the layout id fixes the binding class.
    return (ActDeepLinkBinding)bind(component, view, R.layout.act_deep_link);
  }
}
