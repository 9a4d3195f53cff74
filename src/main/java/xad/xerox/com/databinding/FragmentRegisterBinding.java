/*
 * Abstract binding for the registration layout that exposes eight views as final public fields:
 * username, email, password and confirm-password inputs, a wrapper, a progress bar, a terms text
 * and a button. The static inflate overloads inflate fragment_register and return the binding. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that take one explicitly. bind wraps a view that is already inflated, so a
 * fragment can read and write these fields without looking up ids.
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

public abstract class FragmentRegisterBinding extends ViewDataBinding {

  @NonNull
  public final EditText registerConfirmPassword;
  @NonNull
  public final EditText registerEmailEditText;
  @NonNull
  public final Button registerEnterBtn;
  @NonNull
  public final ConstraintLayout registerFieldsWrapper;
  @NonNull
  public final EditText registerPassword;
  @NonNull
  public final ProgressBar registerProgressBar;
  @NonNull
  public final TextView registerTermsOfUse;
  @NonNull
  public final EditText registerUsernameEditText;

  protected FragmentRegisterBinding(Object _bindingComponent, View _root , EditText registerConfirmPassword, EditText registerEmailEditText, Button registerEnterBtn, ConstraintLayout registerFieldsWrapper, EditText registerPassword, ProgressBar registerProgressBar, TextView registerTermsOfUse, EditText registerUsernameEditText) {
      // The 0 means the binding observes no local fields, so no field listeners are set up.
      super(_bindingComponent, _root, 0);
  this.registerConfirmPassword = registerConfirmPassword;
  this.registerEmailEditText = registerEmailEditText;
  this.registerEnterBtn = registerEnterBtn;
  this.registerFieldsWrapper = registerFieldsWrapper;
  this.registerPassword = registerPassword;
  this.registerProgressBar = registerProgressBar;
  this.registerTermsOfUse = registerTermsOfUse;
  this.registerUsernameEditText = registerUsernameEditText;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
      // This is shorthand for inflating with the default component and no parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // With a null parent and attachToRoot false, the returned root is detached and has no parent
      // layout params.
      return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      // root is used for layout params; the views are added to root only when attachToRoot is
      // true.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
      // All parent-aware inflation goes through this overload, and a null component is passed on
      // unchanged.
      return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
      // Use this when the view tree is already inflated.
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
      // The base bind resolves the binding for fragment_register, and this cast assumes it is of
      // this type.
      return (FragmentRegisterBinding)bind(bindingComponent, view, R.layout.fragment_register);
  }
}
