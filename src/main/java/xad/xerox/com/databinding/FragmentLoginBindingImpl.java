/*
 * Concrete login binding that finds the nine named views and the root in one walk of the tree and
 * then hands them to the abstract parent. mapBindings fills a ten-slot array, with the root in
 * slot 0 and the others at the indices in sViewsWithIds. The private constructor then casts each
 * slot to its widget type. The binding declares no variables or observed fields, so
 * executeBindings, invalidateAll and hasPendingBindings only manage one pending flag.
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

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * All bits start set; invalidateAll in the constructor resets this to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices follow this table's order, but the parent constructor takes the views in its own
        // parameter order. For example, loginEnterBtn is read from slot 7 and loginTitle from slot
        // 1.
        sViewsWithIds.put(R.id.login_title, 1);
        sViewsWithIds.put(R.id.login_fields_wrapper, 2);
        sViewsWithIds.put(R.id.login_username_edit_text, 3);
        sViewsWithIds.put(R.id.login_password_edit_text, 4);
        sViewsWithIds.put(R.id.login_error_text, 5);
        sViewsWithIds.put(R.id.login_progress_bar, 6);
        sViewsWithIds.put(R.id.login_enter_btn, 7);
        sViewsWithIds.put(R.id.login_register_text, 8);
        sViewsWithIds.put(R.id.login_terms_of_use, 9);
    }

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one root slot plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must agree with the widget type declared for that id; if they differ,
        // construction fails with a ClassCastException.
        super(bindingComponent, root
            , (Button) bindings[7]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (EditText) bindings[4]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (EditText) bindings[3]
            );

        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so a pass only resets the flag.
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
        // Accepts any id and value without storing it; this class has no variable fields.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, so repeated calls leave only one pending bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
