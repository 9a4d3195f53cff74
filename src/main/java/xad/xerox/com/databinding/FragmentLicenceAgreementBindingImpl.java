/*
 * Concrete binding for the licence agreement layout that finds its views once and holds no data.
 * The public constructor calls mapBindings, which walks the inflated tree and puts the root in
 * slot 0 and each view whose id is listed in sViewsWithIds at its listed index in a four-slot
 * array. The private constructor passes slots 1 to 3 up to the superclass fields and keeps slot 0
 * itself. There are no variables or observed fields, so the dirty flag only records that one empty
 * binding pass is pending.
 */
package xad.xerox.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

public class FragmentLicenceAgreementBindingImpl extends FragmentLicenceAgreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with all bits set, but the constructor's invalidateAll call narrows it to 0x1 before
     * any binding pass can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index here must match the cast on the same bindings slot in the private
        // constructor; slot 1 is read as the ProgressBar, and a mismatch would throw a
        // ClassCastException.
        sViewsWithIds.put(R.id.agreement_progress_bar, 1);
        sViewsWithIds.put(R.id.agreement_content_wrapper, 2);
        sViewsWithIds.put(R.id.agreement_notice, 3);
    }

    public FragmentLicenceAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is one slot for the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLicenceAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ScrollView) bindings[2]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[1]
            );

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links this binding to the root view after the root's own tag has been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a binding pass only marks the state as
            // clean.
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
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any earlier bits with the single pending bit instead of
                // adding to them.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never leads to a rebind.
        return false;
    }
}
