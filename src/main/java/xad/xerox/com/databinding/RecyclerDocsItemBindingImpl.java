/*
 * Concrete binding for a document row: the public constructor has mapBindings walk the inflated
 * tree into a 15-slot array, and the private constructor casts each slot into the parent's view
 * fields. With no variables or observed fields, the only binding state is mDirtyFlags, which
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears without touching any
 * view.
 */
package xad.xerox.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

public class RecyclerDocsItemBindingImpl extends RecyclerDocsItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, so ids use 1 to 14.
   * For example document_title maps to 2, and bindings[2] becomes documentTitle.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.document_info_wrapper, 1);
      sViewsWithIds.put(R.id.document_title, 2);
      sViewsWithIds.put(R.id.document_overview, 3);
      sViewsWithIds.put(R.id.document_icon, 4);
      sViewsWithIds.put(R.id.document_deleting_progress_bar, 5);
      sViewsWithIds.put(R.id.document_buffering_progress_bar, 6);
      sViewsWithIds.put(R.id.document_player_wrapper, 7);
      sViewsWithIds.put(R.id.document_pause_btn, 8);
      sViewsWithIds.put(R.id.document_skip_forward_btn, 9);
      sViewsWithIds.put(R.id.document_skip_backwards_btn, 10);
      sViewsWithIds.put(R.id.document_current_time, 11);
      sViewsWithIds.put(R.id.document_left_time, 12);
      sViewsWithIds.put(R.id.document_seek_bar, 13);
      sViewsWithIds.put(R.id.document_progress_bar, 14);
  }

  public RecyclerDocsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the array size: the root at slot 0 plus the fourteen id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private RecyclerDocsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
    // Clears the tag mapBindings used to find the root, then setRootTag stores this binding on the
    // root so it can be looked up from the view.
    this.documentItemWrapper.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
    // executeBindings runs.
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
    // Accepts every variable id and stores nothing, since this binding has no variable fields to
    // update.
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
            // Clearing the flag is the whole binding pass; there are no expressions, so no view is
            // written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
