/*
 * Wraps the about layout's view tree. The public constructor has mapBindings collect the root and
 * two views with ids into a three-slot array. The private constructor hands those two views to the
 * superclass and keeps the root for itself. A single dirty flag then tracks whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings only clears it without
 * touching any view.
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

/**
 * Binds the about layout. It has no variables, so its views are found once, at construction.
 */
public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Only zero versus nonzero matters here. The constructor's invalidateAll replaces this start
     * value with 0x1, so a fresh binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Index 0 is the root. Ids 1..2 must agree with the casts below and the count of 3 given
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_title, 1);
        sViewsWithIds.put(R.id.about_version, 2);
    }

    public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );

        this.mboundView0 = (ConstraintLayout) bindings[0];
        // This clears the tag that the layout inflater placed on the root, which mapBindings has
        // already read. setRootTag then stores this binding on the root so DataBindingUtil can
        // find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
