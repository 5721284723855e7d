/*
 * Holds references to three TextViews of the item_testo300_le layout, for a measurement's type,
 * unit and value, plus a bindable Testo300LEViewModel. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout ID, and the overloads
 * without a component argument use DataBindingUtil's default component. A concrete subclass
 * implements setViewModel.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.certificate.measurement.testo300ble.Testo300LEViewModel;

public abstract class ItemTesto300LeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * getViewModel returns this field as is, so it is null until an implementation of setViewModel
   * assigns it.
   */
  @Bindable
  protected Testo300LEViewModel mViewModel;

  protected ItemTesto300LeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvType, TextView tvUnit, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvType = tvType;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  /**
   * Abstract here; the concrete subclass decides how the model is stored and pushed into tvType,
   * tvUnit and tvValue, and null is accepted.
   */
  public abstract void setViewModel(@Nullable Testo300LEViewModel viewModel);

  @Nullable
  public Testo300LEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemTesto300LeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTesto300LeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view; with
    // true, the view is also added to it.
    return ViewDataBinding.<ItemTesto300LeBinding>inflateInternal(inflater, R.layout.item_testo300_le, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTesto300LeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTesto300LeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the row comes back detached and without parent-derived
    // layout parameters.
    return ViewDataBinding.<ItemTesto300LeBinding>inflateInternal(inflater, R.layout.item_testo300_le, null, false, component);
  }

  public static ItemTesto300LeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTesto300LeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_testo300_le.
    return (ItemTesto300LeBinding)bind(component, view, R.layout.item_testo300_le);
  }
}
