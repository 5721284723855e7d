/*
 * Keeps a MeasurementAnalysisViewModel and a form of check boxes, radio groups and text fields in
 * step, in both directions. Each of 27 observed LiveData values is registered under a local id
 * from 0 to 26 and sets one bit of mDirtyFlags when it changes. executeBindings takes and clears
 * those bits under the object lock, re-reads only the values the bits reach, and pushes them into
 * the views. Inverse listeners carry user edits back: into the LiveData for check boxes, and into
 * the current Measurement or Boiler object for radio groups and text fields. The constructor maps
 * the views before calling invalidateAll, and only that full pass installs the listeners.
 */
package be.jaltetec.antelope.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import be.jaltetec.antelope.R;

/**
 * Stores the layout views that have binding work but that the base class does not hold, as final
 * mboundViewN fields. N is the slot that mapBindings filled for that view, and mboundView0 is the
 * root. Only the constructor assigns these fields; after that, executeBindings and the inverse
 * listeners read them on every pass and every user edit.
 */
public class FragmentMeasurementAnalysisBrusselsBindingImpl extends FragmentMeasurementAnalysisBrusselsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them and every slot
        // comes from this layout alone.
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and placed at these
        // fixed slots, 56 to 59. These come after slots 0 to 55, which hold the views the
        // constructor unpacks. The super call reads these same four slots, so a slot changed here
        // must be changed there too.
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.tilReason goes to slot 56 and reaches the base class as the second
        // TextInputLayout argument, bindings[56]. tilOtherRemarks, in slot 58, is the first
        // TextInputLayout argument.
        sViewsWithIds.put(R.id.tilReason, 56);
        sViewsWithIds.put(R.id.tvRemarks, 57);
        sViewsWithIds.put(R.id.tilOtherRemarks, 58);
        // These four views are never untagged in the constructor and never receive a value in
        // executeBindings; they are only handed to the base class.
        sViewsWithIds.put(R.id.tvAllRequirementsMet, 59);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView10 has no value binding of its own. executeBindings only enables or disables it
     * from initAvailable through BindingAdapters.enabled, in the same way as mboundView9.
     */
    @NonNull
    private final android.widget.RadioButton mboundView10;
    /**
     * mboundView11 is the radio group of the low Measurement. lowAvailable sets its enabled state,
     * lowVisible its visibility, and getSootOrAgglomeratesPresent its selection.
     * mboundView11valueSelectedAttrChanged writes a new selection back.
     */
    @NonNull
    private final android.widget.RadioGroup mboundView11;
    @NonNull
    private final android.widget.RadioButton mboundView12;
    @NonNull
    private final android.widget.RadioButton mboundView13;
    /**
     * mboundView14 plays the same role for the middle Measurement, driven by middleAvailable,
     * middleVisible and the middle value.
     */
    @NonNull
    private final android.widget.RadioGroup mboundView14;
    @NonNull
    private final android.widget.RadioButton mboundView15;
    @NonNull
    private final android.widget.RadioButton mboundView16;
    /**
     * mboundView17 plays the same role for the high Measurement, driven by highAvailable,
     * highVisible and the high value.
     */
    @NonNull
    private final android.widget.RadioGroup mboundView17;
    @NonNull
    private final android.widget.RadioButton mboundView18;
    @NonNull
    private final android.widget.RadioButton mboundView19;
    /**
     * mboundView2 mirrors viewModel.modification, a MediatorLiveData, in both directions:
     * setChecked runs on each pass that sets bit 25, and mboundView2androidCheckedAttrChanged runs
     * on each toggle.
     */
    @NonNull
    private final android.widget.CheckBox mboundView2;
    /**
     * mboundView21 is shown or hidden together with the init radio group mboundView8, from the
     * same initVisible value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    /**
     * mboundView22, mboundView24 and mboundView26 are layouts enabled from initAvailable by plain
     * setEnabled. Their editors are enabled through BindingAdapters.enabled instead.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView22;
    /**
     * mboundView23 is the init row's getSproeierMerk editor. The init row has no tie field for
     * that value, so this field carries it in both directions.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView23;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView24;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView26;
    /**
     * mboundView28, mboundView35 and mboundView42 are containers whose visibility follows
     * lowVisible, middleVisible and highVisible, in that order.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView29;
    /**
     * mboundView3, mboundView4 and mboundView5 are check boxes that mirror reparation,
     * intervention and other; each of those is a MutableLiveData.
     */
    @NonNull
    private final android.widget.CheckBox mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView31;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView33;
    @NonNull
    private final android.widget.LinearLayout mboundView35;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView36;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView38;
    @NonNull
    private final android.widget.CheckBox mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView40;
    @NonNull
    private final android.widget.LinearLayout mboundView42;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView43;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView45;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView47;
    @NonNull
    private final android.widget.CheckBox mboundView5;
    /**
     * mboundView53 shows the Boiler's getAnalysisRemarkOther. It is passed to setMandatoryText
     * together with checkOtherRemarks, not with check.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView53;
    /**
     * mboundView55 shows the Boiler's getRequirementsMetReason, paired with checkDefects.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView55;
    /**
     * mboundView6 shows the Boiler's getAnalysisReasonOther, paired with checkOtherAnalysis.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView6;
    /**
     * mboundView8 is the init row's radio group. It is filled from init's
     * getSootOrAgglomeratesPresent and written back by mboundView8valueSelectedAttrChanged.
     */
    @NonNull
    private final android.widget.RadioGroup mboundView8;
    @NonNull
    private final android.widget.RadioButton mboundView9;
    // variables
    private long mDirtyFlags = -1L;
    /**
     * Public entry point for an inflated root. mapBindings walks the view tree into a 60-slot
     * array, indices 0 to 59, and puts the four id-only views at the slots given in sViewsWithIds.
     * A count below 60 would leave no slot 59 for tvAllRequirementsMet.
     */
    @SuppressWarnings("unchecked")
    public FragmentMeasurementAnalysisBrusselsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array into fields. The count 27 passed to the base class is the number of
     * observed local ids, 0 to 26, which onFieldChange and updateLiveDataRegistration both use.
     * Observing one more LiveData means raising this count and extending both of those places
     * together.
     */
    private FragmentMeasurementAnalysisBrusselsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class keeps these 23 views in the fields used below by name, such as
        // cbHighLoadImpossible and rgReason, so the argument order must follow its constructor.
        // Each cast also fixes the widget type its slot must hold: for example, if bindings[1] is
        // not a RadioGroup, construction ends with a ClassCastException.
        super(bindingComponent, root, 27
            , (android.widget.CheckBox) bindings[51]
            , (android.widget.CheckBox) bindings[50]
            , (android.widget.CheckBox) bindings[52]
            , (android.widget.CheckBox) bindings[49]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RadioGroup) bindings[54]
            , (android.widget.RadioGroup) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[41]
            , (com.google.android.material.textfield.TextInputEditText) bindings[37]
            , (com.google.android.material.textfield.TextInputEditText) bindings[39]
            , (com.google.android.material.textfield.TextInputEditText) bindings[48]
            , (com.google.android.material.textfield.TextInputEditText) bindings[44]
            , (com.google.android.material.textfield.TextInputEditText) bindings[46]
            , (com.google.android.material.textfield.TextInputEditText) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.google.android.material.textfield.TextInputEditText) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[58]
            , (com.google.android.material.textfield.TextInputLayout) bindings[56]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[57]
            );
        // Each view's tag is cleared once the view is held in a field, because mapBindings no
        // longer needs it. The id-only views in slots 56 to 59 are skipped, since they were
        // located by id.
        this.cbHighLoadImpossible.setTag(null);
        this.cbMeasurementOpenings.setTag(null);
        this.cbOtherRemarks.setTag(null);
        this.cbPreviousCertificate.setTag(null);
        this.llSoot.setTag(null);
        this.llSprinkler.setTag(null);
        // Slot 0 is the root ConstraintLayout. It is kept and untagged, but no binding ever gives
        // it a value.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.RadioButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RadioGroup) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RadioButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RadioButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RadioGroup) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RadioButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.RadioButton) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RadioGroup) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RadioButton) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RadioButton) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.google.android.material.textfield.TextInputLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (com.google.android.material.textfield.TextInputEditText) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.google.android.material.textfield.TextInputLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (com.google.android.material.textfield.TextInputLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (com.google.android.material.textfield.TextInputLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.google.android.material.textfield.TextInputLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (com.google.android.material.textfield.TextInputLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (android.widget.LinearLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (com.google.android.material.textfield.TextInputLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView38 = (com.google.android.material.textfield.TextInputLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (com.google.android.material.textfield.TextInputLayout) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView42 = (android.widget.LinearLayout) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (com.google.android.material.textfield.TextInputLayout) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView45 = (com.google.android.material.textfield.TextInputLayout) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView47 = (com.google.android.material.textfield.TextInputLayout) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView53 = (com.google.android.material.textfield.TextInputEditText) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView55 = (com.google.android.material.textfield.TextInputEditText) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.RadioGroup) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RadioButton) bindings[9];
        this.mboundView9.setTag(null);
        // rgAllRequirementsMet and rgReason come from the super call. rgReason is used only by the
        // vibrate call at the end of executeBindings.
        this.rgAllRequirementsMet.setTag(null);
        this.rgReason.setTag(null);
        this.tie50Angle.setTag(null);
        this.tie50Brand.setTag(null);
        this.tie50Output.setTag(null);
        this.tieHLAngle.setTag(null);
        this.tieHLBrand.setTag(null);
        this.tieHLOutput.setTag(null);
        this.tieInitAngle.setTag(null);
        this.tieInitOutput.setTag(null);
        this.tieLLAngle.setTag(null);
        this.tieLLBrand.setTag(null);
        this.tieLLOutput.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs only after all fields above are set. The inverse listener fields are also set by
        // then, because their initializers ran before this constructor body. This call replaces
        // the starting mDirtyFlags value of -1L with bit 28 alone. Every mask in executeBindings
        // includes bit 28, so the first pass reads every value and installs the listeners.
        invalidateAll();
    }

    /**
     * Assigns the flags instead of OR-ing them in, so any pending bits are dropped. Nothing is
     * lost, because bit 28 alone meets every mask. For instance, 0x10000000 & 0x18000001 is
     * nonzero, so remark3 is still re-read.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
        }
        // The rebind is requested after the lock is released. The bit stays set until
        // executeBindings takes it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Looks only at this binding's own flags, because sIncludes is null and there are no child
        // bindings to ask. The first executeBindings pass zeroes the flags, so the answer stays
        // false until a LiveData change, setViewModel or invalidateAll sets a bit again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 1, the same id setViewModel reports through notifyPropertyChanged.
     * Any other id returns false and changes nothing. With id 1, an object of another type throws
     * ClassCastException at the cast, while null passes through and clears mViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets bit 27 and requests a rebind. Bit 27 is in every read mask, so
     * the next pass takes all 27 LiveData from the new object and re-registers each id against it.
     * Bit 27 is not in 0x10000000, so the inverse listeners are not reinstalled. They do not need
     * to be, because each one reads mViewModel when it fires.
     */
    @Override
    public void setViewModel(@Nullable be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel ViewModel) {
        // The field is written outside the lock; synchronized(this) guards only mDirtyFlags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        // Notifies property listeners of this binding under id 1, before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Receives changes from the LiveData registered in executeBindings, keyed by the local id used
     * there. Each case casts the object to that id's LiveData type and passes it to a handler that
     * sets bit 1 << id; for example, id 14, the boiler, sets 0x4000. An id outside 0 to 26 falls
     * through to false, which tells the base class that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Ids 0, 7, 12, 17 and 25 hold MediatorLiveData and the others hold
                // MutableLiveData. The cast for each id must match the type executeBindings
                // registered under that id.
                return onChangeViewModelRemark3((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMiddle((androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement>) object, fieldId);
            case 2 :
                return onChangeViewModelMiddleAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOther((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLowAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLowVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelHighAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelRemark2((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelFluid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelInitVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelIntervention((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelInitAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelRemark1((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelCheckOtherAnalysis((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelBoiler((androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.boiler.Boiler>) object, fieldId);
            case 15 :
                return onChangeViewModelCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelHighVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelRemark4((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelCheckOtherRemarks((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelMiddleVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelReparation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelCheckDefects((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeViewModelHigh((androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement>) object, fieldId);
            case 23 :
                return onChangeViewModelVibrateAction((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelInit((androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement>) object, fieldId);
            case 25 :
                return onChangeViewModelModification((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onChangeViewModelLow((androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, marks bit 0 and returns true; any
     * other fieldId changes nothing and returns false. Bit 0 then re-reads remark3 and redraws
     * cbHighLoadImpossible. Every handler below has this same shape, each with its own bit.
     */
    private boolean onChangeViewModelRemark3(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelRemark3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 reaches two read groups: middle itself and, through 0x1d40c002, the check flag. So the
     * mboundView14 selection and the three tie50 texts are redrawn together with a fresh check
     * value.
     */
    private boolean onChangeViewModelMiddle(androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> ViewModelMiddle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 affects only enabled states: the mboundView14 group with its buttons mboundView15 and
     * mboundView16, the layouts mboundView36, 38 and 40, and the three tie50 editors.
     */
    private boolean onChangeViewModelMiddleAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMiddleAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 redraws only the mboundView5 check box, from viewModel.other.
     */
    private boolean onChangeViewModelOther(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOther, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 sets the enabled state of the nine low-row views, from mboundView11 to tieLLOutput,
     * and nothing else.
     */
    private boolean onChangeViewModelLowAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLowAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 shows or hides mboundView11 and mboundView28 together.
     */
    private boolean onChangeViewModelLowVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 enables the high row: mboundView17, 18 and 19, the layouts mboundView43, 45 and 47,
     * and the three tieHL editors.
     */
    private boolean onChangeViewModelHighAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHighAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 redraws cbMeasurementOpenings from remark2.
     */
    private boolean onChangeViewModelRemark2(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelRemark2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 sets the visibility of llSoot and llSprinkler from the single Fluid value, so the two
     * always change together.
     */
    private boolean onChangeViewModelFluid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFluid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 shows or hides mboundView21 and the init radio group mboundView8.
     */
    private boolean onChangeViewModelInitVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInitVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 redraws the mboundView4 check box from intervention.
     */
    private boolean onChangeViewModelIntervention(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIntervention, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 enables the nine init-row views, from mboundView8 to tieInitOutput.
     */
    private boolean onChangeViewModelInitAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInitAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 redraws cbPreviousCertificate from remark1.
     */
    private boolean onChangeViewModelRemark1(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelRemark1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 re-reads checkOtherAnalysis. Because bit 13 is also in 0x1824e000, it re-reads the
     * Boiler and its getAnalysisReasonOther too, and then refreshes mboundView6 with both values.
     */
    private boolean onChangeViewModelCheckOtherAnalysis(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheckOtherAnalysis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 re-reads the Boiler along with check, checkOtherAnalysis, checkOtherRemarks and
     * checkDefects. This is because each of the four Boiler-based views is written with one of
     * those flags, and a write block needs all its inputs fresh.
     */
    private boolean onChangeViewModelBoiler(androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.boiler.Boiler> ViewModelBoiler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 re-reads check and every value written with it: the low, middle, high and init
     * Measurements and the Boiler. As a result, all four measurement rows and rgAllRequirementsMet
     * are redrawn.
     */
    private boolean onChangeViewModelCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 shows or hides mboundView17 and mboundView42 together.
     */
    private boolean onChangeViewModelHighVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHighVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 redraws cbOtherRemarks from remark4.
     */
    private boolean onChangeViewModelRemark4(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelRemark4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 re-reads checkOtherRemarks and the Boiler, from which only getAnalysisRemarkOther is
     * fetched, and then refreshes mboundView53.
     */
    private boolean onChangeViewModelCheckOtherRemarks(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheckOtherRemarks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 shows or hides mboundView14 and mboundView35 together.
     */
    private boolean onChangeViewModelMiddleVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMiddleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 redraws the mboundView3 check box from reparation.
     */
    private boolean onChangeViewModelReparation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReparation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 re-reads checkDefects and the Boiler's getRequirementsMetReason for mboundView55.
     */
    private boolean onChangeViewModelCheckDefects(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheckDefects, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 re-reads the high Measurement together with check, for mboundView17 and the three
     * tieHL texts.
     */
    private boolean onChangeViewModelHigh(androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> ViewModelHigh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 23 passes vibrateAction to rgReason and reaches no other view.
     */
    private boolean onChangeViewModelVibrateAction(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVibrateAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 24 re-reads the init Measurement and check, for mboundView8, mboundView23 and the two
     * tieInit texts.
     */
    private boolean onChangeViewModelInit(androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> ViewModelInit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 25 redraws mboundView2 from modification.
     */
    private boolean onChangeViewModelModification(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelModification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 26 is the highest local bit. It re-reads the low Measurement and check, for mboundView11
     * and the three tieLL texts. Bits 27 and 28 above it come from setViewModel and invalidateAll,
     * not from any LiveData.
     */
    private boolean onChangeViewModelLow(androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> ViewModelLow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on each scheduled rebind, in two phases. In the read phase, for each group whose mask
     * meets the snapshot, it takes a LiveData from the view model, registers it under its local
     * id, and unpacks its value into locals. In the write phase it pushes those locals into views,
     * again block by block under masks. Locals start at null, false or 0 on every call, so any
     * value a write block uses must be re-read whenever that block runs; this is why some read
     * masks combine several bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits in one locked step means a change that arrives while
            // views are being written sets fresh bits. That change then causes another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMiddleSproeierDebiet = null;
        int viewModelMiddleSootOrAgglomeratesPresent = 0;
        java.lang.String viewModelMiddleSproeierMerk = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelRemark3 = null;
        be.jaltetec.antelope.certificate.measurement.Measurement viewModelMiddleValue = null;
        androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelMiddle = null;
        java.lang.String viewModelMiddleSproeierHoek = null;
        boolean viewModelMiddleAvailableGetValue = false;
        boolean viewModelOtherGetValue = false;
        boolean viewModelLowAvailableGetValue = false;
        java.lang.String viewModelLowSproeierHoek = null;
        boolean viewModelLowVisibleGetValue = false;
        boolean viewModelHighAvailableGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCheckOtherAnalysis = null;
        boolean viewModelRemark2GetValue = false;
        java.lang.String viewModelHighSproeierMerk = null;
        be.jaltetec.antelope.certificate.measurement.Measurement viewModelLowValue = null;
        boolean viewModelFluidGetValue = false;
        boolean viewModelInitVisibleGetValue = false;
        boolean viewModelInterventionGetValue = false;
        boolean viewModelInitAvailableGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelRemark1 = null;
        be.jaltetec.antelope.certificate.measurement.Measurement viewModelHighValue = null;
        int viewModelInitSootOrAgglomeratesPresent = 0;
        androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.boiler.Boiler> viewModelBoiler = null;
        be.jaltetec.antelope.certificate.boiler.Boiler viewModelBoilerValue = null;
        java.lang.String viewModelHighSproeierDebiet = null;
        java.lang.Boolean viewModelCheckGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCheck = null;
        java.lang.String viewModelBoilerRequirementsMetReason = null;
        be.jaltetec.antelope.certificate.measurement.Measurement viewModelInitValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelRemark4 = null;
        java.lang.String viewModelInitSproeierMerk = null;
        java.lang.Boolean viewModelCheckOtherAnalysisGetValue = null;
        java.lang.Boolean viewModelCheckOtherRemarksGetValue = null;
        java.lang.String viewModelInitSproeierDebiet = null;
        boolean viewModelMiddleVisibleGetValue = false;
        boolean viewModelReparationGetValue = false;
        java.lang.Boolean viewModelCheckDefectsGetValue = null;
        java.lang.String viewModelBoilerAnalysisReasonOther = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCheckDefects = null;
        java.lang.String viewModelHighSproeierHoek = null;
        boolean viewModelVibrateActionGetValue = false;
        boolean viewModelModificationGetValue = false;
        java.lang.String viewModelBoilerAnalysisRemarkOther = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCheckOtherRemarks = null;
        java.lang.String viewModelInitSproeierHoek = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOther = null;
        java.lang.String viewModelLowSproeierMerk = null;
        androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelHigh = null;
        java.lang.String viewModelLowSproeierDebiet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelReparation = null;
        int viewModelBoilerRequirementsMet = 0;
        boolean viewModelRemark3GetValue = false;
        int viewModelLowSootOrAgglomeratesPresent = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLowAvailable = null;
        // mViewModel is read once, so both phases use the same object even if setViewModel runs in
        // between. With a null view model every local keeps its default: check boxes get false,
        // editors get null text, radio groups get selection 0, and setVisible and enabled receive
        // false.
        be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
        boolean viewModelRemark4GetValue = false;
        boolean viewModelHighVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHighAvailable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInitAvailable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFluid = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelRemark2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHighVisible = null;
        androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelLow = null;
        boolean viewModelRemark1GetValue = false;
        androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelInit = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelModification = null;
        int viewModelHighSootOrAgglomeratesPresent = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInitVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIntervention = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMiddleAvailable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLowVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMiddleVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVibrateAction = null;

        // 0x1fffffff covers bits 0 to 28 of the flag mapping at the end, so the read phase is
        // skipped only when the snapshot is 0.
        if ((dirtyFlags & 0x1fffffffL) != 0) {


            // Mask 0x18000001 is bit 28 (invalidateAll), bit 27 (setViewModel) and bit 0
            // (remark3). Every read mask carries bits 27 and 28, so either of those events reaches
            // every group.
            if ((dirtyFlags & 0x18000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remark3
                        viewModelRemark3 = viewModel.getRemark3();
                    }
                    // The registration is refreshed each time this block runs, even with null.
                    // This way id 0 follows whatever the current view model returns, not a
                    // LiveData taken from an earlier view model.
                    updateLiveDataRegistration(0, viewModelRemark3);


                    // safeUnbox turns a null Boolean into false, so an unset remark3 shows as an
                    // unchecked box.
                    if (viewModelRemark3 != null) {
                        // read viewModel.remark3.getValue()
                        viewModelRemark3GetValue = ViewDataBinding.safeUnbox(viewModelRemark3.getValue());
                    }
            }
            // 0x18008002 adds bit 15 (check) to bit 1 (middle), because the middle write block
            // passes check along with the Measurement fields. When only check changes, middle must
            // be read again; otherwise its views would receive null text and selection 0.
            if ((dirtyFlags & 0x18008002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.middle
                        viewModelMiddle = viewModel.getMiddle();
                    }
                    updateLiveDataRegistration(1, viewModelMiddle);


                    if (viewModelMiddle != null) {
                        // read viewModel.middle.getValue()
                        viewModelMiddleValue = viewModelMiddle.getValue();
                    }


                    // Without a Measurement value, the three strings stay null and the soot
                    // selection stays 0, and these defaults are what the views receive.
                    if (viewModelMiddleValue != null) {
                        // read viewModel.middle.getValue().getSproeierMerk()
                        viewModelMiddleSproeierMerk = viewModelMiddleValue.getSproeierMerk();
                        // read viewModel.middle.getValue().getSproeierDebiet()
                        viewModelMiddleSproeierDebiet = viewModelMiddleValue.getSproeierDebiet();
                        // read viewModel.middle.getValue().getSootOrAgglomeratesPresent()
                        viewModelMiddleSootOrAgglomeratesPresent = viewModelMiddleValue.getSootOrAgglomeratesPresent();
                        // read viewModel.middle.getValue().getSproeierHoek()
                        viewModelMiddleSproeierHoek = viewModelMiddleValue.getSproeierHoek();
                    }
            }
            // Groups like this one, with mask 0x18000004, carry no second local bit. They are read
            // only for their own flag, a new view model, or a full pass.
            if ((dirtyFlags & 0x18000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.middleAvailable
                        viewModelMiddleAvailable = viewModel.getMiddleAvailable();
                    }
                    updateLiveDataRegistration(2, viewModelMiddleAvailable);


                    if (viewModelMiddleAvailable != null) {
                        // read viewModel.middleAvailable.getValue()
                        viewModelMiddleAvailableGetValue = ViewDataBinding.safeUnbox(viewModelMiddleAvailable.getValue());
                    }
            }
            if ((dirtyFlags & 0x18000008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.other
                        viewModelOther = viewModel.getOther();
                    }
                    updateLiveDataRegistration(3, viewModelOther);


                    if (viewModelOther != null) {
                        // read viewModel.other.getValue()
                        viewModelOtherGetValue = ViewDataBinding.safeUnbox(viewModelOther.getValue());
                    }
            }
            // lowAvailable is unboxed with false as the default, so a null value disables the
            // whole low row when its block runs.
            if ((dirtyFlags & 0x18000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lowAvailable
                        viewModelLowAvailable = viewModel.getLowAvailable();
                    }
                    updateLiveDataRegistration(4, viewModelLowAvailable);


                    if (viewModelLowAvailable != null) {
                        // read viewModel.lowAvailable.getValue()
                        viewModelLowAvailableGetValue = ViewDataBinding.safeUnbox(viewModelLowAvailable.getValue());
                    }
            }
            // lowVisible feeds setVisible for mboundView11 and mboundView28; a null value is
            // passed on as false.
            if ((dirtyFlags & 0x18000020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lowVisible
                        viewModelLowVisible = viewModel.getLowVisible();
                    }
                    updateLiveDataRegistration(5, viewModelLowVisible);


                    if (viewModelLowVisible != null) {
                        // read viewModel.lowVisible.getValue()
                        viewModelLowVisibleGetValue = ViewDataBinding.safeUnbox(viewModelLowVisible.getValue());
                    }
            }
            // highAvailable follows the same pattern for the high row, with a null value read as
            // false.
            if ((dirtyFlags & 0x18000040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.highAvailable
                        viewModelHighAvailable = viewModel.getHighAvailable();
                    }
                    updateLiveDataRegistration(6, viewModelHighAvailable);


                    if (viewModelHighAvailable != null) {
                        // read viewModel.highAvailable.getValue()
                        viewModelHighAvailableGetValue = ViewDataBinding.safeUnbox(viewModelHighAvailable.getValue());
                    }
            }
            if ((dirtyFlags & 0x18000080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remark2
                        viewModelRemark2 = viewModel.getRemark2();
                    }
                    updateLiveDataRegistration(7, viewModelRemark2);


                    if (viewModelRemark2 != null) {
                        // read viewModel.remark2.getValue()
                        viewModelRemark2GetValue = ViewDataBinding.safeUnbox(viewModelRemark2.getValue());
                    }
            }
            // Fluid is read here once and later drives both llSoot and llSprinkler with the same
            // value.
            if ((dirtyFlags & 0x18000100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Fluid
                        viewModelFluid = viewModel.getFluid();
                    }
                    updateLiveDataRegistration(8, viewModelFluid);


                    if (viewModelFluid != null) {
                        // read viewModel.Fluid.getValue()
                        viewModelFluidGetValue = ViewDataBinding.safeUnbox(viewModelFluid.getValue());
                    }
            }
            // initVisible is read under its own bit only, and later feeds setVisible for
            // mboundView21 and mboundView8.
            if ((dirtyFlags & 0x18000200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.initVisible
                        viewModelInitVisible = viewModel.getInitVisible();
                    }
                    updateLiveDataRegistration(9, viewModelInitVisible);


                    if (viewModelInitVisible != null) {
                        // read viewModel.initVisible.getValue()
                        viewModelInitVisibleGetValue = ViewDataBinding.safeUnbox(viewModelInitVisible.getValue());
                    }
            }
            if ((dirtyFlags & 0x18000400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.intervention
                        viewModelIntervention = viewModel.getIntervention();
                    }
                    updateLiveDataRegistration(10, viewModelIntervention);


                    if (viewModelIntervention != null) {
                        // read viewModel.intervention.getValue()
                        viewModelInterventionGetValue = ViewDataBinding.safeUnbox(viewModelIntervention.getValue());
                    }
            }
            // initAvailable is the one value that the nine init-row enable calls all share.
            if ((dirtyFlags & 0x18000800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.initAvailable
                        viewModelInitAvailable = viewModel.getInitAvailable();
                    }
                    updateLiveDataRegistration(11, viewModelInitAvailable);


                    if (viewModelInitAvailable != null) {
                        // read viewModel.initAvailable.getValue()
                        viewModelInitAvailableGetValue = ViewDataBinding.safeUnbox(viewModelInitAvailable.getValue());
                    }
            }
            if ((dirtyFlags & 0x18001000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remark1
                        viewModelRemark1 = viewModel.getRemark1();
                    }
                    updateLiveDataRegistration(12, viewModelRemark1);


                    if (viewModelRemark1 != null) {
                        // read viewModel.remark1.getValue()
                        viewModelRemark1GetValue = ViewDataBinding.safeUnbox(viewModelRemark1.getValue());
                    }
            }
            // 0x18006000 contains bit 14 as well as bit 13. A new Boiler redraws mboundView6 using
            // both its text and this flag, so the flag must be read again too.
            if ((dirtyFlags & 0x18006000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkOtherAnalysis
                        viewModelCheckOtherAnalysis = viewModel.getCheckOtherAnalysis();
                    }
                    updateLiveDataRegistration(13, viewModelCheckOtherAnalysis);


                    // Kept as a Boolean without safeUnbox, so a null value reaches
                    // setMandatoryText as null, not false. check, checkOtherRemarks and
                    // checkDefects are handled the same way.
                    if (viewModelCheckOtherAnalysis != null) {
                        // read viewModel.checkOtherAnalysis.getValue()
                        viewModelCheckOtherAnalysisGetValue = viewModelCheckOtherAnalysis.getValue();
                    }
            }
            // 0x1824e000 is the union of the four Boiler sub-masks below: bits 13, 14, 15, 18 and
            // 21, plus bits 27 and 28. The Boiler is fetched for any of these bits, and each
            // getter then runs only for the bits whose view needs it.
            if ((dirtyFlags & 0x1824e000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.boiler
                        viewModelBoiler = viewModel.getBoiler();
                    }
                    updateLiveDataRegistration(14, viewModelBoiler);


                    if (viewModelBoiler != null) {
                        // read viewModel.boiler.getValue()
                        viewModelBoilerValue = viewModelBoiler.getValue();
                    }


                    // With no Boiler value, all three strings stay null and requirementsMet stays
                    // 0 when written.
                    if (viewModelBoilerValue != null) {
                        // Worked case: a change to checkOtherRemarks alone sets 0x40000. That
                        // meets 0x18044000, so getAnalysisRemarkOther runs. It misses 0x18006000,
                        // 0x1800c000 and 0x18204000, so the other three getters are skipped and
                        // their views are not rewritten on this pass.
                        if ((dirtyFlags & 0x18044000L) != 0) {
                            // read viewModel.boiler.getValue().getAnalysisRemarkOther()
                            viewModelBoilerAnalysisRemarkOther = viewModelBoilerValue.getAnalysisRemarkOther();
                        }
                        if ((dirtyFlags & 0x18006000L) != 0) {
                            // read viewModel.boiler.getValue().getAnalysisReasonOther()
                            viewModelBoilerAnalysisReasonOther = viewModelBoilerValue.getAnalysisReasonOther();
                        }
                        // requirementsMet is an int selection, later passed with check to
                        // setValueSelected for rgAllRequirementsMet.
                        if ((dirtyFlags & 0x1800c000L) != 0) {
                            // read viewModel.boiler.getValue().getRequirementsMet()
                            viewModelBoilerRequirementsMet = viewModelBoilerValue.getRequirementsMet();
                        }
                        if ((dirtyFlags & 0x18204000L) != 0) {
                            // read viewModel.boiler.getValue().getRequirementsMetReason()
                            viewModelBoilerRequirementsMetReason = viewModelBoilerValue.getRequirementsMetReason();
                        }
                    }
            }
            // 0x1d40c002 combines bit 15 with each bit whose write block also passes check: 1
            // (middle), 14 (boiler), 22 (high), 24 (init) and 26 (low). For example, a new low
            // Measurement sets 0x4000000, which meets this mask, so check is fresh rather than
            // null when the low row is written.
            if ((dirtyFlags & 0x1d40c002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.check
                        viewModelCheck = viewModel.getCheck();
                    }
                    updateLiveDataRegistration(15, viewModelCheck);


                    if (viewModelCheck != null) {
                        // read viewModel.check.getValue()
                        viewModelCheckGetValue = viewModelCheck.getValue();
                    }
            }
            // highVisible is read under its own bit only; a null value unboxes to false before
            // reaching setVisible.
            if ((dirtyFlags & 0x18010000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.highVisible
                        viewModelHighVisible = viewModel.getHighVisible();
                    }
                    updateLiveDataRegistration(16, viewModelHighVisible);


                    if (viewModelHighVisible != null) {
                        // read viewModel.highVisible.getValue()
                        viewModelHighVisibleGetValue = ViewDataBinding.safeUnbox(viewModelHighVisible.getValue());
                    }
            }
            if ((dirtyFlags & 0x18020000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remark4
                        viewModelRemark4 = viewModel.getRemark4();
                    }
                    updateLiveDataRegistration(17, viewModelRemark4);


                    if (viewModelRemark4 != null) {
                        // read viewModel.remark4.getValue()
                        viewModelRemark4GetValue = ViewDataBinding.safeUnbox(viewModelRemark4.getValue());
                    }
            }
            // 0x18044000 pairs bit 18 with bit 14, for the same reason as checkOtherAnalysis:
            // mboundView53 is written with this flag whenever the Boiler changes.
            if ((dirtyFlags & 0x18044000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkOtherRemarks
                        viewModelCheckOtherRemarks = viewModel.getCheckOtherRemarks();
                    }
                    updateLiveDataRegistration(18, viewModelCheckOtherRemarks);


                    if (viewModelCheckOtherRemarks != null) {
                        // read viewModel.checkOtherRemarks.getValue()
                        viewModelCheckOtherRemarksGetValue = viewModelCheckOtherRemarks.getValue();
                    }
            }
            if ((dirtyFlags & 0x18080000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.middleVisible
                        viewModelMiddleVisible = viewModel.getMiddleVisible();
                    }
                    updateLiveDataRegistration(19, viewModelMiddleVisible);


                    if (viewModelMiddleVisible != null) {
                        // read viewModel.middleVisible.getValue()
                        viewModelMiddleVisibleGetValue = ViewDataBinding.safeUnbox(viewModelMiddleVisible.getValue());
                    }
            }
            if ((dirtyFlags & 0x18100000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reparation
                        viewModelReparation = viewModel.getReparation();
                    }
                    updateLiveDataRegistration(20, viewModelReparation);


                    if (viewModelReparation != null) {
                        // read viewModel.reparation.getValue()
                        viewModelReparationGetValue = ViewDataBinding.safeUnbox(viewModelReparation.getValue());
                    }
            }
            // 0x18204000 pairs bit 21 with bit 14, because mboundView55 takes this flag together
            // with getRequirementsMetReason.
            if ((dirtyFlags & 0x18204000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkDefects
                        viewModelCheckDefects = viewModel.getCheckDefects();
                    }
                    updateLiveDataRegistration(21, viewModelCheckDefects);


                    if (viewModelCheckDefects != null) {
                        // read viewModel.checkDefects.getValue()
                        viewModelCheckDefectsGetValue = viewModelCheckDefects.getValue();
                    }
            }
            // 0x18408000 combines high (bit 22) and check (bit 15), since the high write block
            // uses both.
            if ((dirtyFlags & 0x18408000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.high
                        viewModelHigh = viewModel.getHigh();
                    }
                    updateLiveDataRegistration(22, viewModelHigh);


                    if (viewModelHigh != null) {
                        // read viewModel.high.getValue()
                        viewModelHighValue = viewModelHigh.getValue();
                    }


                    // As with middle, a null high value leaves the three strings null and the
                    // selection at 0 for the high row.
                    if (viewModelHighValue != null) {
                        // read viewModel.high.getValue().getSootOrAgglomeratesPresent()
                        viewModelHighSootOrAgglomeratesPresent = viewModelHighValue.getSootOrAgglomeratesPresent();
                        // read viewModel.high.getValue().getSproeierDebiet()
                        viewModelHighSproeierDebiet = viewModelHighValue.getSproeierDebiet();
                        // read viewModel.high.getValue().getSproeierHoek()
                        viewModelHighSproeierHoek = viewModelHighValue.getSproeierHoek();
                        // read viewModel.high.getValue().getSproeierMerk()
                        viewModelHighSproeierMerk = viewModelHighValue.getSproeierMerk();
                    }
            }
            // Only bit 23 and the two upper bits select this read. So vibrateAction is sent again
            // to rgReason only when it changes, when a new view model is set, or on a full pass.
            if ((dirtyFlags & 0x18800000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vibrateAction
                        viewModelVibrateAction = viewModel.getVibrateAction();
                    }
                    updateLiveDataRegistration(23, viewModelVibrateAction);


                    if (viewModelVibrateAction != null) {
                        // read viewModel.vibrateAction.getValue()
                        viewModelVibrateActionGetValue = ViewDataBinding.safeUnbox(viewModelVibrateAction.getValue());
                    }
            }
            // 0x19008000 is 0x10000000 + 0x8000000 + 0x1000000 + 0x8000: init and check, plus the
            // two upper bits.
            if ((dirtyFlags & 0x19008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.init
                        viewModelInit = viewModel.getInit();
                    }
                    updateLiveDataRegistration(24, viewModelInit);


                    if (viewModelInit != null) {
                        // read viewModel.init.getValue()
                        viewModelInitValue = viewModelInit.getValue();
                    }


                    // A null init value leaves mboundView23 and both tieInit editors with null
                    // text, and mboundView8 with selection 0.
                    if (viewModelInitValue != null) {
                        // read viewModel.init.getValue().getSootOrAgglomeratesPresent()
                        viewModelInitSootOrAgglomeratesPresent = viewModelInitValue.getSootOrAgglomeratesPresent();
                        // read viewModel.init.getValue().getSproeierDebiet()
                        viewModelInitSproeierDebiet = viewModelInitValue.getSproeierDebiet();
                        // read viewModel.init.getValue().getSproeierHoek()
                        viewModelInitSproeierHoek = viewModelInitValue.getSproeierHoek();
                        // read viewModel.init.getValue().getSproeierMerk()
                        viewModelInitSproeierMerk = viewModelInitValue.getSproeierMerk();
                    }
            }
            // 0x1a000000 is bit 25 together with the two upper bits.
            if ((dirtyFlags & 0x1a000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.modification
                        viewModelModification = viewModel.getModification();
                    }
                    updateLiveDataRegistration(25, viewModelModification);


                    if (viewModelModification != null) {
                        // read viewModel.modification.getValue()
                        viewModelModificationGetValue = ViewDataBinding.safeUnbox(viewModelModification.getValue());
                    }
            }
            // 0x1c008000 combines low (bit 26) and check (bit 15), plus the two upper bits.
            if ((dirtyFlags & 0x1c008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.low
                        viewModelLow = viewModel.getLow();
                    }
                    updateLiveDataRegistration(26, viewModelLow);


                    if (viewModelLow != null) {
                        // read viewModel.low.getValue()
                        viewModelLowValue = viewModelLow.getValue();
                    }


                    if (viewModelLowValue != null) {
                        // read viewModel.low.getValue().getSootOrAgglomeratesPresent()
                        viewModelLowSootOrAgglomeratesPresent = viewModelLowValue.getSootOrAgglomeratesPresent();
                        // read viewModel.low.getValue().getSproeierMerk()
                        viewModelLowSproeierMerk = viewModelLowValue.getSproeierMerk();
                        // read viewModel.low.getValue().getSproeierHoek()
                        viewModelLowSproeierHoek = viewModelLowValue.getSproeierHoek();
                        // read viewModel.low.getValue().getSproeierDebiet()
                        viewModelLowSproeierDebiet = viewModelLowValue.getSproeierDebiet();
                    }
            }
        }
        // Write phase. Each block repeats the mask of the read group that feeds it, so it runs
        // only when its inputs have just been refreshed. CompoundButtonBindingAdapter.setChecked
        // leaves a box alone if it already has that state, so a value echoed back after the user's
        // own click does not toggle the box again.
        if ((dirtyFlags & 0x18000001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbHighLoadImpossible, viewModelRemark3GetValue);
        }
        // Only bit 28, set by invalidateAll, installs the inverse listeners: one for each of the
        // 28 listener fields below. setViewModel never reaches this block. Passing a null
        // OnCheckedChangeListener gives each check box a listener that only reports to its inverse
        // listener.
        if ((dirtyFlags & 0x10000000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbHighLoadImpossible, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbHighLoadImpossibleandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbMeasurementOpenings, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbMeasurementOpeningsandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbOtherRemarks, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbOtherRemarksandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbPreviousCertificate, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbPreviousCertificateandroidCheckedAttrChanged);
            // The radio groups mboundView8, 11, 14, 17 and rgAllRequirementsMet get value-selected
            // hooks, and fifteen editors get mandatory-text hooks. BindingAdapters decides when
            // those hooks fire.
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.mboundView11, mboundView11valueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.mboundView14, mboundView14valueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.mboundView17, mboundView17valueSelectedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            // The init row's brand editor is mboundView23, so it is hooked here among the
            // mboundView entries; the init row has only tieInitAngle and tieInitOutput as tie
            // fields.
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.mboundView23, mboundView23mandatoryTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.mboundView53, mboundView53mandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.mboundView55, mboundView55mandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.mboundView6, mboundView6mandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.mboundView8, mboundView8valueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgAllRequirementsMet, rgAllRequirementsMetvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.tie50Angle, tie50AnglemandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.tie50Brand, tie50BrandmandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.tie50Output, tie50OutputmandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.tieHLAngle, tieHLAnglemandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.tieHLBrand, tieHLBrandmandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.tieHLOutput, tieHLOutputmandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.tieInitAngle, tieInitAnglemandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.tieInitOutput, tieInitOutputmandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.tieLLAngle, tieLLAnglemandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.tieLLBrand, tieLLBrandmandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.tieLLOutput, tieLLOutputmandatoryTextAttrChanged);
        }
        // cbMeasurementOpenings takes remark2 only on passes where bit 7, 27 or 28 is set.
        if ((dirtyFlags & 0x18000080L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMeasurementOpenings, viewModelRemark2GetValue);
        }
        if ((dirtyFlags & 0x18020000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbOtherRemarks, viewModelRemark4GetValue);
        }
        if ((dirtyFlags & 0x18001000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbPreviousCertificate, viewModelRemark1GetValue);
        }
        // llSoot and llSprinkler both take viewModel.Fluid, so after this block they are always
        // both shown or both hidden.
        if ((dirtyFlags & 0x18000100L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setVisible(this.llSoot, viewModelFluidGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.setVisible(this.llSprinkler, viewModelFluidGetValue);
        }
        // The TextInputLayouts and the radio group use plain setEnabled, while the radio buttons
        // and editors use BindingAdapters.enabled. All nine init-row views take initAvailable in
        // the same pass.
        if ((dirtyFlags & 0x18000800L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView10, viewModelInitAvailableGetValue);
            this.mboundView22.setEnabled(viewModelInitAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView23, viewModelInitAvailableGetValue);
            this.mboundView24.setEnabled(viewModelInitAvailableGetValue);
            this.mboundView26.setEnabled(viewModelInitAvailableGetValue);
            this.mboundView8.setEnabled(viewModelInitAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView9, viewModelInitAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.tieInitAngle, viewModelInitAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.tieInitOutput, viewModelInitAvailableGetValue);
        }
        // The nine low-row views follow lowAvailable; in this block mboundView11 gets only its
        // enabled state.
        if ((dirtyFlags & 0x18000010L) != 0) {

            this.mboundView11.setEnabled(viewModelLowAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView12, viewModelLowAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView13, viewModelLowAvailableGetValue);
            this.mboundView29.setEnabled(viewModelLowAvailableGetValue);
            this.mboundView31.setEnabled(viewModelLowAvailableGetValue);
            this.mboundView33.setEnabled(viewModelLowAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.tieLLAngle, viewModelLowAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.tieLLBrand, viewModelLowAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.tieLLOutput, viewModelLowAvailableGetValue);
        }
        // mboundView11 is touched by three independent blocks, for enabled state, visibility and
        // selection, each under its own mask.
        if ((dirtyFlags & 0x18000020L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setVisible(this.mboundView11, viewModelLowVisibleGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.setVisible(this.mboundView28, viewModelLowVisibleGetValue);
        }
        // All four low-row calls receive the same check snapshot, with trailing null arguments.
        // Worked case: a change to check alone sets 0x8000, which meets 0x1c008000, so the low row
        // is rewritten with a re-read Measurement and the new check value.
        if ((dirtyFlags & 0x1c008000L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.mboundView11, viewModelLowSootOrAgglomeratesPresent, viewModelCheckGetValue, null, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.tieLLAngle, viewModelLowSproeierHoek, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.tieLLBrand, viewModelLowSproeierMerk, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.tieLLOutput, viewModelLowSproeierDebiet, viewModelCheckGetValue, null);
        }
        // Sets the enabled state of the middle row from middleAvailable, with the same split
        // between setEnabled and BindingAdapters.enabled as the init row.
        if ((dirtyFlags & 0x18000004L) != 0) {

            this.mboundView14.setEnabled(viewModelMiddleAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView15, viewModelMiddleAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView16, viewModelMiddleAvailableGetValue);
            this.mboundView36.setEnabled(viewModelMiddleAvailableGetValue);
            this.mboundView38.setEnabled(viewModelMiddleAvailableGetValue);
            this.mboundView40.setEnabled(viewModelMiddleAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.tie50Angle, viewModelMiddleAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.tie50Brand, viewModelMiddleAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.tie50Output, viewModelMiddleAvailableGetValue);
        }
        // Sets the visibility of mboundView14 and mboundView35 from middleVisible.
        if ((dirtyFlags & 0x18080000L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setVisible(this.mboundView14, viewModelMiddleVisibleGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.setVisible(this.mboundView35, viewModelMiddleVisibleGetValue);
        }
        // tie50Angle takes getSproeierHoek, tie50Brand takes getSproeierMerk, and tie50Output
        // takes getSproeierDebiet. The high and low rows use the same pairing, and each inverse
        // listener writes to the matching setter.
        if ((dirtyFlags & 0x18008002L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.mboundView14, viewModelMiddleSootOrAgglomeratesPresent, viewModelCheckGetValue, null, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.tie50Angle, viewModelMiddleSproeierHoek, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.tie50Brand, viewModelMiddleSproeierMerk, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.tie50Output, viewModelMiddleSproeierDebiet, viewModelCheckGetValue, null);
        }
        // Sets the enabled state of the high row from highAvailable.
        if ((dirtyFlags & 0x18000040L) != 0) {

            this.mboundView17.setEnabled(viewModelHighAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView18, viewModelHighAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView19, viewModelHighAvailableGetValue);
            this.mboundView43.setEnabled(viewModelHighAvailableGetValue);
            this.mboundView45.setEnabled(viewModelHighAvailableGetValue);
            this.mboundView47.setEnabled(viewModelHighAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.tieHLAngle, viewModelHighAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.tieHLBrand, viewModelHighAvailableGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.tieHLOutput, viewModelHighAvailableGetValue);
        }
        // Sets the visibility of mboundView17 and mboundView42 from highVisible.
        if ((dirtyFlags & 0x18010000L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setVisible(this.mboundView17, viewModelHighVisibleGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.setVisible(this.mboundView42, viewModelHighVisibleGetValue);
        }
        // Writes the high row under mask 0x18408000: the selection from
        // getSootOrAgglomeratesPresent and three texts, each together with check.
        if ((dirtyFlags & 0x18408000L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.mboundView17, viewModelHighSootOrAgglomeratesPresent, viewModelCheckGetValue, null, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.tieHLAngle, viewModelHighSproeierHoek, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.tieHLBrand, viewModelHighSproeierMerk, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.tieHLOutput, viewModelHighSproeierDebiet, viewModelCheckGetValue, null);
        }
        // mboundView2 takes modification as unboxed by safeUnbox, so a null value unchecks it.
        if ((dirtyFlags & 0x1a000000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelModificationGetValue);
        }
        // mboundView21 and mboundView8 share initVisible.
        if ((dirtyFlags & 0x18000200L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setVisible(this.mboundView21, viewModelInitVisibleGetValue);
            be.jaltetec.antelope.binding.BindingAdapters.setVisible(this.mboundView8, viewModelInitVisibleGetValue);
        }
        // Writes the init row: the brand text goes to mboundView23, the angle and output texts go
        // to the tieInit editors, and the selection goes to mboundView8, all together with check.
        if ((dirtyFlags & 0x19008000L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.mboundView23, viewModelInitSproeierMerk, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.mboundView8, viewModelInitSootOrAgglomeratesPresent, viewModelCheckGetValue, null, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.tieInitAngle, viewModelInitSproeierHoek, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.tieInitOutput, viewModelInitSproeierDebiet, viewModelCheckGetValue, null);
        }
        // mboundView3 takes reparation, unboxed so that null reads as false.
        if ((dirtyFlags & 0x18100000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelReparationGetValue);
        }
        // mboundView4 takes intervention, unboxed the same way.
        if ((dirtyFlags & 0x18000400L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelInterventionGetValue);
        }
        // mboundView5 takes other, unboxed the same way.
        if ((dirtyFlags & 0x18000008L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelOtherGetValue);
        }
        // The three Boiler text fields each take their own flag instead of check. Here
        // mboundView53 pairs getAnalysisRemarkOther with checkOtherRemarks.
        if ((dirtyFlags & 0x18044000L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.mboundView53, viewModelBoilerAnalysisRemarkOther, viewModelCheckOtherRemarksGetValue, null);
        }
        // mboundView55 pairs getRequirementsMetReason with checkDefects.
        if ((dirtyFlags & 0x18204000L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.mboundView55, viewModelBoilerRequirementsMetReason, viewModelCheckDefectsGetValue, null);
        }
        // mboundView6 pairs getAnalysisReasonOther with checkOtherAnalysis.
        if ((dirtyFlags & 0x18006000L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.mboundView6, viewModelBoilerAnalysisReasonOther, viewModelCheckOtherAnalysisGetValue, null);
        }
        // rgAllRequirementsMet is the only Boiler view written with check. Its selection is
        // requirementsMet, which is 0 when there is no Boiler value.
        if ((dirtyFlags & 0x1800c000L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgAllRequirementsMet, viewModelBoilerRequirementsMet, viewModelCheckGetValue, null, null);
        }
        // rgReason receives vibrateAction on every pass that sets bit 23, 27 or 28, whatever value
        // it held before.
        if ((dirtyFlags & 0x18800000L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.vibrate(this.rgReason, viewModelVibrateActionGetValue);
        }
    }
    // Inverse binding listeners
    private androidx.databinding.InverseBindingListener cbHighLoadImpossibleandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when cbHighLoadImpossible is toggled and copies isChecked() into viewModel.remark3.
        // The box is read first; then mViewModel and getRemark3() are fetched at event time, so a
        // view model set after installation is still reached. If either one is null, the click is
        // dropped and the model keeps its old value.
        @Override
        public void onChange() {
            // Inverse of viewModel.remark3
            //         is viewModel.remark3.setValue((Boolean) cbHighLoadImpossible.isChecked())
            boolean callbackArg_0 = cbHighLoadImpossible.isChecked();
            // viewModel.remark3
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelRemark3 = null;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.remark3 != null
            boolean viewModelRemark3JavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // The null checks run from the outside in, so getRemark3 is never called on a null
            // view model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRemark3 = viewModel.getRemark3();

                viewModelRemark3JavaLangObjectNull = (viewModelRemark3) != (null);
                if (viewModelRemark3JavaLangObjectNull) {

                    // setValue notifies observers, this binding among them under id 0. That sets
                    // bit 0, and the next pass calls setChecked with the value the box already
                    // shows, which changes nothing. LiveData requires setValue to run on the main
                    // thread, which is where check box callbacks run.
                    viewModelRemark3.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Sends cbMeasurementOpenings to remark2 in the same way; the echo comes back through bit 7.
     */
    private androidx.databinding.InverseBindingListener cbMeasurementOpeningsandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.remark2
            //         is viewModel.remark2.setValue((Boolean) cbMeasurementOpenings.isChecked())
            boolean callbackArg_0 = cbMeasurementOpenings.isChecked();
            // viewModel.remark2
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelRemark2 = null;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.remark2 != null
            boolean viewModelRemark2JavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRemark2 = viewModel.getRemark2();

                viewModelRemark2JavaLangObjectNull = (viewModelRemark2) != (null);
                if (viewModelRemark2JavaLangObjectNull) {

                    viewModelRemark2.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Sends cbOtherRemarks to remark4; the echo comes back through bit 17.
     */
    private androidx.databinding.InverseBindingListener cbOtherRemarksandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.remark4
            //         is viewModel.remark4.setValue((Boolean) cbOtherRemarks.isChecked())
            boolean callbackArg_0 = cbOtherRemarks.isChecked();
            // viewModel.remark4
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelRemark4 = null;
            // viewModel.remark4 != null
            boolean viewModelRemark4JavaLangObjectNull = false;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRemark4 = viewModel.getRemark4();

                viewModelRemark4JavaLangObjectNull = (viewModelRemark4) != (null);
                if (viewModelRemark4JavaLangObjectNull) {

                    viewModelRemark4.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Sends cbPreviousCertificate to remark1; the echo comes back through bit 12.
     */
    private androidx.databinding.InverseBindingListener cbPreviousCertificateandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.remark1
            //         is viewModel.remark1.setValue((Boolean) cbPreviousCertificate.isChecked())
            boolean callbackArg_0 = cbPreviousCertificate.isChecked();
            // viewModel.remark1 != null
            boolean viewModelRemark1JavaLangObjectNull = false;
            // viewModel.remark1
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelRemark1 = null;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRemark1 = viewModel.getRemark1();

                viewModelRemark1JavaLangObjectNull = (viewModelRemark1) != (null);
                if (viewModelRemark1JavaLangObjectNull) {

                    viewModelRemark1.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Sends mboundView2 to modification, a MediatorLiveData like the four remarks; the echo comes
     * back through bit 25.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.modification
            //         is viewModel.modification.setValue((Boolean) mboundView2.isChecked())
            boolean callbackArg_0 = mboundView2.isChecked();
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.modification
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelModification = null;
            // viewModel.modification != null
            boolean viewModelModificationJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelModification = viewModel.getModification();

                viewModelModificationJavaLangObjectNull = (viewModelModification) != (null);
                if (viewModelModificationJavaLangObjectNull) {

                    viewModelModification.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Sends mboundView3 to reparation, a MutableLiveData; the echo comes back through bit 20.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.reparation
            //         is viewModel.reparation.setValue((Boolean) mboundView3.isChecked())
            boolean callbackArg_0 = mboundView3.isChecked();
            // viewModel.reparation != null
            boolean viewModelReparationJavaLangObjectNull = false;
            // viewModel.reparation
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelReparation = null;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelReparation = viewModel.getReparation();

                viewModelReparationJavaLangObjectNull = (viewModelReparation) != (null);
                if (viewModelReparationJavaLangObjectNull) {

                    viewModelReparation.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Sends mboundView4 to intervention; the echo comes back through bit 10.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.intervention
            //         is viewModel.intervention.setValue((Boolean) mboundView4.isChecked())
            boolean callbackArg_0 = mboundView4.isChecked();
            // viewModel.intervention != null
            boolean viewModelInterventionJavaLangObjectNull = false;
            // viewModel.intervention
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIntervention = null;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIntervention = viewModel.getIntervention();

                viewModelInterventionJavaLangObjectNull = (viewModelIntervention) != (null);
                if (viewModelInterventionJavaLangObjectNull) {

                    viewModelIntervention.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Sends mboundView5 to other; the echo comes back through bit 3.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.other
            //         is viewModel.other.setValue((Boolean) mboundView5.isChecked())
            boolean callbackArg_0 = mboundView5.isChecked();
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.other != null
            boolean viewModelOtherJavaLangObjectNull = false;
            // viewModel.other
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOther = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOther = viewModel.getOther();

                viewModelOtherJavaLangObjectNull = (viewModelOther) != (null);
                if (viewModelOtherJavaLangObjectNull) {

                    viewModelOther.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes the selection of mboundView11 into the low Measurement.
     * BindingAdapters.getValueSelected supplies an int. Three links must be non-null: the view
     * model, getLow(), and its value; otherwise the selection is dropped.
     */
    private androidx.databinding.InverseBindingListener mboundView11valueSelectedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.low.getValue().sootOrAgglomeratesPresent
            //         is viewModel.low.getValue().setSootOrAgglomeratesPresent((int) BindingAdapters.getValueSelected(mboundView11))
            int callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getValueSelected(mboundView11);
            // viewModel.low
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelLow = null;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.low != null
            boolean viewModelLowJavaLangObjectNull = false;
            // viewModel.low.getValue() != null
            boolean viewModelLowValueJavaLangObjectNull = false;
            // viewModel.low.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelLowValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLow = viewModel.getLow();

                viewModelLowJavaLangObjectNull = (viewModelLow) != (null);
                if (viewModelLowJavaLangObjectNull) {

                    viewModelLowValue = viewModelLow.getValue();

                    viewModelLowValueJavaLangObjectNull = (viewModelLowValue) != (null);
                    if (viewModelLowValueJavaLangObjectNull) {

                        // The Measurement is changed in place. No setValue is called on
                        // viewModel.low, and this listener itself sets no dirty bit.
                        viewModelLowValue.setSootOrAgglomeratesPresent(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes the mboundView14 selection into the middle Measurement, under the same three null
     * checks. The row is redrawn from that object when bit 1, 15, 27 or 28 is set.
     */
    private androidx.databinding.InverseBindingListener mboundView14valueSelectedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.middle.getValue().sootOrAgglomeratesPresent
            //         is viewModel.middle.getValue().setSootOrAgglomeratesPresent((int) BindingAdapters.getValueSelected(mboundView14))
            int callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getValueSelected(mboundView14);
            // viewModel.middle != null
            boolean viewModelMiddleJavaLangObjectNull = false;
            // viewModel.middle.getValue() != null
            boolean viewModelMiddleValueJavaLangObjectNull = false;
            // viewModel.middle
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelMiddle = null;
            // viewModel.middle.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelMiddleValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMiddle = viewModel.getMiddle();

                viewModelMiddleJavaLangObjectNull = (viewModelMiddle) != (null);
                if (viewModelMiddleJavaLangObjectNull) {

                    viewModelMiddleValue = viewModelMiddle.getValue();

                    viewModelMiddleValueJavaLangObjectNull = (viewModelMiddleValue) != (null);
                    if (viewModelMiddleValueJavaLangObjectNull) {

                        viewModelMiddleValue.setSootOrAgglomeratesPresent(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes the mboundView17 selection into the high Measurement. The row is redrawn from that
     * object when bit 22, 15, 27 or 28 is set.
     */
    private androidx.databinding.InverseBindingListener mboundView17valueSelectedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.high.getValue().sootOrAgglomeratesPresent
            //         is viewModel.high.getValue().setSootOrAgglomeratesPresent((int) BindingAdapters.getValueSelected(mboundView17))
            int callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getValueSelected(mboundView17);
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.high != null
            boolean viewModelHighJavaLangObjectNull = false;
            // viewModel.high
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelHigh = null;
            // viewModel.high.getValue() != null
            boolean viewModelHighValueJavaLangObjectNull = false;
            // viewModel.high.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelHighValue = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelHigh = viewModel.getHigh();

                viewModelHighJavaLangObjectNull = (viewModelHigh) != (null);
                if (viewModelHighJavaLangObjectNull) {

                    viewModelHighValue = viewModelHigh.getValue();

                    viewModelHighValueJavaLangObjectNull = (viewModelHighValue) != (null);
                    if (viewModelHighValueJavaLangObjectNull) {

                        viewModelHighValue.setSootOrAgglomeratesPresent(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes mboundView23's text, as returned by BindingAdapters.getMandatoryTextString, into the
     * init Measurement's setSproeierMerk. A null view model, init LiveData or init value drops the
     * edit.
     */
    private androidx.databinding.InverseBindingListener mboundView23mandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.init.getValue().sproeierMerk
            //         is viewModel.init.getValue().setSproeierMerk((String) BindingAdapters.getMandatoryTextString(mboundView23))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(mboundView23);
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.init.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelInitValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.init != null
            boolean viewModelInitJavaLangObjectNull = false;
            // viewModel.init
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelInit = null;
            // viewModel.init.getValue() != null
            boolean viewModelInitValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInit = viewModel.getInit();

                viewModelInitJavaLangObjectNull = (viewModelInit) != (null);
                if (viewModelInitJavaLangObjectNull) {

                    viewModelInitValue = viewModelInit.getValue();

                    viewModelInitValueJavaLangObjectNull = (viewModelInitValue) != (null);
                    if (viewModelInitValueJavaLangObjectNull) {

                        viewModelInitValue.setSproeierMerk(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes mboundView53 into the Boiler's setAnalysisRemarkOther, following the chain from the
     * view model to getBoiler() to its value.
     */
    private androidx.databinding.InverseBindingListener mboundView53mandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.boiler.getValue().analysisRemarkOther
            //         is viewModel.boiler.getValue().setAnalysisRemarkOther((String) BindingAdapters.getMandatoryTextString(mboundView53))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(mboundView53);
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.boiler.getValue()
            be.jaltetec.antelope.certificate.boiler.Boiler viewModelBoilerValue = null;
            // viewModel.boiler != null
            boolean viewModelBoilerJavaLangObjectNull = false;
            // viewModel.boiler.getValue() != null
            boolean viewModelBoilerValueJavaLangObjectNull = false;
            // viewModel.boiler
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.boiler.Boiler> viewModelBoiler = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelBoiler = viewModel.getBoiler();

                viewModelBoilerJavaLangObjectNull = (viewModelBoiler) != (null);
                if (viewModelBoilerJavaLangObjectNull) {

                    viewModelBoilerValue = viewModelBoiler.getValue();

                    viewModelBoilerValueJavaLangObjectNull = (viewModelBoilerValue) != (null);
                    if (viewModelBoilerValueJavaLangObjectNull) {

                        viewModelBoilerValue.setAnalysisRemarkOther(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes mboundView55 into setRequirementsMetReason on the current Boiler. executeBindings
     * reads it back under mask 0x18204000.
     */
    private androidx.databinding.InverseBindingListener mboundView55mandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.boiler.getValue().requirementsMetReason
            //         is viewModel.boiler.getValue().setRequirementsMetReason((String) BindingAdapters.getMandatoryTextString(mboundView55))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(mboundView55);
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.boiler.getValue() != null
            boolean viewModelBoilerValueJavaLangObjectNull = false;
            // viewModel.boiler
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.boiler.Boiler> viewModelBoiler = null;
            // viewModel.boiler.getValue()
            be.jaltetec.antelope.certificate.boiler.Boiler viewModelBoilerValue = null;
            // viewModel.boiler != null
            boolean viewModelBoilerJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelBoiler = viewModel.getBoiler();

                viewModelBoilerJavaLangObjectNull = (viewModelBoiler) != (null);
                if (viewModelBoilerJavaLangObjectNull) {

                    viewModelBoilerValue = viewModelBoiler.getValue();

                    viewModelBoilerValueJavaLangObjectNull = (viewModelBoilerValue) != (null);
                    if (viewModelBoilerValueJavaLangObjectNull) {

                        viewModelBoilerValue.setRequirementsMetReason(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes mboundView6 into setAnalysisReasonOther on the current Boiler. executeBindings reads
     * it back under mask 0x18006000.
     */
    private androidx.databinding.InverseBindingListener mboundView6mandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.boiler.getValue().analysisReasonOther
            //         is viewModel.boiler.getValue().setAnalysisReasonOther((String) BindingAdapters.getMandatoryTextString(mboundView6))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(mboundView6);
            // viewModel.boiler.getValue()
            be.jaltetec.antelope.certificate.boiler.Boiler viewModelBoilerValue = null;
            // viewModel.boiler != null
            boolean viewModelBoilerJavaLangObjectNull = false;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.boiler.getValue() != null
            boolean viewModelBoilerValueJavaLangObjectNull = false;
            // viewModel.boiler
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.boiler.Boiler> viewModelBoiler = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelBoiler = viewModel.getBoiler();

                viewModelBoilerJavaLangObjectNull = (viewModelBoiler) != (null);
                if (viewModelBoilerJavaLangObjectNull) {

                    viewModelBoilerValue = viewModelBoiler.getValue();

                    viewModelBoilerValueJavaLangObjectNull = (viewModelBoilerValue) != (null);
                    if (viewModelBoilerValueJavaLangObjectNull) {

                        viewModelBoilerValue.setAnalysisReasonOther(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes the mboundView8 selection into the init Measurement; the int comes from
     * getValueSelected.
     */
    private androidx.databinding.InverseBindingListener mboundView8valueSelectedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.init.getValue().sootOrAgglomeratesPresent
            //         is viewModel.init.getValue().setSootOrAgglomeratesPresent((int) BindingAdapters.getValueSelected(mboundView8))
            int callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getValueSelected(mboundView8);
            // viewModel.init
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelInit = null;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.init.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelInitValue = null;
            // viewModel.init != null
            boolean viewModelInitJavaLangObjectNull = false;
            // viewModel.init.getValue() != null
            boolean viewModelInitValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInit = viewModel.getInit();

                viewModelInitJavaLangObjectNull = (viewModelInit) != (null);
                if (viewModelInitJavaLangObjectNull) {

                    viewModelInitValue = viewModelInit.getValue();

                    viewModelInitValueJavaLangObjectNull = (viewModelInitValue) != (null);
                    if (viewModelInitValueJavaLangObjectNull) {

                        viewModelInitValue.setSootOrAgglomeratesPresent(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes the rgAllRequirementsMet selection into the Boiler's setRequirementsMet.
     * executeBindings reads the same value back through getRequirementsMet under mask 0x1800c000.
     */
    private androidx.databinding.InverseBindingListener rgAllRequirementsMetvalueSelectedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.boiler.getValue().requirementsMet
            //         is viewModel.boiler.getValue().setRequirementsMet((int) BindingAdapters.getValueSelected(rgAllRequirementsMet))
            int callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getValueSelected(rgAllRequirementsMet);
            // viewModel.boiler != null
            boolean viewModelBoilerJavaLangObjectNull = false;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.boiler.getValue() != null
            boolean viewModelBoilerValueJavaLangObjectNull = false;
            // viewModel.boiler
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.boiler.Boiler> viewModelBoiler = null;
            // viewModel.boiler.getValue()
            be.jaltetec.antelope.certificate.boiler.Boiler viewModelBoilerValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelBoiler = viewModel.getBoiler();

                viewModelBoilerJavaLangObjectNull = (viewModelBoiler) != (null);
                if (viewModelBoilerJavaLangObjectNull) {

                    viewModelBoilerValue = viewModelBoiler.getValue();

                    viewModelBoilerValueJavaLangObjectNull = (viewModelBoilerValue) != (null);
                    if (viewModelBoilerValueJavaLangObjectNull) {

                        viewModelBoilerValue.setRequirementsMet(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes tie50Angle into the middle Measurement's setSproeierHoek, the same value the editor
     * shows through getSproeierHoek.
     */
    private androidx.databinding.InverseBindingListener tie50AnglemandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.middle.getValue().sproeierHoek
            //         is viewModel.middle.getValue().setSproeierHoek((String) BindingAdapters.getMandatoryTextString(tie50Angle))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(tie50Angle);
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.middle.getValue() != null
            boolean viewModelMiddleValueJavaLangObjectNull = false;
            // viewModel.middle.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelMiddleValue = null;
            // viewModel.middle != null
            boolean viewModelMiddleJavaLangObjectNull = false;
            // viewModel.middle
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelMiddle = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMiddle = viewModel.getMiddle();

                viewModelMiddleJavaLangObjectNull = (viewModelMiddle) != (null);
                if (viewModelMiddleJavaLangObjectNull) {

                    viewModelMiddleValue = viewModelMiddle.getValue();

                    viewModelMiddleValueJavaLangObjectNull = (viewModelMiddleValue) != (null);
                    if (viewModelMiddleValueJavaLangObjectNull) {

                        viewModelMiddleValue.setSproeierHoek(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes tie50Brand into setSproeierMerk on the middle Measurement.
     */
    private androidx.databinding.InverseBindingListener tie50BrandmandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.middle.getValue().sproeierMerk
            //         is viewModel.middle.getValue().setSproeierMerk((String) BindingAdapters.getMandatoryTextString(tie50Brand))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(tie50Brand);
            // viewModel.middle.getValue() != null
            boolean viewModelMiddleValueJavaLangObjectNull = false;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.middle.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelMiddleValue = null;
            // viewModel.middle
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelMiddle = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.middle != null
            boolean viewModelMiddleJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMiddle = viewModel.getMiddle();

                viewModelMiddleJavaLangObjectNull = (viewModelMiddle) != (null);
                if (viewModelMiddleJavaLangObjectNull) {

                    viewModelMiddleValue = viewModelMiddle.getValue();

                    viewModelMiddleValueJavaLangObjectNull = (viewModelMiddleValue) != (null);
                    if (viewModelMiddleValueJavaLangObjectNull) {

                        viewModelMiddleValue.setSproeierMerk(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes tie50Output into setSproeierDebiet on the middle Measurement.
     */
    private androidx.databinding.InverseBindingListener tie50OutputmandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.middle.getValue().sproeierDebiet
            //         is viewModel.middle.getValue().setSproeierDebiet((String) BindingAdapters.getMandatoryTextString(tie50Output))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(tie50Output);
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.middle.getValue() != null
            boolean viewModelMiddleValueJavaLangObjectNull = false;
            // viewModel.middle != null
            boolean viewModelMiddleJavaLangObjectNull = false;
            // viewModel.middle
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelMiddle = null;
            // viewModel.middle.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelMiddleValue = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMiddle = viewModel.getMiddle();

                viewModelMiddleJavaLangObjectNull = (viewModelMiddle) != (null);
                if (viewModelMiddleJavaLangObjectNull) {

                    viewModelMiddleValue = viewModelMiddle.getValue();

                    viewModelMiddleValueJavaLangObjectNull = (viewModelMiddleValue) != (null);
                    if (viewModelMiddleValueJavaLangObjectNull) {

                        viewModelMiddleValue.setSproeierDebiet(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes tieHLAngle into the high Measurement's setSproeierHoek.
     */
    private androidx.databinding.InverseBindingListener tieHLAnglemandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.high.getValue().sproeierHoek
            //         is viewModel.high.getValue().setSproeierHoek((String) BindingAdapters.getMandatoryTextString(tieHLAngle))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(tieHLAngle);
            // viewModel.high
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelHigh = null;
            // viewModel.high.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelHighValue = null;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.high.getValue() != null
            boolean viewModelHighValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.high != null
            boolean viewModelHighJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelHigh = viewModel.getHigh();

                viewModelHighJavaLangObjectNull = (viewModelHigh) != (null);
                if (viewModelHighJavaLangObjectNull) {

                    viewModelHighValue = viewModelHigh.getValue();

                    viewModelHighValueJavaLangObjectNull = (viewModelHighValue) != (null);
                    if (viewModelHighValueJavaLangObjectNull) {

                        viewModelHighValue.setSproeierHoek(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes tieHLBrand into setSproeierMerk on the high Measurement.
     */
    private androidx.databinding.InverseBindingListener tieHLBrandmandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.high.getValue().sproeierMerk
            //         is viewModel.high.getValue().setSproeierMerk((String) BindingAdapters.getMandatoryTextString(tieHLBrand))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(tieHLBrand);
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.high.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelHighValue = null;
            // viewModel.high != null
            boolean viewModelHighJavaLangObjectNull = false;
            // viewModel.high
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelHigh = null;
            // viewModel.high.getValue() != null
            boolean viewModelHighValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelHigh = viewModel.getHigh();

                viewModelHighJavaLangObjectNull = (viewModelHigh) != (null);
                if (viewModelHighJavaLangObjectNull) {

                    viewModelHighValue = viewModelHigh.getValue();

                    viewModelHighValueJavaLangObjectNull = (viewModelHighValue) != (null);
                    if (viewModelHighValueJavaLangObjectNull) {

                        viewModelHighValue.setSproeierMerk(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes tieHLOutput into setSproeierDebiet on the high Measurement.
     */
    private androidx.databinding.InverseBindingListener tieHLOutputmandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.high.getValue().sproeierDebiet
            //         is viewModel.high.getValue().setSproeierDebiet((String) BindingAdapters.getMandatoryTextString(tieHLOutput))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(tieHLOutput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.high != null
            boolean viewModelHighJavaLangObjectNull = false;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.high.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelHighValue = null;
            // viewModel.high.getValue() != null
            boolean viewModelHighValueJavaLangObjectNull = false;
            // viewModel.high
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelHigh = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelHigh = viewModel.getHigh();

                viewModelHighJavaLangObjectNull = (viewModelHigh) != (null);
                if (viewModelHighJavaLangObjectNull) {

                    viewModelHighValue = viewModelHigh.getValue();

                    viewModelHighValueJavaLangObjectNull = (viewModelHighValue) != (null);
                    if (viewModelHighValueJavaLangObjectNull) {

                        viewModelHighValue.setSproeierDebiet(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes tieInitAngle into the init Measurement's setSproeierHoek.
     */
    private androidx.databinding.InverseBindingListener tieInitAnglemandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.init.getValue().sproeierHoek
            //         is viewModel.init.getValue().setSproeierHoek((String) BindingAdapters.getMandatoryTextString(tieInitAngle))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(tieInitAngle);
            // viewModel.init != null
            boolean viewModelInitJavaLangObjectNull = false;
            // viewModel.init
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelInit = null;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel.init.getValue() != null
            boolean viewModelInitValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.init.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelInitValue = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInit = viewModel.getInit();

                viewModelInitJavaLangObjectNull = (viewModelInit) != (null);
                if (viewModelInitJavaLangObjectNull) {

                    viewModelInitValue = viewModelInit.getValue();

                    viewModelInitValueJavaLangObjectNull = (viewModelInitValue) != (null);
                    if (viewModelInitValueJavaLangObjectNull) {

                        viewModelInitValue.setSproeierHoek(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes tieInitOutput into setSproeierDebiet on the init Measurement; the init row's brand
     * comes in through mboundView23 instead.
     */
    private androidx.databinding.InverseBindingListener tieInitOutputmandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.init.getValue().sproeierDebiet
            //         is viewModel.init.getValue().setSproeierDebiet((String) BindingAdapters.getMandatoryTextString(tieInitOutput))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(tieInitOutput);
            // viewModel.init.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelInitValue = null;
            // viewModel.init != null
            boolean viewModelInitJavaLangObjectNull = false;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.init.getValue() != null
            boolean viewModelInitValueJavaLangObjectNull = false;
            // viewModel.init
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelInit = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInit = viewModel.getInit();

                viewModelInitJavaLangObjectNull = (viewModelInit) != (null);
                if (viewModelInitJavaLangObjectNull) {

                    viewModelInitValue = viewModelInit.getValue();

                    viewModelInitValueJavaLangObjectNull = (viewModelInitValue) != (null);
                    if (viewModelInitValueJavaLangObjectNull) {

                        viewModelInitValue.setSproeierDebiet(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes tieLLAngle into the low Measurement's setSproeierHoek.
     */
    private androidx.databinding.InverseBindingListener tieLLAnglemandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.low.getValue().sproeierHoek
            //         is viewModel.low.getValue().setSproeierHoek((String) BindingAdapters.getMandatoryTextString(tieLLAngle))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(tieLLAngle);
            // viewModel.low.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelLowValue = null;
            // viewModel.low != null
            boolean viewModelLowJavaLangObjectNull = false;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.low.getValue() != null
            boolean viewModelLowValueJavaLangObjectNull = false;
            // viewModel.low
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelLow = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLow = viewModel.getLow();

                viewModelLowJavaLangObjectNull = (viewModelLow) != (null);
                if (viewModelLowJavaLangObjectNull) {

                    viewModelLowValue = viewModelLow.getValue();

                    viewModelLowValueJavaLangObjectNull = (viewModelLowValue) != (null);
                    if (viewModelLowValueJavaLangObjectNull) {

                        viewModelLowValue.setSproeierHoek(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes tieLLBrand into setSproeierMerk on the low Measurement.
     */
    private androidx.databinding.InverseBindingListener tieLLBrandmandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.low.getValue().sproeierMerk
            //         is viewModel.low.getValue().setSproeierMerk((String) BindingAdapters.getMandatoryTextString(tieLLBrand))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(tieLLBrand);
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.low.getValue() != null
            boolean viewModelLowValueJavaLangObjectNull = false;
            // viewModel.low
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelLow = null;
            // viewModel.low.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelLowValue = null;
            // viewModel.low != null
            boolean viewModelLowJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLow = viewModel.getLow();

                viewModelLowJavaLangObjectNull = (viewModelLow) != (null);
                if (viewModelLowJavaLangObjectNull) {

                    viewModelLowValue = viewModelLow.getValue();

                    viewModelLowValueJavaLangObjectNull = (viewModelLowValue) != (null);
                    if (viewModelLowValueJavaLangObjectNull) {

                        viewModelLowValue.setSproeierMerk(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes tieLLOutput into setSproeierDebiet on the low Measurement.
     */
    private androidx.databinding.InverseBindingListener tieLLOutputmandatoryTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.low.getValue().sproeierDebiet
            //         is viewModel.low.getValue().setSproeierDebiet((String) BindingAdapters.getMandatoryTextString(tieLLOutput))
            java.lang.String callbackArg_0 = be.jaltetec.antelope.binding.BindingAdapters.getMandatoryTextString(tieLLOutput);
            // viewModel.low != null
            boolean viewModelLowJavaLangObjectNull = false;
            // viewModel.low
            androidx.lifecycle.MutableLiveData<be.jaltetec.antelope.certificate.measurement.Measurement> viewModelLow = null;
            // viewModel
            be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.low.getValue() != null
            boolean viewModelLowValueJavaLangObjectNull = false;
            // viewModel.low.getValue()
            be.jaltetec.antelope.certificate.measurement.Measurement viewModelLowValue = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLow = viewModel.getLow();

                viewModelLowJavaLangObjectNull = (viewModelLow) != (null);
                if (viewModelLowJavaLangObjectNull) {

                    viewModelLowValue = viewModelLow.getValue();

                    viewModelLowValueJavaLangObjectNull = (viewModelLowValue) != (null);
                    if (viewModelLowValueJavaLangObjectNull) {

                        // As in each listener here, the view was read before the null checks, so
                        // the text is fetched even when the chain is broken, and is then
                        // discarded.
                        viewModelLowValue.setSproeierDebiet(callbackArg_0);
                    }
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.remark3
        flag 1 (0x2L): viewModel.middle
        flag 2 (0x4L): viewModel.middleAvailable
        flag 3 (0x8L): viewModel.other
        flag 4 (0x10L): viewModel.lowAvailable
        flag 5 (0x20L): viewModel.lowVisible
        flag 6 (0x40L): viewModel.highAvailable
        flag 7 (0x80L): viewModel.remark2
        flag 8 (0x100L): viewModel.Fluid
        flag 9 (0x200L): viewModel.initVisible
        flag 10 (0x400L): viewModel.intervention
        flag 11 (0x800L): viewModel.initAvailable
        flag 12 (0x1000L): viewModel.remark1
        flag 13 (0x2000L): viewModel.checkOtherAnalysis
        flag 14 (0x4000L): viewModel.boiler
        flag 15 (0x8000L): viewModel.check
        flag 16 (0x10000L): viewModel.highVisible
        flag 17 (0x20000L): viewModel.remark4
        flag 18 (0x40000L): viewModel.checkOtherRemarks
        flag 19 (0x80000L): viewModel.middleVisible
        flag 20 (0x100000L): viewModel.reparation
        flag 21 (0x200000L): viewModel.checkDefects
        flag 22 (0x400000L): viewModel.high
        flag 23 (0x800000L): viewModel.vibrateAction
        flag 24 (0x1000000L): viewModel.init
        flag 25 (0x2000000L): viewModel.modification
        flag 26 (0x4000000L): viewModel.low
        flag 27 (0x8000000L): viewModel
        flag 28 (0x10000000L): null
    flag mapping end*/
}
