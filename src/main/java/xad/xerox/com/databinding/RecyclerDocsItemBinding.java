/*
 * Holds typed references to the fifteen views of one document row in the recycler_docs_item
 * layout: title, overview and icon, deleting and buffering spinners, and a player area with pause
 * and skip buttons, time labels, seek bar and progress bar. Every static inflate and bind method
 * ends in ViewDataBinding's inflateInternal or bind with that layout id. A concrete subclass then
 * resolves each view by id and passes it to the protected constructor. Callers read the public
 * fields to update the row, and the class keeps no other state.
 */
package xad.xerox.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.R;

public abstract class RecyclerDocsItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar documentBufferingProgressBar;

  @NonNull
  public final TextView documentCurrentTime;

  @NonNull
  public final ProgressBar documentDeletingProgressBar;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final ConstraintLayout documentInfoWrapper;

  @NonNull
  public final ConstraintLayout documentItemWrapper;

  @NonNull
  public final TextView documentLeftTime;

  @NonNull
  public final TextView documentOverview;

  @NonNull
  public final ImageButton documentPauseBtn;

  @NonNull
  public final ConstraintLayout documentPlayerWrapper;

  @NonNull
  public final ProgressBar documentProgressBar;

  @NonNull
  public final SeekBar documentSeekBar;

  @NonNull
  public final ImageButton documentSkipBackwardsBtn;

  @NonNull
  public final ImageButton documentSkipForwardBtn;

  @NonNull
  public final TextView documentTitle;

  protected RecyclerDocsItemBinding(Object _bindingComponent, View _root,
      ProgressBar documentBufferingProgressBar, TextView documentCurrentTime,
      ProgressBar documentDeletingProgressBar, ImageView documentIcon,
      ConstraintLayout documentInfoWrapper, ConstraintLayout documentItemWrapper,
      TextView documentLeftTime, TextView documentOverview, ImageButton documentPauseBtn,
      ConstraintLayout documentPlayerWrapper, ProgressBar documentProgressBar,
      SeekBar documentSeekBar, ImageButton documentSkipBackwardsBtn, ImageButton documentSkipForwardBtn,
      TextView documentTitle) {
    // The 0 is the number of observable fields this binding watches, so no field change can
    // trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.documentBufferingProgressBar = documentBufferingProgressBar;
    this.documentCurrentTime = documentCurrentTime;
    this.documentDeletingProgressBar = documentDeletingProgressBar;
    this.documentIcon = documentIcon;
    this.documentInfoWrapper = documentInfoWrapper;
    this.documentItemWrapper = documentItemWrapper;
    this.documentLeftTime = documentLeftTime;
    this.documentOverview = documentOverview;
    this.documentPauseBtn = documentPauseBtn;
    this.documentPlayerWrapper = documentPlayerWrapper;
    this.documentProgressBar = documentProgressBar;
    this.documentSeekBar = documentSeekBar;
    this.documentSkipBackwardsBtn = documentSkipBackwardsBtn;
    this.documentSkipForwardBtn = documentSkipForwardBtn;
    this.documentTitle = documentTitle;
  }

  @NonNull
  public static RecyclerDocsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and a null parent with attachToRoot false, so the root's XML
    // layout params are not applied; pass the parent to the three-argument overload to keep them.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerDocsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Giving the parent with attachToRoot false lets the inflater build layout params from the XML
    // while leaving attachment to the caller, as a RecyclerView adapter needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerDocsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerDocsItemBinding>inflateInternal(inflater, R.layout.recycler_docs_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecyclerDocsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerDocsItemBinding>inflateInternal(inflater, R.layout.recycler_docs_item, null, false, component);
  }

  public static RecyclerDocsItemBinding bind(@NonNull View view) {
    // The view must be the root of an inflated recycler_docs_item layout, because the lookup below
    // is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerDocsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding for the layout id passed in.
    return (RecyclerDocsItemBinding)bind(component, view, R.layout.recycler_docs_item);
  }
}
