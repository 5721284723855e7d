/*
 * Declares the data-binding holder for the fragment_measurement_analysis_brussels layout. It has
 * twenty-three view references (checkboxes, containers, radio groups, text inputs, input layouts
 * and text views) and a bindable MeasurementAnalysisViewModel. A subclass supplies setViewModel
 * and the logic that pushes model values into the views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout, and both bind overloads end in
 * ViewDataBinding.bind. The shorter overloads pass in DataBindingUtil's default component. The
 * fields are final and set once in the constructor.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("all")
public abstract class FragmentMeasurementAnalysisBrusselsBinding extends ViewDataBinding {
  /**
   * The fields are in alphabetical order, the same order as the constructor parameters, which a
   * subclass must pass positionally.
   */
  @NonNull
  public final CheckBox cbHighLoadImpossible;

  @NonNull
  public final CheckBox cbMeasurementOpenings;

  @NonNull
  public final CheckBox cbOtherRemarks;

  @NonNull
  public final CheckBox cbPreviousCertificate;

  @NonNull
  public final LinearLayout llSoot;

  @NonNull
  public final LinearLayout llSprinkler;

  /**
   * Each RadioGroup field holds the group rather than its buttons, so the checked choice is read
   * from the group.
   */
  @NonNull
  public final RadioGroup rgAllRequirementsMet;

  @NonNull
  public final RadioGroup rgReason;

  /**
   * The eleven tie fields are the editable inputs themselves, so their text is read and written
   * directly on them.
   */
  @NonNull
  public final TextInputEditText tie50Angle;

  @NonNull
  public final TextInputEditText tie50Brand;

  @NonNull
  public final TextInputEditText tie50Output;

  @NonNull
  public final TextInputEditText tieHLAngle;

  @NonNull
  public final TextInputEditText tieHLBrand;

  @NonNull
  public final TextInputEditText tieHLOutput;

  @NonNull
  public final TextInputEditText tieInitAngle;

  @NonNull
  public final TextInputEditText tieInitOutput;

  @NonNull
  public final TextInputEditText tieLLAngle;

  @NonNull
  public final TextInputEditText tieLLBrand;

  @NonNull
  public final TextInputEditText tieLLOutput;

  /**
   * tilOtherRemarks and tilReason are TextInputLayout containers that carry hint and error
   * display. Their inner edit text is not kept as a field.
   */
  @NonNull
  public final TextInputLayout tilOtherRemarks;

  @NonNull
  public final TextInputLayout tilReason;

  @NonNull
  public final TextView tvAllRequirementsMet;

  @NonNull
  public final TextView tvRemarks;

  /**
   * The subclass's setViewModel writes this field and getViewModel returns it; it stays null until
   * a model is set.
   */
  @Bindable
  protected MeasurementAnalysisViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. Each
   * view argument is stored exactly as given.
   */
  protected FragmentMeasurementAnalysisBrusselsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbHighLoadImpossible, CheckBox cbMeasurementOpenings,
      CheckBox cbOtherRemarks, CheckBox cbPreviousCertificate, LinearLayout llSoot,
      LinearLayout llSprinkler, RadioGroup rgAllRequirementsMet, RadioGroup rgReason,
      TextInputEditText tie50Angle, TextInputEditText tie50Brand, TextInputEditText tie50Output,
      TextInputEditText tieHLAngle, TextInputEditText tieHLBrand, TextInputEditText tieHLOutput,
      TextInputEditText tieInitAngle, TextInputEditText tieInitOutput, TextInputEditText tieLLAngle,
      TextInputEditText tieLLBrand, TextInputEditText tieLLOutput, TextInputLayout tilOtherRemarks,
      TextInputLayout tilReason, TextView tvAllRequirementsMet, TextView tvRemarks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbHighLoadImpossible = cbHighLoadImpossible;
    this.cbMeasurementOpenings = cbMeasurementOpenings;
    this.cbOtherRemarks = cbOtherRemarks;
    this.cbPreviousCertificate = cbPreviousCertificate;
    this.llSoot = llSoot;
    this.llSprinkler = llSprinkler;
    this.rgAllRequirementsMet = rgAllRequirementsMet;
    this.rgReason = rgReason;
    this.tie50Angle = tie50Angle;
    this.tie50Brand = tie50Brand;
    this.tie50Output = tie50Output;
    this.tieHLAngle = tieHLAngle;
    this.tieHLBrand = tieHLBrand;
    this.tieHLOutput = tieHLOutput;
    this.tieInitAngle = tieInitAngle;
    this.tieInitOutput = tieInitOutput;
    this.tieLLAngle = tieLLAngle;
    this.tieLLBrand = tieLLBrand;
    this.tieLLOutput = tieLLOutput;
    this.tilOtherRemarks = tilOtherRemarks;
    this.tilReason = tilReason;
    this.tvAllRequirementsMet = tvAllRequirementsMet;
    this.tvRemarks = tvRemarks;
  }

  /**
   * Abstract, so the concrete binding can record the change and schedule a rebind as well as store
   * the model.
   */
  public abstract void setViewModel(@Nullable MeasurementAnalysisViewModel viewModel);

  @Nullable
  public MeasurementAnalysisViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMeasurementAnalysisBrusselsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any binding adapters registered on it apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeasurementAnalysisBrusselsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and the view stays unattached.
    return ViewDataBinding.<FragmentMeasurementAnalysisBrusselsBinding>inflateInternal(inflater, R.layout.fragment_measurement_analysis_brussels, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeasurementAnalysisBrusselsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeasurementAnalysisBrusselsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // view comes back unattached.
    return ViewDataBinding.<FragmentMeasurementAnalysisBrusselsBinding>inflateInternal(inflater, R.layout.fragment_measurement_analysis_brussels, null, false, component);
  }

  public static FragmentMeasurementAnalysisBrusselsBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, such as one a fragment created, instead of inflating
    // a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeasurementAnalysisBrusselsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from this layout, whose ID is passed so the matching
    // binding is looked up.
    return (FragmentMeasurementAnalysisBrusselsBinding)bind(component, view, R.layout.fragment_measurement_analysis_brussels);
  }
}
