/*
 * Abstract binding type for the login layout that exposes nine views as final public fields,
 * filled once by a subclass constructor. The static inflate overloads inflate fragment_login and
 * return its binding. The overloads without a component argument fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads that accept one. bind wraps a view that is
 * already inflated, so callers can reach the username and password fields, button, texts and
 * progress bar without looking up ids themselves.
 */
package xad.xerox.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {

  @NonNull
  public final Button loginEnterBtn;
  @NonNull
  public final TextView loginErrorText;
  @NonNull
  public final ConstraintLayout loginFieldsWrapper;
  @NonNull
  public final EditText loginPasswordEditText;
  @NonNull
  public final ProgressBar loginProgressBar;
  @NonNull
  public final TextView loginRegisterText;
  @NonNull
  public final TextView loginTermsOfUse;
  @NonNull
  public final TextView loginTitle;
  @NonNull
  public final EditText loginUsernameEditText;

  protected FragmentLoginBinding(Object _bindingComponent, View _root , Button loginEnterBtn, TextView loginErrorText, ConstraintLayout loginFieldsWrapper, EditText loginPasswordEditText, ProgressBar loginProgressBar, TextView loginRegisterText, TextView loginTermsOfUse, TextView loginTitle, EditText loginUsernameEditText) {
      // The trailing 0 tells the base class that this binding observes no local fields.
      super(_bindingComponent, _root, 0);
  this.loginEnterBtn = loginEnterBtn;
  this.loginErrorText = loginErrorText;
  this.loginFieldsWrapper = loginFieldsWrapper;
  this.loginPasswordEditText = loginPasswordEditText;
  this.loginProgressBar = loginProgressBar;
  this.loginRegisterText = loginRegisterText;
  this.loginTermsOfUse = loginTermsOfUse;
  this.loginTitle = loginTitle;
  this.loginUsernameEditText = loginUsernameEditText;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // There is no parent and attachToRoot is false, so the returned root is detached and carries
      // no parent layout params. The caller must add it to a hierarchy.
      return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      // root supplies the layout params for the new views, which are also added to root only when
      // attachToRoot is true.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
      // This is the single path that inflates from a parent. The component is passed through and
      // may be null.
      return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
      // Use this when the layout is already inflated, for example in a view-based fragment.
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
      // The base bind looks up the binding registered for fragment_login, and the cast assumes
      // that it is this type.
      return (FragmentLoginBinding)bind(bindingComponent, view, R.layout.fragment_login);
  }
}
