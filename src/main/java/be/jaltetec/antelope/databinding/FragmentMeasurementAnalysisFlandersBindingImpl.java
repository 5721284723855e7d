/*
 * Binds a measurement-analysis screen to a MeasurementAnalysisViewModel in both directions.
 * executeBindings pushes view-model state into the views held in the 47 mapped slots. The
 * InverseBindingListener fields pull edited text and radio selections back into the view model,
 * its Boiler, or its init, low and high Measurement objects. Sixteen observable sources are
 * registered in slots 0 to 15: LiveData booleans, ObservableBooleans, and LiveData holding a
 * Boiler or a Measurement. When one of them fires, onFieldChange sets the matching bit in
 * mDirtyFlags, and the next executeBindings pass refreshes only the views whose masks contain that
 * bit. Bit 16 marks a new view model and bit 17 a full invalidation, and every refresh mask tests
 * both, so setViewModel and invalidateAll redraw every bound view; all access to mDirtyFlags is
 * synchronized on this binding.
 */
package be.jaltetec.antelope.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.binding.BindingAdapters;
import be.jaltetec.antelope.certificate.boiler.Boiler;
import be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel;
import be.jaltetec.antelope.certificate.measurement.Measurement;

/**
 * The superclass holds the named views (cvSprinklers, cvFirstAnalysis, llSprinkler and the six
 * radio groups) and the mViewModel field. This class adds the unnamed views, the change listeners
 * and the dirty-flag bookkeeping that decides which of them a pass rewrites.
 */
public class FragmentMeasurementAnalysisFlandersBindingImpl extends FragmentMeasurementAnalysisFlandersBinding  {

