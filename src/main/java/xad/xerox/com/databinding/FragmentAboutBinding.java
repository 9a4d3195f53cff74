/*
 * Gives typed access to the title and version text views of R.layout.fragment_about. Inflating and
 * binding both pass the layout id to the data binding library. The library uses this module's
 * mapper to build FragmentAboutBindingImpl, which finds the two views and hands them to the
 * protected constructor. Overloads that take no component fall back to DataBindingUtil's default.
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

/**
 * Typed handles for the title and version texts of R.layout.fragment_about.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {

  @NonNull
  public final TextView aboutTitle;
  @NonNull
  public final TextView aboutVersion;

  /**
   * The generated subclass supplies aboutTitle first and aboutVersion second. Swapping the
   * parameters would swap the fields, with no type error, because both are TextViews.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root , TextView aboutTitle, TextView aboutVersion) {
      // No observable fields are registered, so data changes never trigger a rebind.
      super(_bindingComponent, _root, 0);
  this.aboutTitle = aboutTitle;
  this.aboutVersion = aboutVersion;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // Inflates with no parent, so the returned root is not attached anywhere yet.
      return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
      // Pass a parent with attachToRoot false when the caller, for example a fragment, attaches
      // the view itself later.
      return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated fragment_about layout.
   */
  public static FragmentAboutBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
      // The mapper pairs fragment_about with FragmentAboutBindingImpl, which is why this cast
      // holds.
      return (FragmentAboutBinding)bind(bindingComponent, view, R.layout.fragment_about);
  }
}
