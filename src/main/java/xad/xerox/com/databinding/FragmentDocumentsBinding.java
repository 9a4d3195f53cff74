/*
 * Gives typed access to the documents screen: a swipe-to-refresh list, two progress bars, an
 * empty-state wrapper with its button, a floating action button, and the nested binding of an
 * included layout. The library inflates or binds R.layout.fragment_documents and builds
 * FragmentDocumentsBindingImpl through this module's mapper. That subclass also creates the nested
 * RecyclerBalanceItemBinding and forwards invalidateAll and pending-binding execution to it. The
 * included layout's views are reached through docsBalanceItem, not through fields of this class.
 */
package xad.xerox.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xad.xerox.com.R;

/**
 * Typed view handles for R.layout.fragment_documents. docsBalanceItem is the binding of the
 * included recycler_balance_item layout, shown in the empty state.
 */
public abstract class FragmentDocumentsBinding extends ViewDataBinding {

  /**
   * This field holds a binding, not a view: its views sit behind its own fields and its root
   * behind getRoot(). The subclass invalidates it and executes its pending bindings each time it
   * does so for itself.
   */
  @NonNull
  public final RecyclerBalanceItemBinding docsBalanceItem;
  @NonNull
  public final Button docsEmptyStateBtn;
  @NonNull
  public final LinearLayout docsEmptyStateWrapper;
  @NonNull
  public final FloatingActionButton docsFloatingActionBtn;
  @NonNull
  public final ProgressBar docsLoadProgressBar;
  @NonNull
  public final ProgressBar docsProgressBar;
  @NonNull
  public final RecyclerView docsRecyclerView;
  @NonNull
  public final SwipeRefreshLayout documentsSwipeToRefresh;

  /**
   * Eight handles in alphabetical field order. The subclass casts array indices to these types, so
   * reordering parameters here means reordering the arguments there. The two ProgressBar
   * parameters are easiest to swap without noticing.
   */
  protected FragmentDocumentsBinding(Object _bindingComponent, View _root , RecyclerBalanceItemBinding docsBalanceItem, Button docsEmptyStateBtn, LinearLayout docsEmptyStateWrapper, FloatingActionButton docsFloatingActionBtn, ProgressBar docsLoadProgressBar, ProgressBar docsProgressBar, RecyclerView docsRecyclerView, SwipeRefreshLayout documentsSwipeToRefresh) {
      // No observable fields are registered, so data changes never trigger a rebind.
      super(_bindingComponent, _root, 0);
  this.docsBalanceItem = docsBalanceItem;
  this.docsEmptyStateBtn = docsEmptyStateBtn;
  this.docsEmptyStateWrapper = docsEmptyStateWrapper;
  this.docsFloatingActionBtn = docsFloatingActionBtn;
  this.docsLoadProgressBar = docsLoadProgressBar;
  this.docsProgressBar = docsProgressBar;
  this.docsRecyclerView = docsRecyclerView;
  this.documentsSwipeToRefresh = documentsSwipeToRefresh;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
      // Uses DataBindingUtil's default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // Inflates without a parent, leaving the root for the caller to attach.
      return ViewDataBinding.<FragmentDocumentsBinding>inflateInternal(inflater, R.layout.fragment_documents, null, false, component);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      // Same as the overload below, with the default component filled in.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
      // With attachToRoot true, the root is also added to the given parent.
      return ViewDataBinding.<FragmentDocumentsBinding>inflateInternal(inflater, R.layout.fragment_documents, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated fragment_documents layout.
   */
  public static FragmentDocumentsBinding bind(@NonNull View view) {
      // Wraps an inflated root using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
      // The mapper builds FragmentDocumentsBindingImpl for fragment_documents, so the cast holds.
      // That subclass also binds the included item.
      return (FragmentDocumentsBinding)bind(bindingComponent, view, R.layout.fragment_documents);
  }
}