    /**
     * No other layout is included into this one, so mapBindings receives null for the include
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and placed in slots 45
        // and 46, the last two of the 47 slots that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvFirstAnalysis, 45);
        sViewsWithIds.put(R.id.llSprinkler, 46);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Radio group whose selection mirrors the Boiler's DrukRookgasafvoerKanaal value. It is the
     * only control here whose input is written into the Boiler rather than into a Measurement or
     * the view model itself.
     */
    @NonNull
    private final android.widget.RadioGroup mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.RadioButton mboundView12;
    @NonNull
    private final android.widget.RadioButton mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.RadioButton mboundView17;
    @NonNull
    private final android.widget.RadioButton mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RadioButton mboundView21;
    @NonNull
    private final android.widget.RadioButton mboundView22;
    /**
     * Containers 24, 31 and 38 wrap the init, low and high field groups, and initVisible,
     * lowVisible and highVisible show or hide them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    /**
     * Views 25 to 30 are three layout/edit-text pairs for init's SproeierMerk, SproeierDebiet and
     * SproeierHoek. Views 32 to 37 and 39 to 44 repeat the same three fields for low and high.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView25;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView26;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView27;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView28;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView29;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView30;
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView32;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView33;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView34;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView35;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView36;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView37;
    @NonNull
    private final android.widget.LinearLayout mboundView38;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView39;
    /**
     * Radio buttons 4 and 5 and text view 2 are enabled by fuelFluid. The groups 6–9, 10–13, 15–18
     * and 19–22 follow typeB, fuelSolid, typeC and fuelGas respectively.
     */
    @NonNull
    private final android.widget.RadioButton mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView40;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView41;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView42;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView43;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView44;
    @NonNull
    private final android.widget.RadioButton mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.RadioButton mboundView8;
    @NonNull
    private final android.widget.RadioButton mboundView9;
    // listeners
    private InverseBindingListener mboundView1valueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.boiler.drukRookgasafvoerKanaal
            int viewModelBoilerDrukRookgasafvoerKanaal = BindingAdapters.getValueSelected(mboundView1);
            // Copies the group's selection into the Boiler held by viewModel.boiler. If the view
            // model, the LiveData or its current Boiler is null, the selection is dropped and
            // nothing is stored. The Boiler is changed in place, so the LiveData itself is not
            // given a new value here.
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.boiler.Boiler> viewModelBoiler = viewModel.getBoiler();
                be.jaltetec.antelope.certificate.boiler.Boiler boilerGet = null;
                if (viewModelBoiler != null) {
                    boilerGet = viewModelBoiler.getValue();

                    if (boilerGet != null) {
                        boilerGet.setDrukRookgasafvoerKanaal(viewModelBoilerDrukRookgasafvoerKanaal);
                    }
                }
            }
        }
    };
    /**
     * Writes the edited text back into init's SproeierMerk through a chain of null checks. A null
     * view model, a null init LiveData, or a LiveData holding no Measurement means the edit is
     * lost.
     */
    private InverseBindingListener mboundView26mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.init.sproeierMerk
            String viewModelInitSproeierMerk = BindingAdapters.getMandatoryTextString(mboundView26);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelInit = viewModel.getInit();
                be.jaltetec.antelope.certificate.measurement.Measurement initGet = null;
                if (viewModelInit != null) {
                    initGet = viewModelInit.getValue();

                    if (initGet != null) {
                        initGet.setSproeierMerk(viewModelInitSproeierMerk);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for init's SproeierDebiet. The value is stored as the String that
     * getMandatoryTextString returns, with no parsing in this class.
     */
    private InverseBindingListener mboundView28mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.init.sproeierDebiet
            String viewModelInitSproeierDebiet = BindingAdapters.getMandatoryTextString(mboundView28);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelInit = viewModel.getInit();
                be.jaltetec.antelope.certificate.measurement.Measurement initGet = null;
                if (viewModelInit != null) {
                    initGet = viewModelInit.getValue();

                    if (initGet != null) {
                        initGet.setSproeierDebiet(viewModelInitSproeierDebiet);
                    }
                }
            }
        }
    };
    /**
     * Third init field. All three init listeners write to the same Measurement object, so none of
     * them takes effect until viewModel.init holds a value.
     */
    private InverseBindingListener mboundView30mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.init.sproeierHoek
            String viewModelInitSproeierHoek = BindingAdapters.getMandatoryTextString(mboundView30);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelInit = viewModel.getInit();
                be.jaltetec.antelope.certificate.measurement.Measurement initGet = null;
                if (viewModelInit != null) {
                    initGet = viewModelInit.getValue();

                    if (initGet != null) {
                        initGet.setSproeierHoek(viewModelInitSproeierHoek);
                    }
                }
            }
        }
    };
    /**
     * The low-stage listeners mirror the init ones but go through viewModel.getLow(). Edit texts
     * 33, 35 and 37 feed them.
     */
    private InverseBindingListener mboundView33mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.low.sproeierMerk
            String viewModelLowSproeierMerk = BindingAdapters.getMandatoryTextString(mboundView33);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelLow = viewModel.getLow();
                be.jaltetec.antelope.certificate.measurement.Measurement lowGet = null;
                if (viewModelLow != null) {
                    lowGet = viewModelLow.getValue();

                    if (lowGet != null) {
                        lowGet.setSproeierMerk(viewModelLowSproeierMerk);
                    }
                }
            }
        }
    };
    /**
     * Stores low's SproeierDebiet. It takes effect only when getLow() returns a LiveData that
     * currently holds a Measurement.
     */
    private InverseBindingListener mboundView35mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.low.sproeierDebiet
            String viewModelLowSproeierDebiet = BindingAdapters.getMandatoryTextString(mboundView35);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelLow = viewModel.getLow();
                be.jaltetec.antelope.certificate.measurement.Measurement lowGet = null;
                if (viewModelLow != null) {
                    lowGet = viewModelLow.getValue();

                    if (lowGet != null) {
                        lowGet.setSproeierDebiet(viewModelLowSproeierDebiet);
                    }
                }
            }
        }
    };
    /**
     * Stores low's SproeierHoek with the same null chain as the other low fields.
     */
    private InverseBindingListener mboundView37mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.low.sproeierHoek
            String viewModelLowSproeierHoek = BindingAdapters.getMandatoryTextString(mboundView37);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelLow = viewModel.getLow();
                be.jaltetec.antelope.certificate.measurement.Measurement lowGet = null;
                if (viewModelLow != null) {
                    lowGet = viewModelLow.getValue();

                    if (lowGet != null) {
                        lowGet.setSproeierHoek(viewModelLowSproeierHoek);
                    }
                }
            }
        }
    };
    /**
     * The high-stage listeners read viewModel.getHigh() and are fed by edit texts 40, 42 and 44.
     */
    private InverseBindingListener mboundView40mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.high.sproeierMerk
            String viewModelHighSproeierMerk = BindingAdapters.getMandatoryTextString(mboundView40);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelHigh = viewModel.getHigh();
                be.jaltetec.antelope.certificate.measurement.Measurement highGet = null;
                if (viewModelHigh != null) {
                    highGet = viewModelHigh.getValue();

                    if (highGet != null) {
                        highGet.setSproeierMerk(viewModelHighSproeierMerk);
                    }
                }
            }
        }
    };
    /**
     * Stores high's SproeierDebiet in place on the current high Measurement.
     */
    private InverseBindingListener mboundView42mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.high.sproeierDebiet
            String viewModelHighSproeierDebiet = BindingAdapters.getMandatoryTextString(mboundView42);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelHigh = viewModel.getHigh();
                be.jaltetec.antelope.certificate.measurement.Measurement highGet = null;
                if (viewModelHigh != null) {
                    highGet = viewModelHigh.getValue();

                    if (highGet != null) {
                        highGet.setSproeierDebiet(viewModelHighSproeierDebiet);
                    }
                }
            }
        }
    };
    /**
     * Stores high's SproeierHoek. If no high Measurement is present, the typed text stays only in
     * the view.
     */
    private InverseBindingListener mboundView44mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.high.sproeierHoek
            String viewModelHighSproeierHoek = BindingAdapters.getMandatoryTextString(mboundView44);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelHigh = viewModel.getHigh();
                be.jaltetec.antelope.certificate.measurement.Measurement highGet = null;
                if (viewModelHigh != null) {
                    highGet = viewModelHigh.getValue();

                    if (highGet != null) {
                        highGet.setSproeierHoek(viewModelHighSproeierHoek);
                    }
                }
            }
        }
    };
    /**
     * The six top-level radio groups write straight to view-model setters instead of through a
     * LiveData. Only a null view model drops their value.
     */
    private InverseBindingListener radioCondensationvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.condensation
            int viewModelCondensation = BindingAdapters.getValueSelected(radioCondensation);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setCondensation(viewModelCondensation);
            }
        }
    };
    /**
     * Passes the flue-density selection, as the int read by getValueSelected, to setFlueDensity.
     */
    private InverseBindingListener radioFlueDensityvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.flueDensity
            int viewModelFlueDensity = BindingAdapters.getValueSelected(radioFlueDensity);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setFlueDensity(viewModelFlueDensity);
            }
        }
    };
    /**
     * Passes the fuel-density selection to setFuelDensity under the same null check.
     */
    private InverseBindingListener radioFuelDensityvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fuelDensity
            int viewModelFuelDensity = BindingAdapters.getValueSelected(radioFuelDensity);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setFuelDensity(viewModelFuelDensity);
            }
        }
    };
    /**
     * Passes the hindering-smoke selection to setHinderingSmoke.
     */
    private InverseBindingListener radioHinderingSmokevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.hinderingSmoke
            int viewModelHinderingSmoke = BindingAdapters.getValueSelected(radioHinderingSmoke);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setHinderingSmoke(viewModelHinderingSmoke);
            }
        }
    };
    /**
     * Passes the oil-trace selection to setOilTrace.
     */
    private InverseBindingListener radioOilTracevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.oilTrace
            int viewModelOilTrace = BindingAdapters.getValueSelected(radioOilTrace);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setOilTrace(viewModelOilTrace);
            }
        }
    };
    /**
     * Passes the ventilation-room selection to setVentilationRoom. Like the other five, this
     * setter is not observed by this binding, so the groups are re-read only on check, model or
     * full-rebind passes.
     */
    private InverseBindingListener radioVentilationRoomvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.ventilationRoom
            int viewModelVentilationRoom = BindingAdapters.getValueSelected(radioVentilationRoom);
            MeasurementAnalysisViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setVentilationRoom(viewModelVentilationRoom);
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills an array of 47 slots. Tagged views land at
     * their binding index, and the two id-only views from sViewsWithIds land at 45 and 46.
     */
    public FragmentMeasurementAnalysisFlandersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentMeasurementAnalysisFlandersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable slots (0 to 15) that onFieldChange dispatches on. The
        // cast array positions must match the binding indices assigned in the layout, or the casts
        // fail at runtime.
        super(bindingComponent, root, 16
            , (androidx.cardview.widget.CardView) bindings[45]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioGroup) bindings[14]
            );
        // Binding tags are cleared once each view is captured. cvSprinklers comes from slot 23 and
        // is held by the superclass, which is why it is reached through this rather than an
        // mboundView field.
        this.cvSprinklers.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioGroup) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.RadioButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RadioButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.RadioButton) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RadioButton) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.RadioButton) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.RadioButton) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.google.android.material.textfield.TextInputLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.google.android.material.textfield.TextInputEditText) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (com.google.android.material.textfield.TextInputLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (com.google.android.material.textfield.TextInputEditText) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (com.google.android.material.textfield.TextInputLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (com.google.android.material.textfield.TextInputEditText) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (com.google.android.material.textfield.TextInputLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (com.google.android.material.textfield.TextInputEditText) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (com.google.android.material.textfield.TextInputLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (com.google.android.material.textfield.TextInputEditText) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (com.google.android.material.textfield.TextInputLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (com.google.android.material.textfield.TextInputEditText) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.LinearLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (com.google.android.material.textfield.TextInputLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.RadioButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (com.google.android.material.textfield.TextInputEditText) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (com.google.android.material.textfield.TextInputLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (com.google.android.material.textfield.TextInputEditText) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (com.google.android.material.textfield.TextInputLayout) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (com.google.android.material.textfield.TextInputEditText) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView5 = (android.widget.RadioButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.RadioButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RadioButton) bindings[9];
        this.mboundView9.setTag(null);
        this.radioCondensation.setTag(null);
        this.radioFlueDensity.setTag(null);
        this.radioFuelDensity.setTag(null);
        this.radioHinderingSmoke.setTag(null);
        this.radioOilTrace.setTag(null);
        this.radioVentilationRoom.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Setting bit 17 alone is enough for the first full pass. Every refresh mask also tests
        // that bit, and the listener-installing branch tests it alone.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing into them. Bit 17 by itself already selects every
     * block in executeBindings, so older bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        // Asks for a pass instead of running one now, so several invalidations before the next
        // frame collapse into a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones starting value, counts as pending. There are no
        // child bindings whose state also has to be checked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1, the view model, is recognised. Any other id leaves all state untouched
     * and returns false. A non-null object of the wrong type makes the cast throw
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((MeasurementAnalysisViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model without touching its observables. The next pass, with bit 16 set, calls
     * every getter and moves each slot's registration to the new model's objects. A null model is
     * allowed: all bound values then fall back to false, 0 or null, and every slot is
     * unregistered.
     */
    public void setViewModel(@Nullable MeasurementAnalysisViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Notifies property 1 on this binding itself, so anything observing the binding learns
        // that its viewModel changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration or updateLiveDataRegistration
     * in executeBindings. Each case casts to the type registered in that slot. Returning true
     * makes the base class request a rebind; an unknown slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLowAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLowVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHighAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFuelFluid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelInitVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelInitAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelFuelGas((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelFuelSolid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelTypeC((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelBoiler((androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.boiler.Boiler>) object, fieldId);
            case 10 :
                return onChangeViewModelCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelHighVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelTypeB((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelHigh((androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement>) object, fieldId);
            case 14 :
                return onChangeViewModelInit((androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement>) object, fieldId);
            case 15 :
                return onChangeViewModelLow((androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a whole-value change, sets bit 0x1; any other id is ignored. Example:
     * lowAvailable posts true, bit 0x1 is set, and the next pass enables views 32 to 37.
     */
    private boolean onChangeViewModelLowAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLowAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns only the lowVisible read and the visibility write for container 31.
     */
    private boolean onChangeViewModelLowVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 re-enables or disables views 39 to 44 from highAvailable.
     */
    private boolean onChangeViewModelHighAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHighAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the sprinkler card's visibility and views 2, 4 and 5 together, since all
     * four take fuelFluid.
     */
    private boolean onChangeViewModelFuelFluid(androidx.databinding.ObservableBoolean ViewModelFuelFluid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 toggles container 24 from initVisible.
     */
    private boolean onChangeViewModelInitVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInitVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 enables or disables all six init views, 25 to 30, at once.
     */
    private boolean onChangeViewModelInitAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInitAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives text view 19 and radio buttons 21 and 22 from fuelGas.
     */
    private boolean onChangeViewModelFuelGas(androidx.databinding.ObservableBoolean ViewModelFuelGas, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives views 10, 12 and 13 from fuelSolid.
     */
    private boolean onChangeViewModelFuelSolid(androidx.databinding.ObservableBoolean ViewModelFuelSolid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives views 15, 17 and 18 from typeC.
     */
    private boolean onChangeViewModelTypeC(androidx.databinding.ObservableBoolean ViewModelTypeC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 fires when viewModel.boiler gets a new Boiler. It reruns the boiler read, the
     * check read and the write to radio group 1. Changes made inside the same Boiler object, such
     * as those from its own listener, do not set this bit.
     */
    private boolean onChangeViewModelBoiler(androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.boiler.Boiler> ViewModelBoiler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 fans out widely. Masks 0x30400, 0x30600, 0x32400, 0x34400 and 0x38400 all contain
     * it, so a change in check rewrites the boiler group, the six top-level groups and all nine
     * text fields.
     */
    private boolean onChangeViewModelCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 toggles container 38 from highVisible.
     */
    private boolean onChangeViewModelHighVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHighVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives views 6, 8 and 9 from typeB.
     */
    private boolean onChangeViewModelTypeB(androidx.databinding.ObservableBoolean ViewModelTypeB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 rereads the three high strings and check, then rewrites edit texts 40, 42 and 44.
     */
    private boolean onChangeViewModelHigh(androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> ViewModelHigh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 does the same for init and edit texts 26, 28 and 30.
     */
    private boolean onChangeViewModelInit(androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> ViewModelInit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 does the same for low and edit texts 33, 35 and 37.
     */
    private boolean onChangeViewModelLow(androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> ViewModelLow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the flags and clears them under the lock, then works only from the copy. A change
     * that lands mid-pass sets a fresh bit and requests another pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at false, 0 or null. Each write block's mask is covered by the masks of the
        // reads it uses, so a default reaches a view only when the model, the observable or its
        // value is null.
        MeasurementAnalysisViewModel viewModel = mViewModel;
        boolean viewModelLowAvailableGet = false;
        boolean viewModelLowVisibleGet = false;
        boolean viewModelHighAvailableGet = false;
        int viewModelOilTrace = 0;
        int viewModelFuelDensity = 0;
        int viewModelFlueDensity = 0;
        int viewModelCondensation = 0;
        int viewModelVentilationRoom = 0;
        int viewModelHinderingSmoke = 0;
        boolean viewModelFuelFluidGet = false;
        boolean viewModelInitVisibleGet = false;
        boolean viewModelInitAvailableGet = false;
        boolean viewModelFuelGasGet = false;
        boolean viewModelFuelSolidGet = false;
        boolean viewModelTypeCGet = false;
        int viewModelBoilerDrukRookgasafvoerKanaal = 0;
        Boolean viewModelCheckGet = null;
        boolean viewModelHighVisibleGet = false;
        boolean viewModelTypeBGet = false;
        String viewModelHighSproeierMerk = null;
        String viewModelHighSproeierDebiet = null;
        String viewModelHighSproeierHoek = null;
        String viewModelInitSproeierMerk = null;
        String viewModelInitSproeierDebiet = null;
        String viewModelInitSproeierHoek = null;
        String viewModelLowSproeierMerk = null;
        String viewModelLowSproeierDebiet = null;
        String viewModelLowSproeierHoek = null;

        // 0x3ffff covers bits 0 to 17. With none of them set, no getter is called at all.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Each read block tests its own bit plus 0x30000. Example: dirty 0x1 or 0x10000 passes
            // 0x30001, but dirty 0x2 does not.
            if ((dirtyFlags & 0x30001L) != 0) {
                // read viewModel.lowAvailable
                MutableLiveData<Boolean> viewModelLowAvailable = null;
                if (viewModel != null) {
                    viewModelLowAvailable = viewModel.getLowAvailable();
                }
                // Re-registers slot 0 on the LiveData the current model returns, dropping the
                // previous one if it differs. This keeps onFieldChange slot 0 tied to
                // lowAvailable.
                updateLiveDataRegistration(0, viewModelLowAvailable);
                // safeUnbox turns a null Boolean into false, so a LiveData with no value leaves
                // the low fields disabled.
                viewModelLowAvailableGet = ViewDataBinding.safeUnbox(viewModelLowAvailable != null ? viewModelLowAvailable.getValue() : null);
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                // read viewModel.lowVisible
                MutableLiveData<Boolean> viewModelLowVisible = null;
                if (viewModel != null) {
                    viewModelLowVisible = viewModel.getLowVisible();
                }
                updateLiveDataRegistration(1, viewModelLowVisible);
                viewModelLowVisibleGet = ViewDataBinding.safeUnbox(viewModelLowVisible != null ? viewModelLowVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                // read viewModel.highAvailable
                MutableLiveData<Boolean> viewModelHighAvailable = null;
                if (viewModel != null) {
                    viewModelHighAvailable = viewModel.getHighAvailable();
                }
                updateLiveDataRegistration(2, viewModelHighAvailable);
                viewModelHighAvailableGet = ViewDataBinding.safeUnbox(viewModelHighAvailable != null ? viewModelHighAvailable.getValue() : null);
            }
            // These six ints come from plain getters, not observables, so they are re-read only
            // when check, the model or a full rebind is dirty. With a null model they stay 0 and
            // every group is set to 0.
            if ((dirtyFlags & 0x30400L) != 0 && viewModel != null) {
                // read the radio group selections
                viewModelOilTrace = viewModel.getOilTrace();
                viewModelFuelDensity = viewModel.getFuelDensity();
                viewModelFlueDensity = viewModel.getFlueDensity();
                viewModelCondensation = viewModel.getCondensation();
                viewModelVentilationRoom = viewModel.getVentilationRoom();
                viewModelHinderingSmoke = viewModel.getHinderingSmoke();
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                // read viewModel.fuelFluid
                ObservableBoolean viewModelFuelFluid = null;
                if (viewModel != null) {
                    viewModelFuelFluid = viewModel.getFuelFluid();
                }
                // ObservableBoolean sources use updateRegistration, while LiveData sources use
                // updateLiveDataRegistration; both tie the object to the given slot number.
                updateRegistration(3, viewModelFuelFluid);
                if (viewModelFuelFluid != null) {
                    viewModelFuelFluidGet = viewModelFuelFluid.get();
                }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                // read viewModel.initVisible
                MutableLiveData<Boolean> viewModelInitVisible = null;
                if (viewModel != null) {
                    viewModelInitVisible = viewModel.getInitVisible();
                }
                updateLiveDataRegistration(4, viewModelInitVisible);
                viewModelInitVisibleGet = ViewDataBinding.safeUnbox(viewModelInitVisible != null ? viewModelInitVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                // read viewModel.initAvailable
                MutableLiveData<Boolean> viewModelInitAvailable = null;
                if (viewModel != null) {
                    viewModelInitAvailable = viewModel.getInitAvailable();
                }
                updateLiveDataRegistration(5, viewModelInitAvailable);
                viewModelInitAvailableGet = ViewDataBinding.safeUnbox(viewModelInitAvailable != null ? viewModelInitAvailable.getValue() : null);
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                // read viewModel.fuelGas
                ObservableBoolean viewModelFuelGas = null;
                if (viewModel != null) {
                    viewModelFuelGas = viewModel.getFuelGas();
                }
                updateRegistration(6, viewModelFuelGas);
                if (viewModelFuelGas != null) {
                    viewModelFuelGasGet = viewModelFuelGas.get();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                // read viewModel.fuelSolid
                ObservableBoolean viewModelFuelSolid = null;
                if (viewModel != null) {
                    viewModelFuelSolid = viewModel.getFuelSolid();
                }
                updateRegistration(7, viewModelFuelSolid);
                if (viewModelFuelSolid != null) {
                    viewModelFuelSolidGet = viewModelFuelSolid.get();
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                // read viewModel.typeC
                ObservableBoolean viewModelTypeC = null;
                if (viewModel != null) {
                    viewModelTypeC = viewModel.getTypeC();
                }
                updateRegistration(8, viewModelTypeC);
                if (viewModelTypeC != null) {
                    viewModelTypeCGet = viewModelTypeC.get();
                }
            }
            // Mask 0x30600 includes check's bit 10 because the write to group 1 also takes check.
            // A change in check therefore re-reads the boiler too.
            if ((dirtyFlags & 0x30600L) != 0) {
                // read viewModel.boiler
                MutableLiveData<Boiler> viewModelBoiler = null;
                if (viewModel != null) {
                    viewModelBoiler = viewModel.getBoiler();
                }
                updateLiveDataRegistration(9, viewModelBoiler);
                Boiler viewModelBoilerGet = null;
                if (viewModelBoiler != null) {
                    viewModelBoilerGet = viewModelBoiler.getValue();
                }
                // When the LiveData holds no Boiler, the value stays 0 and group 1 is set to 0.
                if (viewModelBoilerGet != null) {
                    viewModelBoilerDrukRookgasafvoerKanaal = viewModelBoilerGet.getDrukRookgasafvoerKanaal();
                }
            }
            // check stays a nullable Boolean rather than being unboxed, and is passed as-is to
            // every setValueSelected and setMandatoryText call. Its mask 0x3e600 holds bits 9, 10,
            // 13, 14 and 15, the sources whose writes also pass check.
            if ((dirtyFlags & 0x3e600L) != 0) {
                // read viewModel.check
                MutableLiveData<Boolean> viewModelCheck = null;
                if (viewModel != null) {
                    viewModelCheck = viewModel.getCheck();
                }
                updateLiveDataRegistration(10, viewModelCheck);
                if (viewModelCheck != null) {
                    viewModelCheckGet = viewModelCheck.getValue();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                // read viewModel.highVisible
                MutableLiveData<Boolean> viewModelHighVisible = null;
                if (viewModel != null) {
                    viewModelHighVisible = viewModel.getHighVisible();
                }
                updateLiveDataRegistration(11, viewModelHighVisible);
                viewModelHighVisibleGet = ViewDataBinding.safeUnbox(viewModelHighVisible != null ? viewModelHighVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                // read viewModel.typeB
                ObservableBoolean viewModelTypeB = null;
                if (viewModel != null) {
                    viewModelTypeB = viewModel.getTypeB();
                }
                updateRegistration(12, viewModelTypeB);
                if (viewModelTypeB != null) {
                    viewModelTypeBGet = viewModelTypeB.get();
                }
            }
            // 0x32400 is high's bit 13 plus check's bit 10 plus bits 16 and 17.
            if ((dirtyFlags & 0x32400L) != 0) {
                // read viewModel.high
                MutableLiveData<Measurement> viewModelHigh = null;
                if (viewModel != null) {
                    viewModelHigh = viewModel.getHigh();
                }
                updateLiveDataRegistration(13, viewModelHigh);
                Measurement viewModelHighGet = null;
                if (viewModelHigh != null) {
                    viewModelHighGet = viewModelHigh.getValue();
                }
                // All three high strings stay null when the LiveData holds no Measurement, and
                // each edit text then receives null.
                if (viewModelHighGet != null) {
                    viewModelHighSproeierDebiet = viewModelHighGet.getSproeierDebiet();
                    viewModelHighSproeierHoek = viewModelHighGet.getSproeierHoek();
                    viewModelHighSproeierMerk = viewModelHighGet.getSproeierMerk();
                }
            }
            if ((dirtyFlags & 0x34400L) != 0) {
                // read viewModel.init
                MutableLiveData<Measurement> viewModelInit = null;
                if (viewModel != null) {
                    viewModelInit = viewModel.getInit();
                }
                updateLiveDataRegistration(14, viewModelInit);
                Measurement viewModelInitGet = null;
                if (viewModelInit != null) {
                    viewModelInitGet = viewModelInit.getValue();
                }
                // The three init getters are read together, so a change to any init field
                // refreshes all three edit texts.
                if (viewModelInitGet != null) {
                    viewModelInitSproeierDebiet = viewModelInitGet.getSproeierDebiet();
                    viewModelInitSproeierHoek = viewModelInitGet.getSproeierHoek();
                    viewModelInitSproeierMerk = viewModelInitGet.getSproeierMerk();
                }
            }
            if ((dirtyFlags & 0x38400L) != 0) {
                // read viewModel.low
                MutableLiveData<Measurement> viewModelLow = null;
                if (viewModel != null) {
                    viewModelLow = viewModel.getLow();
                }
                updateLiveDataRegistration(15, viewModelLow);
                Measurement viewModelLowGet = null;
                if (viewModelLow != null) {
                    viewModelLowGet = viewModelLow.getValue();
                }
                // Same for low. A single bit, 0x8000, covers the whole Measurement, not the
                // individual fields.
                if (viewModelLowGet != null) {
                    viewModelLowSproeierMerk = viewModelLowGet.getSproeierMerk();
                    viewModelLowSproeierHoek = viewModelLowGet.getSproeierHoek();
                    viewModelLowSproeierDebiet = viewModelLowGet.getSproeierDebiet();
                }
            }
        }
        // fuelFluid shows or hides the sprinkler card and enables text view 2 and buttons 4 and 5
        // in one block, so they always agree.
        if ((dirtyFlags & 0x30008L) != 0) {
            BindingAdapters.setVisible(this.cvSprinklers, viewModelFuelFluidGet);
            BindingAdapters.enabled(this.mboundView2, viewModelFuelFluidGet);
            BindingAdapters.enabled(this.mboundView4, viewModelFuelFluidGet);
            BindingAdapters.enabled(this.mboundView5, viewModelFuelFluidGet);
        }
        // Only bit 17 installs the change listeners, so they are attached on the first pass and
        // after invalidateAll, not on a model change. Each listener reads mViewModel when it
        // fires, so a later setViewModel needs no reinstall.
        if ((dirtyFlags & 0x20000L) != 0) {
            BindingAdapters.setValueChanged(this.mboundView1, mboundView1valueSelectedAttrChanged);
            BindingAdapters.setMandatoryTextChanged(this.mboundView26, mboundView26mandatoryTextAttrChanged);
            BindingAdapters.setMandatoryTextChanged(this.mboundView28, mboundView28mandatoryTextAttrChanged);
            BindingAdapters.setMandatoryTextChanged(this.mboundView30, mboundView30mandatoryTextAttrChanged);
            BindingAdapters.setMandatoryTextChanged(this.mboundView33, mboundView33mandatoryTextAttrChanged);
            BindingAdapters.setMandatoryTextChanged(this.mboundView35, mboundView35mandatoryTextAttrChanged);
            BindingAdapters.setMandatoryTextChanged(this.mboundView37, mboundView37mandatoryTextAttrChanged);
            BindingAdapters.setMandatoryTextChanged(this.mboundView40, mboundView40mandatoryTextAttrChanged);
            BindingAdapters.setMandatoryTextChanged(this.mboundView42, mboundView42mandatoryTextAttrChanged);
            BindingAdapters.setMandatoryTextChanged(this.mboundView44, mboundView44mandatoryTextAttrChanged);
            BindingAdapters.setValueChanged(this.radioCondensation, radioCondensationvalueSelectedAttrChanged);
            BindingAdapters.setValueChanged(this.radioFlueDensity, radioFlueDensityvalueSelectedAttrChanged);
            BindingAdapters.setValueChanged(this.radioFuelDensity, radioFuelDensityvalueSelectedAttrChanged);
            BindingAdapters.setValueChanged(this.radioHinderingSmoke, radioHinderingSmokevalueSelectedAttrChanged);
            BindingAdapters.setValueChanged(this.radioOilTrace, radioOilTracevalueSelectedAttrChanged);
            BindingAdapters.setValueChanged(this.radioVentilationRoom, radioVentilationRoomvalueSelectedAttrChanged);
        }
        if ((dirtyFlags & 0x30600L) != 0) {
            // The group's value and check are passed together, so the group is rewritten when
            // either the boiler or check changes. The last two arguments are passed as null.
            BindingAdapters.setValueSelected(this.mboundView1, viewModelBoilerDrukRookgasafvoerKanaal, viewModelCheckGet, null, null);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // fuelSolid enables or disables text view 10 and its two radio buttons.
            BindingAdapters.enabled(this.mboundView10, viewModelFuelSolidGet);
            BindingAdapters.enabled(this.mboundView12, viewModelFuelSolidGet);
            BindingAdapters.enabled(this.mboundView13, viewModelFuelSolidGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            // typeC enables or disables text view 15 and buttons 17 and 18.
            BindingAdapters.enabled(this.mboundView15, viewModelTypeCGet);
            BindingAdapters.enabled(this.mboundView17, viewModelTypeCGet);
            BindingAdapters.enabled(this.mboundView18, viewModelTypeCGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // fuelGas enables or disables text view 19 and buttons 21 and 22.
            BindingAdapters.enabled(this.mboundView19, viewModelFuelGasGet);
            BindingAdapters.enabled(this.mboundView21, viewModelFuelGasGet);
            BindingAdapters.enabled(this.mboundView22, viewModelFuelGasGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            // initVisible shows or hides container 24, which holds the init fields.
            BindingAdapters.setVisible(this.mboundView24, viewModelInitVisibleGet);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            // The outer TextInputLayouts use setEnabled directly, while their inner edit texts go
            // through BindingAdapters.enabled.
            this.mboundView25.setEnabled(viewModelInitAvailableGet);
            BindingAdapters.enabled(this.mboundView26, viewModelInitAvailableGet);
            this.mboundView27.setEnabled(viewModelInitAvailableGet);
            BindingAdapters.enabled(this.mboundView28, viewModelInitAvailableGet);
            this.mboundView29.setEnabled(viewModelInitAvailableGet);
            BindingAdapters.enabled(this.mboundView30, viewModelInitAvailableGet);
        }
        if ((dirtyFlags & 0x34400L) != 0) {
            // Runs for init's bit 14 or check's bit 10. Example: dirty 0x400 alone re-sends all
            // nine strings with the new check, because 0x400 lies in each of 0x32400, 0x34400 and
            // 0x38400.
            BindingAdapters.setMandatoryText(this.mboundView26, viewModelInitSproeierMerk, viewModelCheckGet, null);
            BindingAdapters.setMandatoryText(this.mboundView28, viewModelInitSproeierDebiet, viewModelCheckGet, null);
            BindingAdapters.setMandatoryText(this.mboundView30, viewModelInitSproeierHoek, viewModelCheckGet, null);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            // lowVisible shows or hides container 31, which holds the low fields.
            BindingAdapters.setVisible(this.mboundView31, viewModelLowVisibleGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            // lowAvailable enables or disables layouts 32, 34 and 36 and their edit texts.
            this.mboundView32.setEnabled(viewModelLowAvailableGet);
            BindingAdapters.enabled(this.mboundView33, viewModelLowAvailableGet);
            this.mboundView34.setEnabled(viewModelLowAvailableGet);
            BindingAdapters.enabled(this.mboundView35, viewModelLowAvailableGet);
            this.mboundView36.setEnabled(viewModelLowAvailableGet);
            BindingAdapters.enabled(this.mboundView37, viewModelLowAvailableGet);
        }
        if ((dirtyFlags & 0x38400L) != 0) {
            // Low strings and check are written together, mirroring the init block.
            BindingAdapters.setMandatoryText(this.mboundView33, viewModelLowSproeierMerk, viewModelCheckGet, null);
            BindingAdapters.setMandatoryText(this.mboundView35, viewModelLowSproeierDebiet, viewModelCheckGet, null);
            BindingAdapters.setMandatoryText(this.mboundView37, viewModelLowSproeierHoek, viewModelCheckGet, null);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            // highVisible shows or hides container 38, which holds the high fields.
            BindingAdapters.setVisible(this.mboundView38, viewModelHighVisibleGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            // highAvailable enables or disables layouts 39, 41 and 43 and their edit texts.
            this.mboundView39.setEnabled(viewModelHighAvailableGet);
            BindingAdapters.enabled(this.mboundView40, viewModelHighAvailableGet);
            this.mboundView41.setEnabled(viewModelHighAvailableGet);
            BindingAdapters.enabled(this.mboundView42, viewModelHighAvailableGet);
            this.mboundView43.setEnabled(viewModelHighAvailableGet);
            BindingAdapters.enabled(this.mboundView44, viewModelHighAvailableGet);
        }
        if ((dirtyFlags & 0x32400L) != 0) {
            // High strings and check are written together, mirroring the init and low blocks.
            BindingAdapters.setMandatoryText(this.mboundView40, viewModelHighSproeierMerk, viewModelCheckGet, null);
            BindingAdapters.setMandatoryText(this.mboundView42, viewModelHighSproeierDebiet, viewModelCheckGet, null);
            BindingAdapters.setMandatoryText(this.mboundView44, viewModelHighSproeierHoek, viewModelCheckGet, null);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            // typeB enables or disables text view 6 and buttons 8 and 9.
            BindingAdapters.enabled(this.mboundView6, viewModelTypeBGet);
            BindingAdapters.enabled(this.mboundView8, viewModelTypeBGet);
            BindingAdapters.enabled(this.mboundView9, viewModelTypeBGet);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            // All six groups are rewritten together even when only one value differs, because none
            // is observed on its own and they share a single check-based mask.
            BindingAdapters.setValueSelected(this.radioCondensation, viewModelCondensation, viewModelCheckGet, null, null);
            BindingAdapters.setValueSelected(this.radioFlueDensity, viewModelFlueDensity, viewModelCheckGet, null, null);
            BindingAdapters.setValueSelected(this.radioFuelDensity, viewModelFuelDensity, viewModelCheckGet, null, null);
            BindingAdapters.setValueSelected(this.radioHinderingSmoke, viewModelHinderingSmoke, viewModelCheckGet, null, null);
            BindingAdapters.setValueSelected(this.radioOilTrace, viewModelOilTrace, viewModelCheckGet, null, null);
            BindingAdapters.setValueSelected(this.radioVentilationRoom, viewModelVentilationRoom, viewModelCheckGet, null, null);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x20000 before
     * the first pass. Bits 0 to 15 match observable slots, bit 16 the view model and bit 17 a full
     * rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lowAvailable
        flag 1 (0x2L): viewModel.lowVisible
        flag 2 (0x4L): viewModel.highAvailable
        flag 3 (0x8L): viewModel.fuelFluid
        flag 4 (0x10L): viewModel.initVisible
        flag 5 (0x20L): viewModel.initAvailable
        flag 6 (0x40L): viewModel.fuelGas
        flag 7 (0x80L): viewModel.fuelSolid
        flag 8 (0x100L): viewModel.typeC
        flag 9 (0x200L): viewModel.boiler
        flag 10 (0x400L): viewModel.check
        flag 11 (0x800L): viewModel.highVisible
        flag 12 (0x1000L): viewModel.typeB
        flag 13 (0x2000L): viewModel.high
        flag 14 (0x4000L): viewModel.init
        flag 15 (0x8000L): viewModel.low
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
    flag mapping end*/
}
