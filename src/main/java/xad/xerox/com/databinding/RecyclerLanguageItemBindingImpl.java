/*
 * Concrete binding for a language row: mapBindings fills a 3-slot array with the root LinearLayout
 * at slot 0, the radio button at 1 and the name at 2. The private constructor hands slots 2 and 1
 * to the parent in that order. Afterwards only mDirtyFlags changes: invalidateAll sets it and
 * executeBindings clears it without updating any view.
 */
package xad.xerox.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

public class RecyclerLanguageItemBindingImpl extends RecyclerLanguageItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.language_item_radio_btn, 1);
      sViewsWithIds.put(R.id.language_item_name, 2);
  }
  /**
   * The row's root, kept here because the parent exposes only the name and radio button.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public RecyclerLanguageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RecyclerLanguageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag mapBindings matched, then setRootTag ties this binding to the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
