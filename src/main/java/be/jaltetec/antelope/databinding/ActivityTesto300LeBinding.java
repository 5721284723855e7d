/*
 * Holds typed references to the Testo 300 activity layout's views plus its view model variable,
 * and gives static entry points that either inflate the activity_testo300_le layout or attach to a
 * view already inflated from it. Every inflate and bind overload funnels into the data binding
 * base class with that layout id. The overloads without a component argument use DataBindingUtil's
 * default component. Subclasses must implement setViewModel, which is where the bound views get
 * refreshed; getViewModel only reads the field that setViewModel stores.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.certificate.measurement.testo300ble.Testo300LEViewModel;

public abstract class ActivityTesto300LeBinding extends ViewDataBinding {
  @NonNull
  public final Button bConfirm;

  @NonNull
  public final Button bConnect;

  @NonNull
  public final Button bMeasure;

  @NonNull
  public final RecyclerView rvMeasurementChannels;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConnectionStatus;

  /**
   * Marked bindable so changes to the view model variable can be announced; it is null until a
   * subclass's setViewModel stores a value.
   */
  @Bindable
  protected Testo300LEViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable values this binding may
   * register listeners for; each view argument is kept in the matching public final field.
   */
  protected ActivityTesto300LeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bConfirm, Button bConnect, Button bMeasure, RecyclerView rvMeasurementChannels,
      Toolbar toolbar, TextView tvConnectionStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bConfirm = bConfirm;
    this.bConnect = bConnect;
    this.bMeasure = bMeasure;
    this.rvMeasurementChannels = rvMeasurementChannels;
    this.toolbar = toolbar;
    this.tvConnectionStatus = tvConnectionStatus;
  }

  public abstract void setViewModel(@Nullable Testo300LEViewModel viewModel);

  @Nullable
  public Testo300LEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTesto300LeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTesto300LeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; with attachToRoot false the root
   * only supplies layout parameters for the inflated tree.
   */
  @NonNull
  @Deprecated
  public static ActivityTesto300LeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTesto300LeBinding>inflateInternal(inflater, R.layout.activity_testo300_le, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTesto300LeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTesto300LeBinding>inflateInternal(inflater, R.layout.activity_testo300_le, null, false, component);
  }

  @NonNull
  public static ActivityTesto300LeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of an inflated activity_testo300_le layout; the base bind result is cast to
   * this type.
   */
  @NonNull
  @Deprecated
  public static ActivityTesto300LeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTesto300LeBinding)bind(component, view, R.layout.activity_testo300_le);
  }
}
