/*
 * Gives callers typed references to the three views of the licence agreement layout, and static
 * ways to get them by inflating that layout or by binding a view already inflated from it.
 * Overloads without a component argument pass the default DataBindingComponent to the deprecated
 * overloads. Those hand the layout id to ViewDataBinding's inflateInternal or bind, which creates
 * the subclass. The view fields are final, so they are set once by the constructor and never
 * replaced.
 */
package xad.xerox.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

/**
 * Typed view handles for R.layout.fragment_licence_agreement: the licence text, its scroll view
 * and the loading progress bar.
 */
public abstract class FragmentLicenceAgreementBinding extends ViewDataBinding {

  @NonNull
  public final ScrollView agreementContentWrapper;
  @NonNull
  public final TextView agreementNotice;
  @NonNull
  public final ProgressBar agreementProgressBar;

  /**
   * The three views arrive already cast, in the same order as the fields, and each is stored once.
   */
  protected FragmentLicenceAgreementBinding(Object _bindingComponent, View _root , ScrollView agreementContentWrapper, TextView agreementNotice, ProgressBar agreementProgressBar) {
      // No observable fields are registered, so data changes never trigger a rebind.
      super(_bindingComponent, _root, 0);
  this.agreementContentWrapper = agreementContentWrapper;
  this.agreementNotice = agreementNotice;
  this.agreementProgressBar = agreementProgressBar;
  }

  @NonNull
  public static FragmentLicenceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLicenceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // A null parent and false create the view detached and without layout params from any
      // parent.
      return ViewDataBinding.<FragmentLicenceAgreementBinding>inflateInternal(inflater, R.layout.fragment_licence_agreement, null, false, component);
  }

  @NonNull
  public static FragmentLicenceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLicenceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
      // Root supplies layout params, and attachToRoot decides whether the new view is added to it.
      return ViewDataBinding.<FragmentLicenceAgreementBinding>inflateInternal(inflater, R.layout.fragment_licence_agreement, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated fragment_licence_agreement layout.
   */
  public static FragmentLicenceAgreementBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLicenceAgreementBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
      // The result is cast so that callers get the typed view fields directly.
      return (FragmentLicenceAgreementBinding)bind(bindingComponent, view, R.layout.fragment_licence_agreement);
  }
}
