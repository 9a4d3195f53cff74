// Part of a stand-in for the androidx data binding runtime, which no registry serves.
package androidx.databinding;

import android.view.View;

/**
 * Turns an inflated layout into its binding. Returns null when the layout has no binding class.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);
}
