/*
 * Concrete binding for a balance row that collects the root ConstraintLayout and two TextViews in
 * one tree walk. mapBindings fills a three-slot array, with the root in slot 0 and the two mapped
 * ids in slots 1 and 2. The private constructor passes the text views to the parent and keeps the
 * root. The binding holds no variables, so binding passes only reset the pending flag set by
 * invalidateAll.
 */
package xad.xerox.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

public class RecyclerBalanceItemBindingImpl extends RecyclerBalanceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * All bits are set at first, and the constructor's invalidateAll immediately narrows this to
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 becomes docsBalanceText and slot 2 docsMaxPagesText; the constructor casts must
        // keep this order.
        sViewsWithIds.put(R.id.docs_balance_text, 1);
        sViewsWithIds.put(R.id.docs_max_pages_text, 2);
    }

    public RecyclerBalanceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 is one root slot plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerBalanceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );

        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and ignores the value, because this binding holds no variable
        // fields.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with one pending bit, so repeated invalidations collapse
                // into a single rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never request a rebind.
        return false;
    }
}
