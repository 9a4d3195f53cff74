/*
 * Holds the file settings layout's root and four views found by id, two text views and two
 * buttons, which it passes to the superclass. The public constructor fills a five-slot array
 * through mapBindings. The private constructor casts its entries, untags the root, tags it with
 * this binding and calls invalidateAll so that a first rebind is requested. The class evaluates no
 * expressions, so binding only clears a dirty flag.
 */
package xad.xerox.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

/**
 * Binds the file settings layout without variables. Views are found once and never rebound
 * afterwards.
 */
public class FragmentFileSettingsBindingImpl extends FragmentFileSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Index 0 is the root. Ids 1..4 must agree with the casts below and the count of 5 given
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_name, 1);
        sViewsWithIds.put(R.id.language_name, 2);
        sViewsWithIds.put(R.id.cancel_btn, 3);
        sViewsWithIds.put(R.id.convert_btn, 4);
    }

    public FragmentFileSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFileSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This follows the superclass's parameter order: indices 3 and 4 (cancel_btn, convert_btn)
        // as Buttons, then 1 and 2 (file_name, language_name) as TextViews. Changing an id's index
        // in the static block means changing its cast here too.
        super(bindingComponent, root
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );

        this.mboundView0 = (ConstraintLayout) bindings[0];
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
        // Returning false tells the base class that no observed field changed, since this class
        // registers none, so no rebind follows.
        return false;
    }
}
