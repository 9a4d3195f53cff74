/*
 * Gives typed access to six views of R.layout.fragment_agreement: the title, a progress bar, the
 * scrolling content wrapper, the notice text and two buttons. The data binding library inflates or
 * binds the layout and builds FragmentAgreementBindingImpl through this module's mapper. That
 * subclass finds each view by id and passes them, in a fixed order, to the protected constructor
 * here. Callers then work with the fields directly, since nothing is rebound after construction.
 */
package xad.xerox.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

/**
 * Typed view handles for R.layout.fragment_agreement: the end-user agreement shown before
 * sign-in, with its agree and disagree buttons.
 */
public abstract class FragmentAgreementBinding extends ViewDataBinding {

  @NonNull
  public final Button agreementAgreeBtn;
  @NonNull
  public final ScrollView agreementContentWrapper;
  @NonNull
  public final Button agreementDisagreeBtn;
  @NonNull
  public final TextView agreementNotice;
  @NonNull
  public final ProgressBar agreementProgressBar;
  @NonNull
  public final TextView agreementTitle;

  /**
   * Parameters are in alphabetical order of field name, not in the order the subclass indexes the
   * views. Both buttons, and both text views, share a type, so a swapped argument would still
   * compile and silently cross the handles.
   */
  protected FragmentAgreementBinding(Object _bindingComponent, View _root , Button agreementAgreeBtn, ScrollView agreementContentWrapper, Button agreementDisagreeBtn, TextView agreementNotice, ProgressBar agreementProgressBar, TextView agreementTitle) {
      // No observable fields are registered, so data changes never trigger a rebind.
      super(_bindingComponent, _root, 0);
  this.agreementAgreeBtn = agreementAgreeBtn;
  this.agreementContentWrapper = agreementContentWrapper;
  this.agreementDisagreeBtn = agreementDisagreeBtn;
  this.agreementNotice = agreementNotice;
  this.agreementProgressBar = agreementProgressBar;
  this.agreementTitle = agreementTitle;
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
      // Uses DataBindingUtil's default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // Inflates without a parent, so the caller must attach the returned root.
      return ViewDataBinding.<FragmentAgreementBinding>inflateInternal(inflater, R.layout.fragment_agreement, null, false, component);
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      // Same as the overload below, with the default component filled in.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
      // With attachToRoot true, the root is also added to the given parent.
      return ViewDataBinding.<FragmentAgreementBinding>inflateInternal(inflater, R.layout.fragment_agreement, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated fragment_agreement layout.
   */
  public static FragmentAgreementBinding bind(@NonNull View view) {
      // Wraps an inflated root using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAgreementBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
      // The mapper builds FragmentAgreementBindingImpl for fragment_agreement, so the cast
      // matches.
      return (FragmentAgreementBinding)bind(bindingComponent, view, R.layout.fragment_agreement);
  }
}
