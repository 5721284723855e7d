/*
 * Holds the views of the activity_launch_info layout as final public fields, plus a
 * LaunchInfoViewModel slot, so an activity can read and fill the form without calling
 * findViewById. Most items have a TextView and a pair of RadioGroups ending in Applicable and
 * Compliant. A few items also have Length and Number text inputs, and the form adds two further
 * inputs, a toolbar and a bNext button. A subclass finds the views and passes them to the
 * protected constructor. Callers get an instance through inflate or bind and then call
 * setViewModel, whose effect the subclass defines.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.certificate.li.LaunchInfoViewModel;

import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityLaunchInfoBinding extends ViewDataBinding {
  /**
   * This is the only Button field. The class attaches no listener to it or to any other view, so
   * the caller wires all behaviour.
   */
  @NonNull
  public final Button bNext;

  /**
   * clExt1 through clExt4 are plain ConstraintLayout containers; this class only holds them, so
   * showing or hiding them is left to the caller.
   */
  @NonNull
  public final ConstraintLayout clExt1;

  @NonNull
  public final ConstraintLayout clExt2;

  @NonNull
  public final ConstraintLayout clExt3;

  @NonNull
  public final ConstraintLayout clExt4;

  /**
   * Held as a plain reference like the other views; this class does no focus handling with it.
   */
  @NonNull
  public final LinearLayout focusRetriever;

  /**
   * Radio groups are named by an item prefix plus Applicable or Compliant and are declared in
   * alphabetical order. Each group keeps at most one button checked. The two groups of one item
   * are independent views, so code must read both to learn an item's state.
   */
  @NonNull
  public final RadioGroup rgAirOutputApplicable;

  @NonNull
  public final RadioGroup rgAirOutputCompliant;

  @NonNull
  public final RadioGroup rgAutoRecordingPresenceApplicable;

  @NonNull
  public final RadioGroup rgAutoRecordingPresenceCompliant;

  @NonNull
  public final RadioGroup rgBuildingHeatApplicable;

  @NonNull
  public final RadioGroup rgBuildingHeatCompliant;

  @NonNull
  public final RadioGroup rgChannelsAirApplicable;

  @NonNull
  public final RadioGroup rgChannelsAirCompliant;

  @NonNull
  public final RadioGroup rgDistributionAirApplicable;

  @NonNull
  public final RadioGroup rgDistributionAirCompliant;

  @NonNull
  public final RadioGroup rgDocumentsHeatingSystemApplicable;

  @NonNull
  public final RadioGroup rgDocumentsHeatingSystemCompliant;

  @NonNull
  public final RadioGroup rgElectricalUsageApplicable;

  @NonNull
  public final RadioGroup rgElectricalUsageCompliant;

  /**
   * This pair is separate from the rgRequirementsEnergyAccountancy pair further down; the names
   * overlap but the views are distinct.
   */
  @NonNull
  public final RadioGroup rgEnergyAccountancyApplicable;

  @NonNull
  public final RadioGroup rgEnergyAccountancyCompliant;

  @NonNull
  public final RadioGroup rgEnergyMeasurementApplicable;

  /**
   * Ends in Complied, not Compliant, so code that builds field names from the item prefix plus
   * Compliant will not reach this group.
   */
  @NonNull
  public final RadioGroup rgEnergyMeasurementComplied;

  @NonNull
  public final RadioGroup rgFeatureListApplicable;

  @NonNull
  public final RadioGroup rgFeatureListCompliant;

  @NonNull
  public final RadioGroup rgFrostFreeApplicable;

  @NonNull
  public final RadioGroup rgFrostFreeCompliant;

  @NonNull
  public final RadioGroup rgFuelApplicable;

  @NonNull
  public final RadioGroup rgFuelCompliant;

  @NonNull
  public final RadioGroup rgHeatEnergyApplicable;

  @NonNull
  public final RadioGroup rgHeatEnergyCompliant;

  /**
   * No TextView shares this prefix; EnergyAccountancy is the other radio-group item without one.
   */
  @NonNull
  public final RadioGroup rgInvisibleTitleApplicable;

  @NonNull
  public final RadioGroup rgInvisibleTitleCompliant;

  @NonNull
  public final RadioGroup rgLocalRegulationApplicable;

  @NonNull
  public final RadioGroup rgLocalRegulationCompliant;

  @NonNull
  public final RadioGroup rgLogPEBApplicable;

  @NonNull
  public final RadioGroup rgLogPEBCompliant;

  @NonNull
  public final RadioGroup rgPipesAccessoriesApplicable;

  @NonNull
  public final RadioGroup rgPipesAccessoriesCompliant;

  @NonNull
  public final RadioGroup rgPowerModulationApplicable;

  @NonNull
  public final RadioGroup rgPowerModulationCompliant;

  @NonNull
  public final RadioGroup rgPumpManagementApplicable;

  @NonNull
  public final RadioGroup rgPumpManagementCompliant;

  @NonNull
  public final RadioGroup rgRecoveryApplicable;

  @NonNull
  public final RadioGroup rgRecoveryCompliant;

  /**
   * Only a Compliant group is declared for RequirementsDimensioning, with no Applicable group
   * beside it, so loops over item pairs must handle it on its own.
   */
  @NonNull
  public final RadioGroup rgRequirementsDimensioningCompliant;

  @NonNull
  public final RadioGroup rgRequirementsEnergyAccountancyApplicable;

  @NonNull
  public final RadioGroup rgRequirementsEnergyAccountancyCompliant;

  @NonNull
  public final RadioGroup rgRequirementsRegulationsApplicable;

  @NonNull
  public final RadioGroup rgRequirementsRegulationsCompliant;

  @NonNull
  public final RadioGroup rgRequirementsThermalInsulationApplicable;

  @NonNull
  public final RadioGroup rgRequirementsThermalInsulationCompliant;

  @NonNull
  public final RadioGroup rgSWWConnectedApplicable;

  @NonNull
  public final RadioGroup rgSWWConnectedCompliant;

  @NonNull
  public final RadioGroup rgTemperatureControlApplicable;

  @NonNull
  public final RadioGroup rgTemperatureControlCompliant;

  @NonNull
  public final RadioGroup rgThermalEnergyCentralApplicable;

  @NonNull
  public final RadioGroup rgThermalEnergyCentralCompliant;

  /**
   * A TextInputLayout is a wrapper: its text comes through getEditText(), which returns null if
   * the layout holds no EditText, so readers should check the result before use.
   */
  @NonNull
  public final TextInputLayout tilAdditionalInfo;

  /**
   * Length and Number inputs exist only for ChannelsAir, PipesAccessories and SWWConnected, which
   * also have radio groups with the same prefix.
   */
  @NonNull
  public final TextInputLayout tilChannelsAirLength;

  @NonNull
  public final TextInputLayout tilChannelsAirNumber;

  @NonNull
  public final TextInputLayout tilPipesAccessoriesLength;

  @NonNull
  public final TextInputLayout tilPipesAccessoriesNumber;

  /**
   * Like tilAdditionalInfo, this input has no radio group or TextView with the same prefix.
   */
  @NonNull
  public final TextInputLayout tilRecommendations;

  @NonNull
  public final TextInputLayout tilSWWConnectedLength;

  @NonNull
  public final TextInputLayout tilSWWConnectedNumber;

  /**
   * A caller that wants this toolbar as the action bar must pass it to setSupportActionBar itself;
   * nothing here does so.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * TextViews share prefixes with the radio groups, for example tvFuel with rgFuelApplicable and
   * rgFuelCompliant. This class does not link them, so any pairing is done by the caller.
   */
  @NonNull
  public final TextView tvAirOutput;

  /**
   * tvApplicable and tvComplied have no item of their own: no radio group or input shares their
   * prefix.
   */
  @NonNull
  public final TextView tvApplicable;

  @NonNull
  public final TextView tvAutoRecordingPresence;

  @NonNull
  public final TextView tvBuildingHeat;

  @NonNull
  public final TextView tvChannelsAir;

  @NonNull
  public final TextView tvComplied;

  @NonNull
  public final TextView tvDistributionAir;

  @NonNull
  public final TextView tvDocumentsHeatingSystem;

  @NonNull
  public final TextView tvElectricalUsage;

  @NonNull
  public final TextView tvEnergyMeasurement;

  @NonNull
  public final TextView tvFeatureList;

  @NonNull
  public final TextView tvFrostFree;

  @NonNull
  public final TextView tvFuel;

  @NonNull
  public final TextView tvHeatEnergy;

  @NonNull
  public final TextView tvLocalRegulation;

  @NonNull
  public final TextView tvLogPEB;

  @NonNull
  public final TextView tvPipesAccessories;

  @NonNull
  public final TextView tvPowerModulation;

  @NonNull
  public final TextView tvPumpManagement;

  @NonNull
  public final TextView tvRecovery;

  @NonNull
  public final TextView tvRequirementsDimensioning;

  @NonNull
  public final TextView tvRequirementsEnergyAccountancy;

  @NonNull
  public final TextView tvRequirementsRegulations;

  @NonNull
  public final TextView tvRequirementsThermalInsulation;

  @NonNull
  public final TextView tvSWWConnected;

  @NonNull
  public final TextView tvTemperatureControl;

  /**
   * Unlike tvThermalEnergyCentral, tvThermalEnergyAll has no radio group or input with its prefix.
   */
  @NonNull
  public final TextView tvThermalEnergyAll;

  @NonNull
  public final TextView tvThermalEnergyCentral;

  /**
   * Set only through the subclass's setViewModel and null until then.
   */
  @Bindable
  protected LaunchInfoViewModel mViewModel;

  /**
   * Views must be passed in the same alphabetical order as the fields. Most parameters are
   * RadioGroup, so swapping two still compiles but binds fields to the wrong views. For example,
   * passing the Compliant group in the rgAirOutputApplicable slot would make reads of that field
   * return the Compliant choice.
   */
  protected ActivityLaunchInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bNext, ConstraintLayout clExt1, ConstraintLayout clExt2, ConstraintLayout clExt3,
      ConstraintLayout clExt4, LinearLayout focusRetriever, RadioGroup rgAirOutputApplicable,
      RadioGroup rgAirOutputCompliant, RadioGroup rgAutoRecordingPresenceApplicable,
      RadioGroup rgAutoRecordingPresenceCompliant, RadioGroup rgBuildingHeatApplicable,
      RadioGroup rgBuildingHeatCompliant, RadioGroup rgChannelsAirApplicable,
      RadioGroup rgChannelsAirCompliant, RadioGroup rgDistributionAirApplicable,
      RadioGroup rgDistributionAirCompliant, RadioGroup rgDocumentsHeatingSystemApplicable,
      RadioGroup rgDocumentsHeatingSystemCompliant, RadioGroup rgElectricalUsageApplicable,
      RadioGroup rgElectricalUsageCompliant, RadioGroup rgEnergyAccountancyApplicable,
      RadioGroup rgEnergyAccountancyCompliant, RadioGroup rgEnergyMeasurementApplicable,
      RadioGroup rgEnergyMeasurementComplied, RadioGroup rgFeatureListApplicable,
      RadioGroup rgFeatureListCompliant, RadioGroup rgFrostFreeApplicable,
      RadioGroup rgFrostFreeCompliant, RadioGroup rgFuelApplicable, RadioGroup rgFuelCompliant,
      RadioGroup rgHeatEnergyApplicable, RadioGroup rgHeatEnergyCompliant,
      RadioGroup rgInvisibleTitleApplicable, RadioGroup rgInvisibleTitleCompliant,
      RadioGroup rgLocalRegulationApplicable, RadioGroup rgLocalRegulationCompliant,
      RadioGroup rgLogPEBApplicable, RadioGroup rgLogPEBCompliant,
      RadioGroup rgPipesAccessoriesApplicable, RadioGroup rgPipesAccessoriesCompliant,
      RadioGroup rgPowerModulationApplicable, RadioGroup rgPowerModulationCompliant,
      RadioGroup rgPumpManagementApplicable, RadioGroup rgPumpManagementCompliant,
      RadioGroup rgRecoveryApplicable, RadioGroup rgRecoveryCompliant,
      RadioGroup rgRequirementsDimensioningCompliant,
      RadioGroup rgRequirementsEnergyAccountancyApplicable,
      RadioGroup rgRequirementsEnergyAccountancyCompliant,
      RadioGroup rgRequirementsRegulationsApplicable, RadioGroup rgRequirementsRegulationsCompliant,
      RadioGroup rgRequirementsThermalInsulationApplicable,
      RadioGroup rgRequirementsThermalInsulationCompliant, RadioGroup rgSWWConnectedApplicable,
      RadioGroup rgSWWConnectedCompliant, RadioGroup rgTemperatureControlApplicable,
      RadioGroup rgTemperatureControlCompliant, RadioGroup rgThermalEnergyCentralApplicable,
      RadioGroup rgThermalEnergyCentralCompliant, TextInputLayout tilAdditionalInfo,
      TextInputLayout tilChannelsAirLength, TextInputLayout tilChannelsAirNumber,
      TextInputLayout tilPipesAccessoriesLength, TextInputLayout tilPipesAccessoriesNumber,
      TextInputLayout tilRecommendations, TextInputLayout tilSWWConnectedLength,
      TextInputLayout tilSWWConnectedNumber, Toolbar toolbar, TextView tvAirOutput,
      TextView tvApplicable, TextView tvAutoRecordingPresence, TextView tvBuildingHeat,
      TextView tvChannelsAir, TextView tvComplied, TextView tvDistributionAir,
      TextView tvDocumentsHeatingSystem, TextView tvElectricalUsage, TextView tvEnergyMeasurement,
      TextView tvFeatureList, TextView tvFrostFree, TextView tvFuel, TextView tvHeatEnergy,
      TextView tvLocalRegulation, TextView tvLogPEB, TextView tvPipesAccessories,
      TextView tvPowerModulation, TextView tvPumpManagement, TextView tvRecovery,
      TextView tvRequirementsDimensioning, TextView tvRequirementsEnergyAccountancy,
      TextView tvRequirementsRegulations, TextView tvRequirementsThermalInsulation,
      TextView tvSWWConnected, TextView tvTemperatureControl, TextView tvThermalEnergyAll,
      TextView tvThermalEnergyCentral) {
    // _localFieldCount is the number of observable fields the subclass tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored unchanged in the field of the same name. Nothing checks for null
    // despite @NonNull, so the subclass must pass real views.
    this.bNext = bNext;
    this.clExt1 = clExt1;
    this.clExt2 = clExt2;
    this.clExt3 = clExt3;
    this.clExt4 = clExt4;
    this.focusRetriever = focusRetriever;
    this.rgAirOutputApplicable = rgAirOutputApplicable;
    this.rgAirOutputCompliant = rgAirOutputCompliant;
    this.rgAutoRecordingPresenceApplicable = rgAutoRecordingPresenceApplicable;
    this.rgAutoRecordingPresenceCompliant = rgAutoRecordingPresenceCompliant;
    this.rgBuildingHeatApplicable = rgBuildingHeatApplicable;
    this.rgBuildingHeatCompliant = rgBuildingHeatCompliant;
    this.rgChannelsAirApplicable = rgChannelsAirApplicable;
    this.rgChannelsAirCompliant = rgChannelsAirCompliant;
    this.rgDistributionAirApplicable = rgDistributionAirApplicable;
    this.rgDistributionAirCompliant = rgDistributionAirCompliant;
    this.rgDocumentsHeatingSystemApplicable = rgDocumentsHeatingSystemApplicable;
    this.rgDocumentsHeatingSystemCompliant = rgDocumentsHeatingSystemCompliant;
    this.rgElectricalUsageApplicable = rgElectricalUsageApplicable;
    this.rgElectricalUsageCompliant = rgElectricalUsageCompliant;
    this.rgEnergyAccountancyApplicable = rgEnergyAccountancyApplicable;
    this.rgEnergyAccountancyCompliant = rgEnergyAccountancyCompliant;
    this.rgEnergyMeasurementApplicable = rgEnergyMeasurementApplicable;
    this.rgEnergyMeasurementComplied = rgEnergyMeasurementComplied;
    this.rgFeatureListApplicable = rgFeatureListApplicable;
    this.rgFeatureListCompliant = rgFeatureListCompliant;
    this.rgFrostFreeApplicable = rgFrostFreeApplicable;
    this.rgFrostFreeCompliant = rgFrostFreeCompliant;
    this.rgFuelApplicable = rgFuelApplicable;
    this.rgFuelCompliant = rgFuelCompliant;
    this.rgHeatEnergyApplicable = rgHeatEnergyApplicable;
    this.rgHeatEnergyCompliant = rgHeatEnergyCompliant;
    this.rgInvisibleTitleApplicable = rgInvisibleTitleApplicable;
    this.rgInvisibleTitleCompliant = rgInvisibleTitleCompliant;
    this.rgLocalRegulationApplicable = rgLocalRegulationApplicable;
    this.rgLocalRegulationCompliant = rgLocalRegulationCompliant;
    this.rgLogPEBApplicable = rgLogPEBApplicable;
    this.rgLogPEBCompliant = rgLogPEBCompliant;
    this.rgPipesAccessoriesApplicable = rgPipesAccessoriesApplicable;
    this.rgPipesAccessoriesCompliant = rgPipesAccessoriesCompliant;
    this.rgPowerModulationApplicable = rgPowerModulationApplicable;
    this.rgPowerModulationCompliant = rgPowerModulationCompliant;
    this.rgPumpManagementApplicable = rgPumpManagementApplicable;
    this.rgPumpManagementCompliant = rgPumpManagementCompliant;
    this.rgRecoveryApplicable = rgRecoveryApplicable;
    this.rgRecoveryCompliant = rgRecoveryCompliant;
    this.rgRequirementsDimensioningCompliant = rgRequirementsDimensioningCompliant;
    this.rgRequirementsEnergyAccountancyApplicable = rgRequirementsEnergyAccountancyApplicable;
    this.rgRequirementsEnergyAccountancyCompliant = rgRequirementsEnergyAccountancyCompliant;
    this.rgRequirementsRegulationsApplicable = rgRequirementsRegulationsApplicable;
    this.rgRequirementsRegulationsCompliant = rgRequirementsRegulationsCompliant;
    this.rgRequirementsThermalInsulationApplicable = rgRequirementsThermalInsulationApplicable;
    this.rgRequirementsThermalInsulationCompliant = rgRequirementsThermalInsulationCompliant;
    this.rgSWWConnectedApplicable = rgSWWConnectedApplicable;
    this.rgSWWConnectedCompliant = rgSWWConnectedCompliant;
    this.rgTemperatureControlApplicable = rgTemperatureControlApplicable;
    this.rgTemperatureControlCompliant = rgTemperatureControlCompliant;
    this.rgThermalEnergyCentralApplicable = rgThermalEnergyCentralApplicable;
    this.rgThermalEnergyCentralCompliant = rgThermalEnergyCentralCompliant;
    this.tilAdditionalInfo = tilAdditionalInfo;
    this.tilChannelsAirLength = tilChannelsAirLength;
    this.tilChannelsAirNumber = tilChannelsAirNumber;
    this.tilPipesAccessoriesLength = tilPipesAccessoriesLength;
    this.tilPipesAccessoriesNumber = tilPipesAccessoriesNumber;
    this.tilRecommendations = tilRecommendations;
    this.tilSWWConnectedLength = tilSWWConnectedLength;
    this.tilSWWConnectedNumber = tilSWWConnectedNumber;
    this.toolbar = toolbar;
    this.tvAirOutput = tvAirOutput;
    this.tvApplicable = tvApplicable;
    this.tvAutoRecordingPresence = tvAutoRecordingPresence;
    this.tvBuildingHeat = tvBuildingHeat;
    this.tvChannelsAir = tvChannelsAir;
    this.tvComplied = tvComplied;
    this.tvDistributionAir = tvDistributionAir;
    this.tvDocumentsHeatingSystem = tvDocumentsHeatingSystem;
    this.tvElectricalUsage = tvElectricalUsage;
    this.tvEnergyMeasurement = tvEnergyMeasurement;
    this.tvFeatureList = tvFeatureList;
    this.tvFrostFree = tvFrostFree;
    this.tvFuel = tvFuel;
    this.tvHeatEnergy = tvHeatEnergy;
    this.tvLocalRegulation = tvLocalRegulation;
    this.tvLogPEB = tvLogPEB;
    this.tvPipesAccessories = tvPipesAccessories;
    this.tvPowerModulation = tvPowerModulation;
    this.tvPumpManagement = tvPumpManagement;
    this.tvRecovery = tvRecovery;
    this.tvRequirementsDimensioning = tvRequirementsDimensioning;
    this.tvRequirementsEnergyAccountancy = tvRequirementsEnergyAccountancy;
    this.tvRequirementsRegulations = tvRequirementsRegulations;
    this.tvRequirementsThermalInsulation = tvRequirementsThermalInsulation;
    this.tvSWWConnected = tvSWWConnected;
    this.tvTemperatureControl = tvTemperatureControl;
    this.tvThermalEnergyAll = tvThermalEnergyAll;
    this.tvThermalEnergyCentral = tvThermalEnergyCentral;
  }

  /**
   * Declared abstract, so whether setting the model triggers a rebind depends on the subclass.
   */
  public abstract void setViewModel(@Nullable LaunchInfoViewModel viewModel);

  /**
   * Returns whatever model was last set, possibly null; no model is created here.
   */
  @Nullable
  public LaunchInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLaunchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_launch_info under root. With attachToRoot true the view is added to root;
    // with false, root only supplies layout params.
    return ViewDataBinding.<ActivityLaunchInfoBinding>inflateInternal(inflater, R.layout.activity_launch_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLaunchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the root detached and without parent layout params; the
    // caller must add it to a container or pass it to setContentView.
    return ViewDataBinding.<ActivityLaunchInfoBinding>inflateInternal(inflater, R.layout.activity_launch_info, null, false, component);
  }

  public static ActivityLaunchInfoBinding bind(@NonNull View view) {
    // Wraps a view that was inflated elsewhere instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLaunchInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_launch_info. For a view from another layout the base
    // bind yields a different binding class or fails, and the cast would not hold.
    return (ActivityLaunchInfoBinding)bind(component, view, R.layout.activity_launch_info);
  }
}
