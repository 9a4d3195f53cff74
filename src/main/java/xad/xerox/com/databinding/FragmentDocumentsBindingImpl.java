package xad.xerox.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xad.xerox.com.R;

/**
 * Binds the documents layout without variables. The included balance item gets its own binding,
 * which this one invalidates and executes along with itself.
 */
public class FragmentDocumentsBindingImpl extends FragmentDocumentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * The constructor's invalidateAll() replaces this start value. Nonzero means a rebind is
     * pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // recycler_balance_item is included in docs_empty_state_wrapper (index 4) and its binding
        // takes index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(4,
            new String[] {"recycler_balance_item"},
            new int[] {5},
            new int[] {R.layout.recycler_balance_item});
        // Index 0 is the root. Ids 1..8 must agree with the casts below and the count of 9 given
        // to mapBindings. The include's id (index 5) is how its root is found, since layouts
        // carry no binding tags here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.documents_swipe_to_refresh, 1);
        sViewsWithIds.put(R.id.docs_recycler_view, 2);
        sViewsWithIds.put(R.id.docs_progress_bar, 3);
        sViewsWithIds.put(R.id.docs_empty_state_wrapper, 4);
        sViewsWithIds.put(R.id.docs_balance_item, 5);
        sViewsWithIds.put(R.id.docs_empty_state_btn, 6);
        sViewsWithIds.put(R.id.docs_load_progress_bar, 7);
        sViewsWithIds.put(R.id.docs_floating_action_btn, 8);
    }

    public FragmentDocumentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDocumentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the index order.
        super(bindingComponent, root
            , (RecyclerBalanceItemBinding) bindings[5]
            , (Button) bindings[6]
            , (LinearLayout) bindings[4]
            , (FloatingActionButton) bindings[8]
            , (ProgressBar) bindings[7]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate here; the included binding runs its own.
            mDirtyFlags = 0;
        }
        docsBalanceItem.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) { return true; }
        }
        if (docsBalanceItem.hasPendingBindings()) { return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and ignored, since the layout declares no variables.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        docsBalanceItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
