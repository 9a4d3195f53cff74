/*
 * Gives typed access to the drawer, navigation view and toolbar of R.layout.activity_main. The
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and bind wraps a
 * root that is already inflated. Both paths reach the module's mapper by layout id, so the object
 * returned is ActivityMainBindingImpl, which finds the views and fills these fields. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package xad.xerox.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import xad.xerox.com.R;

/**
 * Typed view handles for R.layout.activity_main. The drawer layout is the root view itself; the
 * nav host fragment has no field.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

  @NonNull
  public final DrawerLayout mainDrawerLayout;
  @NonNull
  public final NavigationView mainNavigationView;
  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Only the generated subclass calls this constructor. It passes the views in this parameter
   * order, which is alphabetical by field name.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root , DrawerLayout mainDrawerLayout, NavigationView mainNavigationView, Toolbar mainToolbar) {
      // No observable fields are registered, so the activity layout is never rebound on data change.
      super(_bindingComponent, _root, 0);
  this.mainDrawerLayout = mainDrawerLayout;
  this.mainNavigationView = mainNavigationView;
  this.mainToolbar = mainToolbar;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // With a null parent and attachToRoot false, the root comes back unattached. The caller must
      // add it to a hierarchy, for example with setContentView.
      return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
      // When attachToRoot is true, the inflated root is added to the given parent as well.
      return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated activity_main layout, the drawer layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
      // The generic bind hands the layout id to the mapper, which builds ActivityMainBindingImpl,
      // so the cast matches.
      return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
  }
}
