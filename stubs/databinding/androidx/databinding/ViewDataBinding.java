// Part of a stand-in for the androidx data binding runtime, which no registry serves.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the generated-style binding classes. Layouts here are plain view XML, so the views of a
 * binding are found by their ids (see mapBindings), never by layout tags.
 */
public abstract class ViewDataBinding {
    private final View mRoot;
    /** True from requestRebind until the posted rebind has run. */
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * The component and the count of observable fields are accepted for the generated classes'
     * sake; none of the app's layouts has variables or observed fields.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Runs the pending bindings now instead of waiting for the rebind posted on the root view.
     */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Schedules executePendingBindings on the root view's thread; repeated requests before it
     * runs are merged into one.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mRoot.post(mRebindRunnable);
    }

    /** Ties this binding to its root view. */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Finds the binding's views. Slot 0 is always the root; every other slot is the first view,
     * in depth-first order (as findViewById searches), whose id viewsWithIds maps to that slot.
     * A slot listed in includes under the slot of an enclosing bound view holds the binding of an
     * included layout instead: the &lt;include&gt;'s android:id is on the included root, which is
     * bound through the mapper with the given layout id, and its views are left to that binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, @Nullable IncludedLayouts includes,
            @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(bindingComponent, root, 0, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(DataBindingComponent bindingComponent, View view,
            int enclosingIndex, Object[] bindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int index = -1;
            if (viewsWithIds != null && child.getId() != View.NO_ID) {
                index = viewsWithIds.get(child.getId(), -1);
            }
            if (index <= 0 || bindings[index] != null) {
                mapChildren(bindingComponent, child, enclosingIndex, bindings, includes,
                        viewsWithIds);
                continue;
            }
            int includedLayoutId = includedLayoutId(includes, enclosingIndex, index);
            if (includedLayoutId != 0) {
                bindings[index] = DataBindingUtil.bind(bindingComponent, child, includedLayoutId);
            } else {
                bindings[index] = child;
                mapChildren(bindingComponent, child, index, bindings, includes, viewsWithIds);
            }
        }
    }

    /** The layout included at slot index inside the view at enclosingIndex, or 0. */
    private static int includedLayoutId(IncludedLayouts includes, int enclosingIndex, int index) {
        if (includes == null || includes.indexes[enclosingIndex] == null) {
            return 0;
        }
        int[] indexes = includes.indexes[enclosingIndex];
        for (int i = 0; i < indexes.length; i++) {
            if (indexes[i] == index) {
                return includes.layoutIds[enclosingIndex][i];
            }
        }
        return 0;
    }

    /**
     * Per bound view slot, the layouts included directly in it and the slots their bindings take.
     */
    public static class IncludedLayouts {
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /** The layout names are not needed: included roots are found by id, not by tag. */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
