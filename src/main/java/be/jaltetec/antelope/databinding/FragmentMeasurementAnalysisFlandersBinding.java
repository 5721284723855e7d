/*
 * Holds typed references to the views of the fragment_measurement_analysis_flanders layout, two
 * cards, a sprinkler container and six radio groups, plus a bindable MeasurementAnalysisViewModel.
 * Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout ID, and the overloads without a component argument pass
 * DataBindingUtil's default component. The view references are final and set once in the
 * constructor. The view model reaches the layout through setViewModel, which a concrete subclass
 * implements.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel;

public abstract class FragmentMeasurementAnalysisFlandersBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvFirstAnalysis;

  @NonNull
  public final CardView cvSprinklers;

  @NonNull
  public final LinearLayout llSprinkler;

  @NonNull
  public final RadioGroup radioCondensation;

  @NonNull
  public final RadioGroup radioFlueDensity;

  @NonNull
  public final RadioGroup radioFuelDensity;

  @NonNull
  public final RadioGroup radioHinderingSmoke;

  @NonNull
  public final RadioGroup radioOilTrace;

  @NonNull
  public final RadioGroup radioVentilationRoom;

  @Bindable
  protected MeasurementAnalysisViewModel mViewModel;

  /**
   * Receives already-found views from the inflate and bind paths; _localFieldCount is handed
   * unchanged to ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  protected FragmentMeasurementAnalysisFlandersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvFirstAnalysis, CardView cvSprinklers,
      LinearLayout llSprinkler, RadioGroup radioCondensation, RadioGroup radioFlueDensity,
      RadioGroup radioFuelDensity, RadioGroup radioHinderingSmoke, RadioGroup radioOilTrace,
      RadioGroup radioVentilationRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvFirstAnalysis = cvFirstAnalysis;
    this.cvSprinklers = cvSprinklers;
    this.llSprinkler = llSprinkler;
    this.radioCondensation = radioCondensation;
    this.radioFlueDensity = radioFlueDensity;
    this.radioFuelDensity = radioFuelDensity;
    this.radioHinderingSmoke = radioHinderingSmoke;
    this.radioOilTrace = radioOilTrace;
    this.radioVentilationRoom = radioVentilationRoom;
  }

  /**
   * Left abstract because the code that stores the model and refreshes the bound views lives in
   * the concrete subclass; passing null is allowed.
   */
  public abstract void setViewModel(@Nullable MeasurementAnalysisViewModel viewModel);

  @Nullable
  public MeasurementAnalysisViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMeasurementAnalysisFlandersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeasurementAnalysisFlandersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<FragmentMeasurementAnalysisFlandersBinding>inflateInternal(inflater, R.layout.fragment_measurement_analysis_flanders, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeasurementAnalysisFlandersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeasurementAnalysisFlandersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is detached and gets no layout
    // parameters from any parent.
    return ViewDataBinding.<FragmentMeasurementAnalysisFlandersBinding>inflateInternal(inflater, R.layout.fragment_measurement_analysis_flanders, null, false, component);
  }

  public static FragmentMeasurementAnalysisFlandersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeasurementAnalysisFlandersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout ID; a view from
    // another layout would yield a different binding type.
    return (FragmentMeasurementAnalysisFlandersBinding)bind(component, view, R.layout.fragment_measurement_analysis_flanders);
  }
}
