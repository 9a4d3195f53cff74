/*
 * Gives typed access to the four views of R.layout.fragment_file_settings: two text views and two
 * buttons. Inflating or binding passes the layout id to the data binding library, which creates
 * the concrete binding through the module's mapper. The inflate and bind overloads that take no
 * component delegate to the ones that do, supplying DataBindingUtil.getDefaultComponent().
 */
package xad.xerox.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

/**
 * Typed view handles for R.layout.fragment_file_settings: the chosen file's name, its language
 * and the cancel and convert buttons.
 */
public abstract class FragmentFileSettingsBinding extends ViewDataBinding {

  @NonNull
  public final Button cancelBtn;
  @NonNull
  public final Button convertBtn;
  @NonNull
  public final TextView fileName;
  @NonNull
  public final TextView languageName;

  /**
   * Parameters follow alphabetical field order. The two Buttons, and the two TextViews, share a
   * type, so an argument swapped in the subclass compiles but crosses the handles.
   */
  protected FragmentFileSettingsBinding(Object _bindingComponent, View _root , Button cancelBtn, Button convertBtn, TextView fileName, TextView languageName) {
      // No observable fields are registered, so data changes never trigger a rebind.
      super(_bindingComponent, _root, 0);
  this.cancelBtn = cancelBtn;
  this.convertBtn = convertBtn;
  this.fileName = fileName;
  this.languageName = languageName;
  }

  @NonNull
  public static FragmentFileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
      // Uses DataBindingUtil's default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // Inflates with no parent and returns a root the caller still has to attach.
      return ViewDataBinding.<FragmentFileSettingsBinding>inflateInternal(inflater, R.layout.fragment_file_settings, null, false, component);
  }

  @NonNull
  public static FragmentFileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      // Same as the overload below, with the default component filled in.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
      // With attachToRoot true, the root is also added to the given parent.
      return ViewDataBinding.<FragmentFileSettingsBinding>inflateInternal(inflater, R.layout.fragment_file_settings, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated fragment_file_settings layout.
   */
  public static FragmentFileSettingsBinding bind(@NonNull View view) {
      // Wraps an inflated root using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileSettingsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
      // The cast assumes the mapper returns a FragmentFileSettingsBinding subclass for
      // fragment_file_settings.
      return (FragmentFileSettingsBinding)bind(bindingComponent, view, R.layout.fragment_file_settings);
  }
}
