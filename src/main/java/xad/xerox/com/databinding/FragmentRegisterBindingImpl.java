/*
 * Concrete registration binding that walks the inflated tree once to collect the root and eight
 * named views. mapBindings fills a nine-slot array, with the root in slot 0 and the rest at the
 * indices in sViewsWithIds. The private constructor casts those slots into the parent's fields in
 * the parent's parameter order. The binding has no variables or observed fields, so the binding
 * pass only clears the pending flag that invalidateAll sets.
 */
package xad.xerox.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * All bits are set at first; the constructor's invalidateAll reduces this to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices follow this table's order rather than the field order. For example,
        // registerTermsOfUse comes from slot 1 and registerEnterBtn from slot 8.
        sViewsWithIds.put(R.id.register_terms_of_use, 1);
        sViewsWithIds.put(R.id.register_fields_wrapper, 2);
        sViewsWithIds.put(R.id.register_username_edit_text, 3);
        sViewsWithIds.put(R.id.register_email_edit_text, 4);
        sViewsWithIds.put(R.id.register_password, 5);
        sViewsWithIds.put(R.id.register_confirm_password, 6);
        sViewsWithIds.put(R.id.register_progress_bar, 7);
        sViewsWithIds.put(R.id.register_enter_btn, 8);
    }

    public FragmentRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the widget type for its id, or construction throws a
        // ClassCastException.
        super(bindingComponent, root
            , (EditText) bindings[6]
            , (EditText) bindings[4]
            , (Button) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (EditText) bindings[5]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[1]
            , (EditText) bindings[3]
            );

        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root tag so that setRootTag can store this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only marks the binding clean.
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
        // Every id and value is accepted and ignored, because no variable fields exist.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits so that a single pending rebind is recorded.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
