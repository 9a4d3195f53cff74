/*
 * Holds typed references to the two views of one language row in recycler_language_item, a name
 * label and a radio button, set once through the protected constructor. The static inflate and
 * bind methods pass that layout id to ViewDataBinding's inflateInternal or bind, with the short
 * overloads chaining to the default component.
 */
package xad.xerox.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

public abstract class RecyclerLanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView languageItemName;

  @NonNull
  public final RadioButton languageItemRadioBtn;

  protected RecyclerLanguageItemBinding(Object _bindingComponent, View _root,
      TextView languageItemName, RadioButton languageItemRadioBtn) {
    // 0 observable fields, so this binding never rebinds on a field change.
    super(_bindingComponent, _root, 0);
    this.languageItemName = languageItemName;
    this.languageItemRadioBtn = languageItemRadioBtn;
  }

  @NonNull
  public static RecyclerLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false means the root's XML layout params are not applied;
    // the three-argument overload keeps them when given the parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerLanguageItemBinding>inflateInternal(inflater, R.layout.recycler_language_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecyclerLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerLanguageItemBinding>inflateInternal(inflater, R.layout.recycler_language_item, null, false, component);
  }

  public static RecyclerLanguageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerLanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind resolving recycler_language_item, the layout id
    // passed in.
    return (RecyclerLanguageItemBinding)bind(component, view, R.layout.recycler_language_item);
  }
}
