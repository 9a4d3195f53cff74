/*
 * Abstract binding for the privacy statement layout, whose single exposed view is a WebView. The
 * inflate overloads build fragment_privacy_statement with or without a parent. The overloads
 * without a component argument fetch DataBindingUtil's default component and delegate to the
 * deprecated ones. bind wraps a view that already exists, and callers use privacyWebView to load
 * the page content.
 */
package xad.xerox.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

public abstract class FragmentPrivacyStatementBinding extends ViewDataBinding {

  @NonNull
  public final WebView privacyWebView;

  protected FragmentPrivacyStatementBinding(Object _bindingComponent, View _root , WebView privacyWebView) {
      // The 0 means no local observable fields are tracked.
      super(_bindingComponent, _root, 0);
  this.privacyWebView = privacyWebView;
  }

  @NonNull
  public static FragmentPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // Inflates with no parent and without attaching, so the caller must add the returned root to
      // a hierarchy.
      return ViewDataBinding.<FragmentPrivacyStatementBinding>inflateInternal(inflater, R.layout.fragment_privacy_statement, null, false, component);
  }

  @NonNull
  public static FragmentPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      // When attachToRoot is true the inflated WebView is added to root; otherwise root only
      // supplies layout params.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
      return ViewDataBinding.<FragmentPrivacyStatementBinding>inflateInternal(inflater, R.layout.fragment_privacy_statement, root, attachToRoot, component);
  }

  public static FragmentPrivacyStatementBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyStatementBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
      // The result is cast on the assumption that fragment_privacy_statement maps to this binding
      // type.
      return (FragmentPrivacyStatementBinding)bind(bindingComponent, view, R.layout.fragment_privacy_statement);
  }
}
