/*
 * Abstract binding for one balance row layout that exposes two TextViews, one for the balance and
 * one for the maximum pages. The static inflate overloads build recycler_balance_item with or
 * without a parent. The overloads without a component argument fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads. bind wraps a row view that has already been
 * inflated.
 */
package xad.xerox.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

public abstract class RecyclerBalanceItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView docsBalanceText;
  @NonNull
  public final TextView docsMaxPagesText;

  protected RecyclerBalanceItemBinding(Object _bindingComponent, View _root , TextView docsBalanceText, TextView docsMaxPagesText) {
      // The 0 means that no local observable fields are tracked.
      super(_bindingComponent, _root, 0);
  this.docsBalanceText = docsBalanceText;
  this.docsMaxPagesText = docsMaxPagesText;
  }

  @NonNull
  public static RecyclerBalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // Inflates detached, with no parent layout params, so the caller must place the returned
      // root.
      return ViewDataBinding.<RecyclerBalanceItemBinding>inflateInternal(inflater, R.layout.recycler_balance_item, null, false, component);
  }

  @NonNull
  public static RecyclerBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      // When attachToRoot is false, parent only supplies layout params and the row is returned
      // without being added.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
      // The shared inflate path for parent-aware calls; a null component is passed through
      // unchanged.
      return ViewDataBinding.<RecyclerBalanceItemBinding>inflateInternal(inflater, R.layout.recycler_balance_item, root, attachToRoot, component);
  }

  public static RecyclerBalanceItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerBalanceItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
      // The cast assumes recycler_balance_item resolves to this binding type.
      return (RecyclerBalanceItemBinding)bind(bindingComponent, view, R.layout.recycler_balance_item);
  }
}
