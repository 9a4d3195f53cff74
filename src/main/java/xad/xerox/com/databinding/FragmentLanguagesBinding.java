/*
 * Gives callers typed access to the RecyclerView of the languages layout, and static entry points
 * that either inflate that layout or attach to a view already inflated from it. Overloads without
 * a component argument pass the default DataBindingComponent on to the deprecated overloads. Those
 * hand the layout id to ViewDataBinding's inflateInternal or bind, which builds the subclass, such
 * as FragmentLanguagesBindingImpl here.
 */
package xad.xerox.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xad.xerox.com.R;

/**
 * Typed handle for R.layout.fragment_languages. Its only bound view is the list of languages.
 */
public abstract class FragmentLanguagesBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView languagesRecyclerView;

  /**
   * Receives the RecyclerView already found and cast by the subclass, which reads it from index 1
   * of its bindings array.
   */
  protected FragmentLanguagesBinding(Object _bindingComponent, View _root , RecyclerView languagesRecyclerView) {
      // No observable fields are registered, so data changes never trigger a rebind.
      super(_bindingComponent, _root, 0);
  this.languagesRecyclerView = languagesRecyclerView;
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // A null parent and false give a detached view without layout params from any parent.
      return ViewDataBinding.<FragmentLanguagesBinding>inflateInternal(inflater, R.layout.fragment_languages, null, false, component);
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
      // Root supplies layout params, and attachToRoot decides whether the new view is added to it.
      return ViewDataBinding.<FragmentLanguagesBinding>inflateInternal(inflater, R.layout.fragment_languages, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated fragment_languages layout.
   */
  public static FragmentLanguagesBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanguagesBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
      return (FragmentLanguagesBinding)bind(bindingComponent, view, R.layout.fragment_languages);
  }
}
