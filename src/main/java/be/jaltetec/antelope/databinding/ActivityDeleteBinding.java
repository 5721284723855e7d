/*
 * Connects the activity_delete layout to Java code. It holds that layout's rvOrderList
 * RecyclerView, its Toolbar and a DeleteViewModel slot, and offers static factories that either
 * inflate the layout or wrap a view that is already inflated. Callers get an instance from inflate
 * or bind and then call setViewModel; the subclass decides what setting the model does, while
 * getViewModel just returns the stored field.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.delete.DeleteViewModel;

public abstract class ActivityDeleteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOrderList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until that has been
   * called.
   */
  @Bindable
  protected DeleteViewModel mViewModel;

  /**
   * The subclass finds the views and passes them in, so this class never searches the view tree;
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivityDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvOrderList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOrderList = rvOrderList;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable DeleteViewModel viewModel);

  @Nullable
  public DeleteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteBinding>inflateInternal(inflater, R.layout.activity_delete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the root detached, with no layout params supplied by a
    // parent.
    return ViewDataBinding.<ActivityDeleteBinding>inflateInternal(inflater, R.layout.activity_delete, null, false, component);
  }

  public static ActivityDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_delete, because the base bind picks
    // the binding class from that layout id.
    return (ActivityDeleteBinding)bind(component, view, R.layout.activity_delete);
  }
}
