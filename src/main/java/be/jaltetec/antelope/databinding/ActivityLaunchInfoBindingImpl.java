/*
 * Binds a LaunchInfoViewModel to the views of one screen in both directions. Forward,
 * executeBindings reads the view model, the object from its getLi() and eight LiveData values,
 * then pushes selections, texts, enabled states and container visibility through BindingAdapters
 * and TextViewBindingAdapter. The bits set in mDirtyFlags decide which groups are refreshed.
 * Backward, one InverseBindingListener per editable view copies the user's input into a LaunchInfo
 * setter or a LiveData, and silently skips the write when either link is null. LiveData changes
 * reach onFieldChange, which marks their bit so the base class schedules the next executeBindings;
 * setViewModel and invalidateAll mark bits 8 and 9.
 */
package be.jaltetec.antelope.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.binding.BindingAdapters;

/**
 * Extends ActivityLaunchInfoBinding, whose view fields (rgFuelApplicable, clExt1,
 * tilSWWConnectedLength and the like) are filled by the super call in the private constructor.
 * This class keeps its own fields for the root and eight TextInputEditText views, builds one
 * inverse listener per editable view, and tracks pending work in mDirtyFlags. Only executeBindings
 * writes to views; every other method flips flags and requests a rebind. Adding a binding
 * therefore means choosing a flag bit, reading the source under a mask that contains that bit, and
 * writing the view under a mask that lies inside the read mask.
 */
public class ActivityLaunchInfoBindingImpl extends ActivityLaunchInfoBinding  {

    /**
     * Passed unchanged to mapBindings in the public constructor; null tells it that there are no
     * included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array that mapBindings fills, and the constructor
     * then reads each slot by that index. This table covers slots 70 to 104; the rest of the array
     * is filled from the layout's bound views. A new entry past 104 would also need a larger array
     * than the 105 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once when the class loads, in this static block. Every instance shares the table,
        // and no code writes to it after this block.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 70 reappears as bindings[70], cast to LinearLayout, in the super call. Both numbers
        // must agree: renumbering one side only would hand the base class a view of another type
        // and fail with ClassCastException during construction.
        sViewsWithIds.put(R.id.focusRetriever, 70);
        sViewsWithIds.put(R.id.toolbar, 71);
        // This slot and slot 73, and slots 76 to 101 below, reach the base class as TextView
        // casts. Nothing in this class writes to them after construction, so none of them belongs
        // to a dirty-flag mask.
        sViewsWithIds.put(R.id.tvApplicable, 72);
        sViewsWithIds.put(R.id.tvComplied, 73);
        sViewsWithIds.put(R.id.rgInvisibleTitleApplicable, 74);
        sViewsWithIds.put(R.id.rgInvisibleTitleCompliant, 75);
        sViewsWithIds.put(R.id.tvEnergyMeasurement, 76);
        sViewsWithIds.put(R.id.tvFuel, 77);
        sViewsWithIds.put(R.id.tvThermalEnergyAll, 78);
        sViewsWithIds.put(R.id.tvThermalEnergyCentral, 79);
        sViewsWithIds.put(R.id.tvBuildingHeat, 80);
        sViewsWithIds.put(R.id.tvElectricalUsage, 81);
        sViewsWithIds.put(R.id.tvAutoRecordingPresence, 82);
        sViewsWithIds.put(R.id.tvHeatEnergy, 83);
        sViewsWithIds.put(R.id.tvDocumentsHeatingSystem, 84);
        sViewsWithIds.put(R.id.tvLogPEB, 85);
        sViewsWithIds.put(R.id.tvFeatureList, 86);
        sViewsWithIds.put(R.id.tvRequirementsThermalInsulation, 87);
        sViewsWithIds.put(R.id.tvPipesAccessories, 88);
        sViewsWithIds.put(R.id.tvSWWConnected, 89);
        sViewsWithIds.put(R.id.tvChannelsAir, 90);
        sViewsWithIds.put(R.id.tvRequirementsRegulations, 91);
        sViewsWithIds.put(R.id.tvPowerModulation, 92);
        sViewsWithIds.put(R.id.tvLocalRegulation, 93);
        sViewsWithIds.put(R.id.tvFrostFree, 94);
        sViewsWithIds.put(R.id.tvPumpManagement, 95);
        sViewsWithIds.put(R.id.tvTemperatureControl, 96);
        sViewsWithIds.put(R.id.tvRequirementsEnergyAccountancy, 97);
        sViewsWithIds.put(R.id.tvRequirementsDimensioning, 98);
        sViewsWithIds.put(R.id.tvDistributionAir, 99);
        sViewsWithIds.put(R.id.tvAirOutput, 100);
        sViewsWithIds.put(R.id.tvRecovery, 101);
        // Slots 102 and 103 reach the base class as TextInputLayout casts and get no binding here.
        // The bound recommendation and additional-information texts are the edit texts kept in
        // mboundView68 and mboundView69.
        sViewsWithIds.put(R.id.tilRecommendations, 102);
        sViewsWithIds.put(R.id.tilAdditionalInfo, 103);
        // Slot 104 is the first view the super call receives, cast to Button. It is also the
        // highest index, which is why mapBindings is asked for an array of 105.
        sViewsWithIds.put(R.id.bNext, 104);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * mboundView31 and mboundView33 get their text under mask 0x320 and their enabled state under
     * 0x340, and their own inverse listeners read them back. The constructor assigns each one
     * exactly once, from bindings[31] and bindings[33].
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView31;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView33;
    /**
     * mboundView37 and mboundView39 share SwwApplicableFlag, written under mask 0x301, and get
     * their text from the LaunchInfo sww fields under 0x320.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView37;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView39;
    /**
     * mboundView43 and mboundView45 share ChannelAirApplicableFlag, written under mask 0x302, and
     * get their text from the LaunchInfo channels-air fields under 0x320.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView43;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView45;
    /**
     * mboundView68 and mboundView69 go through TextViewBindingAdapter rather than BindingAdapters,
     * and their text is written only under 0x300. A change of check therefore never rewrites what
     * the user typed in them.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView68;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView69;
    // InverseBindingAdapters
    private InverseBindingListener mboundView31mandatoryTextAttrChanged = new InverseBindingListener() {
        // Attached to mboundView31 by setMandatoryTextChanged in the 0x200 block of
        // executeBindings, and kept for the life of the binding. Each call copies the current text
        // into setPipesWWPipes on the LaunchInfo from getLi(). This class observes nothing on that
        // object, so no flag is set and the view is not rewritten until a later pass reaches mask
        // 0x320.
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getPipesWWPipes()
            //         is LaunchInfoViewModel.getLi().setPipesWWPipes((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getMandatoryTextString(mboundView31);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            // Both tests run on the local copies. If setViewModel swaps mViewModel on another
            // thread during this call, the edit still goes to one consistent model instead of
            // being split between two.
            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                // When getLi() returns null the edit is dropped without error: the text stays in
                // the view, but no model field receives it.
                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {




                    // The String is stored exactly as getMandatoryTextString returned it; this
                    // listener adds no trimming, validation or null replacement of its own.
                    LaunchInfoViewModelLi.setPipesWWPipes(callbackArg_0);
                }
            }
        }
    };
    /**
     * Takes the same path as the mboundView31 listener, for mboundView33 and
     * setPipesWWAccessories. Both views take their enabled state from PipesWWEnabled (mask 0x340)
     * and their text from the 0x320 block, so they always change state together.
     */
    private InverseBindingListener mboundView33mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getPipesWWAccessories()
            //         is LaunchInfoViewModel.getLi().setPipesWWAccessories((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getMandatoryTextString(mboundView33);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            // The view-model test has to come first, because calling getLi() on a null reference
            // would throw NullPointerException inside a view callback.
            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setPipesWWAccessories(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies mboundView37 into setSwwPipes. The view's enabled state follows SwwApplicableFlag,
     * which is true only when the swwApplicable LiveData holds 2, and it is refreshed by bit 0x1,
     * 0x100 or 0x200 through mask 0x301.
     */
    private InverseBindingListener mboundView37mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getSwwPipes()
            //         is LaunchInfoViewModel.getLi().setSwwPipes((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getMandatoryTextString(mboundView37);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {




                    LaunchInfoViewModelLi.setSwwPipes(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies mboundView39 into setSwwAccessories. The view pairs with mboundView37 under the same
     * SwwApplicableFlag, so both fields are enabled or disabled in the same pass.
     */
    private InverseBindingListener mboundView39mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getSwwAccessories()
            //         is LaunchInfoViewModel.getLi().setSwwAccessories((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getMandatoryTextString(mboundView39);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {




                    LaunchInfoViewModelLi.setSwwAccessories(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies mboundView43 into setChannelsAirPipes. The enabled state follows
     * ChannelAirApplicableFlag from the channelAirApplicable LiveData, where the value 2 gives
     * true, and is refreshed through mask 0x302.
     */
    private InverseBindingListener mboundView43mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getChannelsAirPipes()
            //         is LaunchInfoViewModel.getLi().setChannelsAirPipes((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getMandatoryTextString(mboundView43);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setChannelsAirPipes(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies mboundView45 into setChannelsAirAccessories. The view pairs with mboundView43 under
     * ChannelAirApplicableFlag, and its forward text comes from getChannelsAirAccessories() in the
     * 0x320 block.
     */
    private InverseBindingListener mboundView45mandatoryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getChannelsAirAccessories()
            //         is LaunchInfoViewModel.getLi().setChannelsAirAccessories((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getMandatoryTextString(mboundView45);
            // localize variables for thread safety
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {




                    LaunchInfoViewModelLi.setChannelsAirAccessories(callbackArg_0);
                }
            }
        }
    };
    /**
     * Unlike the six mandatory-text listeners, this one reads through
     * TextViewBindingAdapter.getTextString and is installed as the inverse callback of
     * setTextWatcher. It therefore runs on each text change of mboundView68 and stores the result
     * with setRecommendationRemarksC.
     */
    private InverseBindingListener mboundView68androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getRecommendationRemarksC()
            //         is LaunchInfoViewModel.getLi().setRecommendationRemarksC((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView68);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            // Same two-step null guard as the other listeners: a missing view model or a null
            // getLi() result leaves the typed remarks only in the view.
            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setRecommendationRemarksC(callbackArg_0);
                }
            }
        }
    };
    /**
     * Counterpart of the previous listener for mboundView69 and setAdditionalInformationC. Its
     * forward text is written only under 0x300, on a full invalidate or a new view model.
     */
    private InverseBindingListener mboundView69androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getAdditionalInformationC()
            //         is LaunchInfoViewModel.getLi().setAdditionalInformationC((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView69);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setAdditionalInformationC(callbackArg_0);
                }
            }
        }
    };
    /**
     * Reads the int that BindingAdapters.getValueSelected reports for rgAirOutputApplicable and
     * stores it with setVariationAirApplicable. The forward pass compares that same field with 1
     * to gate rgAirOutputCompliant. The compliant group's gate therefore changes only on a later
     * pass through mask 0x320, for example after check changes.
     */
    private InverseBindingListener rgAirOutputApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getVariationAirApplicable()
            //         is LaunchInfoViewModel.getLi().setVariationAirApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgAirOutputApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setVariationAirApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores the rgAirOutputCompliant value with setVariationAirComplied. The forward value comes
     * back from getVariationAirComplied(), with getVariationAirApplicable()==1 as its gate.
     */
    private InverseBindingListener rgAirOutputCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getVariationAirComplied()
            //         is LaunchInfoViewModel.getLi().setVariationAirComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgAirOutputCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setVariationAirComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgAutoRecordingPresenceApplicable through setAutoRecordingPresenceApplicable. In the
     * forward pass this group is gated by getEnergyMeasurementApplicable()==1, and its own value
     * compared with 1 gates rgAutoRecordingPresenceCompliant.
     */
    private InverseBindingListener rgAutoRecordingPresenceApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getAutoRecordingPresenceApplicable()
            //         is LaunchInfoViewModel.getLi().setAutoRecordingPresenceApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgAutoRecordingPresenceApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setAutoRecordingPresenceApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgAutoRecordingPresenceCompliant through setAutoRecordingPresenceComplied. In this
     * class, that field is read back only for the forward selection of the same group.
     */
    private InverseBindingListener rgAutoRecordingPresenceCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getAutoRecordingPresenceComplied()
            //         is LaunchInfoViewModel.getLi().setAutoRecordingPresenceComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgAutoRecordingPresenceCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setAutoRecordingPresenceComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgBuildingHeatApplicable. The value written here becomes the ==1 gate for
     * rgBuildingHeatCompliant at the next 0x320 pass, while this group's own gate is
     * getEnergyMeasurementApplicable()==1.
     */
    private InverseBindingListener rgBuildingHeatApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getBuildingHeatApplicable()
            //         is LaunchInfoViewModel.getLi().setBuildingHeatApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgBuildingHeatApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;


            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setBuildingHeatApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgBuildingHeatCompliant with setBuildingHeatComplied, the field the forward pass
     * reads for the same group under mask 0x320.
     */
    private InverseBindingListener rgBuildingHeatCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getBuildingHeatComplied()
            //         is LaunchInfoViewModel.getLi().setBuildingHeatComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgBuildingHeatCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setBuildingHeatComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Unlike most listeners, this one writes to the channelAirApplicable MediatorLiveData, not to
     * the getLi() object. setValue reaches onChangeViewModelChannelAirApplicable through the
     * observer registered in slot 1, which sets 0x2. The next executeBindings then recomputes
     * ChannelAirApplicableFlag and enables mboundView43, mboundView45 and both channels-air til
     * views when the value is 2.
     */
    private InverseBindingListener rgChannelsAirApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getChannelAirApplicable().getValue()
            //         is LaunchInfoViewModel.getChannelAirApplicable().setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgChannelsAirApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.ChannelAirApplicable
            androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelChannelAirApplicable = null;
            // LaunchInfoViewModel.ChannelAirApplicable != null
            boolean LaunchInfoViewModelChannelAirApplicableJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelChannelAirApplicable = LaunchInfoViewModel.getChannelAirApplicable();

                LaunchInfoViewModelChannelAirApplicableJavaLangObjectNull = (LaunchInfoViewModelChannelAirApplicable) != (null);
                if (LaunchInfoViewModelChannelAirApplicableJavaLangObjectNull) {


                    // The int is boxed for setValue. LiveData.setValue asserts the main thread, so
                    // a call from any other thread would throw IllegalStateException instead of
                    // storing the value.
                    LaunchInfoViewModelChannelAirApplicable.setValue(((java.lang.Integer) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores rgChannelsAirCompliant in LaunchInfo. Its forward gate is
     * getChannelAirApplicable()==1 on LaunchInfo, read in the 0x320 branch; the
     * channelAirApplicable LiveData is a separate value, read in the 0x322 branch.
     */
    private InverseBindingListener rgChannelsAirCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getChannelAirComplied()
            //         is LaunchInfoViewModel.getLi().setChannelAirComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgChannelsAirCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setChannelAirComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgDistributionAirApplicable in setDistributionWaterAirApplicable. Its forward
     * selection passes null as gate, and its value compared with 1 gates
     * rgDistributionAirCompliant.
     */
    private InverseBindingListener rgDistributionAirApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getDistributionWaterAirApplicable()
            //         is LaunchInfoViewModel.getLi().setDistributionWaterAirApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgDistributionAirApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setDistributionWaterAirApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgDistributionAirCompliant in setDistributionWaterAirComplied, the same field the
     * forward selection of this group reads.
     */
    private InverseBindingListener rgDistributionAirCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getDistributionWaterAirComplied()
            //         is LaunchInfoViewModel.getLi().setDistributionWaterAirComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgDistributionAirCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setDistributionWaterAirComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes to the ext2Applicable LiveData instead of LaunchInfo. Through slot 2 the change sets
     * 0x4, and the next pass hands the new int both to setVisibleRadio for clExt2 and back to this
     * group's selection. LaunchInfo is not re-read, because 0x4 lies outside 0x363.
     */
    private InverseBindingListener rgDocumentsHeatingSystemApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getExt2Applicable().getValue()
            //         is LaunchInfoViewModel.getExt2Applicable().setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgDocumentsHeatingSystemApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.Ext2Applicable != null
            boolean LaunchInfoViewModelExt2ApplicableJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.Ext2Applicable
            androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelExt2Applicable = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelExt2Applicable = LaunchInfoViewModel.getExt2Applicable();

                LaunchInfoViewModelExt2ApplicableJavaLangObjectNull = (LaunchInfoViewModelExt2Applicable) != (null);
                if (LaunchInfoViewModelExt2ApplicableJavaLangObjectNull) {


                    // Every int from getValueSelected boxes to a non-null Integer, so the LiveData
                    // gets a real value on every change of this group.
                    LaunchInfoViewModelExt2Applicable.setValue(((java.lang.Integer) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores rgDocumentsHeatingSystemCompliant in LaunchInfo. Its forward gate is
     * getDocumentsHeatingSystemApplicable()==1 from LaunchInfo, which is a separate value from the
     * ext2Applicable LiveData edited by the neighbouring group.
     */
    private InverseBindingListener rgDocumentsHeatingSystemCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getDocumentsHeatingSystemComplied()
            //         is LaunchInfoViewModel.getLi().setDocumentsHeatingSystemComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgDocumentsHeatingSystemCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setDocumentsHeatingSystemComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgElectricalUsageApplicable. Forward, it is gated by
     * getEnergyMeasurementApplicable()==1, and its own value compared with 1 gates
     * rgElectricalUsageCompliant.
     */
    private InverseBindingListener rgElectricalUsageApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getElectricalUsageApplicable()
            //         is LaunchInfoViewModel.getLi().setElectricalUsageApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgElectricalUsageApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setElectricalUsageApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgElectricalUsageCompliant with setElectricalUsageComplied; the forward selection
     * reads the same field back under mask 0x320.
     */
    private InverseBindingListener rgElectricalUsageCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getElectricalUsageComplied()
            //         is LaunchInfoViewModel.getLi().setElectricalUsageComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgElectricalUsageCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setElectricalUsageComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * The view named rgEnergyAccountancyApplicable writes setThermalEnergyAllApplicable, and the
     * forward pass reads getThermalEnergyAllApplicable() for the same group, so the pair stays
     * consistent despite the names. The group is gated by getEnergyMeasurementApplicable()==1.
     */
    private InverseBindingListener rgEnergyAccountancyApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getThermalEnergyAllApplicable()
            //         is LaunchInfoViewModel.getLi().setThermalEnergyAllApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgEnergyAccountancyApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setThermalEnergyAllApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgEnergyAccountancyCompliant in setThermalEnergyAllComplied. Forward, it is gated by
     * getThermalEnergyAllApplicable()==1, the field written by the listener above.
     */
    private InverseBindingListener rgEnergyAccountancyCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getThermalEnergyAllComplied()
            //         is LaunchInfoViewModel.getLi().setThermalEnergyAllComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgEnergyAccountancyCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setThermalEnergyAllComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes to the ext1Applicable LiveData. Slot 7 turns the change into bit 0x80, which re-runs
     * the 0x3a0 read, the clExt1 visibility block (0x380) and this group's own selection (0x3a0).
     */
    private InverseBindingListener rgEnergyMeasurementApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getExt1Applicable().getValue()
            //         is LaunchInfoViewModel.getExt1Applicable().setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgEnergyMeasurementApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.Ext1Applicable != null
            boolean LaunchInfoViewModelExt1ApplicableJavaLangObjectNull = false;
            // LaunchInfoViewModel.Ext1Applicable
            androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelExt1Applicable = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelExt1Applicable = LaunchInfoViewModel.getExt1Applicable();

                LaunchInfoViewModelExt1ApplicableJavaLangObjectNull = (LaunchInfoViewModelExt1Applicable) != (null);
                if (LaunchInfoViewModelExt1ApplicableJavaLangObjectNull) {


                    LaunchInfoViewModelExt1Applicable.setValue(((java.lang.Integer) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores rgEnergyMeasurementComplied in LaunchInfo. Forward, it is gated by
     * getEnergyMeasurementApplicable()==1 on LaunchInfo, a value separate from the ext1Applicable
     * LiveData.
     */
    private InverseBindingListener rgEnergyMeasurementCompliedvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getEnergyMeasurementComplied()
            //         is LaunchInfoViewModel.getLi().setEnergyMeasurementComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgEnergyMeasurementComplied);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setEnergyMeasurementComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * rgFeatureListApplicable stores into setDocumentsListApplicable. Forward, it is gated by
     * getDocumentsHeatingSystemApplicable()==1, and its own value compared with 1 gates
     * rgFeatureListCompliant.
     */
    private InverseBindingListener rgFeatureListApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getDocumentsListApplicable()
            //         is LaunchInfoViewModel.getLi().setDocumentsListApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgFeatureListApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setDocumentsListApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgFeatureListCompliant in setDocumentsListComplied, the field the forward selection
     * of this group reads.
     */
    private InverseBindingListener rgFeatureListCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getDocumentsListComplied()
            //         is LaunchInfoViewModel.getLi().setDocumentsListComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgFeatureListCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setDocumentsListComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * rgFrostFreeApplicable stores into setReducedRegimesApplicable. Forward, it is one of the six
     * groups gated by getRegulationsHeatingSystemApplicable()==1, and its own ==1 result gates
     * rgFrostFreeCompliant.
     */
    private InverseBindingListener rgFrostFreeApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getReducedRegimesApplicable()
            //         is LaunchInfoViewModel.getLi().setReducedRegimesApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgFrostFreeApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setReducedRegimesApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgFrostFreeCompliant in setReducedRegimesComplied; the forward gate is
     * getReducedRegimesApplicable()==1.
     */
    private InverseBindingListener rgFrostFreeCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getReducedRegimesComplied()
            //         is LaunchInfoViewModel.getLi().setReducedRegimesComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgFrostFreeCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setReducedRegimesComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * rgFuelApplicable stores into setUsedFuelApplicable. Forward, it is gated by
     * getEnergyMeasurementApplicable()==1, and its own value compared with 1 gates
     * rgFuelCompliant.
     */
    private InverseBindingListener rgFuelApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getUsedFuelApplicable()
            //         is LaunchInfoViewModel.getLi().setUsedFuelApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgFuelApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setUsedFuelApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgFuelCompliant in setUsedFuelComplied, which the forward selection reads back with
     * getUsedFuelApplicable()==1 as gate.
     */
    private InverseBindingListener rgFuelCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getUsedFuelComplied()
            //         is LaunchInfoViewModel.getLi().setUsedFuelComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgFuelCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setUsedFuelComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgHeatEnergyApplicable with setHeatEnergyApplicable. It is gated by
     * getEnergyMeasurementApplicable()==1 and in turn gates rgHeatEnergyCompliant.
     */
    private InverseBindingListener rgHeatEnergyApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getHeatEnergyApplicable()
            //         is LaunchInfoViewModel.getLi().setHeatEnergyApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgHeatEnergyApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setHeatEnergyApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgHeatEnergyCompliant in setHeatEnergyComplied, read back forward under mask 0x320.
     */
    private InverseBindingListener rgHeatEnergyCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getHeatEnergyComplied()
            //         is LaunchInfoViewModel.getLi().setHeatEnergyComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgHeatEnergyCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setHeatEnergyComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * rgLocalRegulationApplicable stores into setHeatReleaseRegulationApplicable. It is gated by
     * getRegulationsHeatingSystemApplicable()==1, and its own ==1 result gates
     * rgLocalRegulationCompliant.
     */
    private InverseBindingListener rgLocalRegulationApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getHeatReleaseRegulationApplicable()
            //         is LaunchInfoViewModel.getLi().setHeatReleaseRegulationApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgLocalRegulationApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setHeatReleaseRegulationApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgLocalRegulationCompliant in setHeatReleaseRegulationComplied; the forward gate is
     * getHeatReleaseRegulationApplicable()==1.
     */
    private InverseBindingListener rgLocalRegulationCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getHeatReleaseRegulationComplied()
            //         is LaunchInfoViewModel.getLi().setHeatReleaseRegulationComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgLocalRegulationCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setHeatReleaseRegulationComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * rgLogPEBApplicable stores into setDocumentsLogbookApplicable. It shares the gate
     * getDocumentsHeatingSystemApplicable()==1 with rgFeatureListApplicable, and its own ==1
     * result gates rgLogPEBCompliant.
     */
    private InverseBindingListener rgLogPEBApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getDocumentsLogbookApplicable()
            //         is LaunchInfoViewModel.getLi().setDocumentsLogbookApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgLogPEBApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setDocumentsLogbookApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgLogPEBCompliant in setDocumentsLogbookComplied, the field its forward selection
     * reads.
     */
    private InverseBindingListener rgLogPEBCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getDocumentsLogbookComplied()
            //         is LaunchInfoViewModel.getLi().setDocumentsLogbookComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgLogPEBCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setDocumentsLogbookComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes to the pipesWWApplicable LiveData. Slot 6 turns the change into 0x40, so the next
     * pass recomputes PipesWWEnabled, enables or disables mboundView31, mboundView33 and both
     * pipes til views, re-reads LaunchInfo through 0x363, and reselects this group under 0x360.
     */
    private InverseBindingListener rgPipesAccessoriesApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getPipesWWApplicable().getValue()
            //         is LaunchInfoViewModel.getPipesWWApplicable().setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgPipesAccessoriesApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.PipesWWApplicable != null
            boolean LaunchInfoViewModelPipesWWApplicableJavaLangObjectNull = false;
            // LaunchInfoViewModel.PipesWWApplicable
            androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelPipesWWApplicable = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelPipesWWApplicable = LaunchInfoViewModel.getPipesWWApplicable();

                LaunchInfoViewModelPipesWWApplicableJavaLangObjectNull = (LaunchInfoViewModelPipesWWApplicable) != (null);
                if (LaunchInfoViewModelPipesWWApplicableJavaLangObjectNull) {


                    LaunchInfoViewModelPipesWWApplicable.setValue(((java.lang.Integer) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores rgPipesAccessoriesCompliant in setPipesWWComplied. Its forward gate is
     * getPipesWWApplicable()==1 on LaunchInfo, read under 0x320, not the pipesWWApplicable
     * LiveData written by the group above.
     */
    private InverseBindingListener rgPipesAccessoriesCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getPipesWWComplied()
            //         is LaunchInfoViewModel.getLi().setPipesWWComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgPipesAccessoriesCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setPipesWWComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * rgPowerModulationApplicable stores into setPowerModulationBurnerApplicable. It is gated by
     * getRegulationsHeatingSystemApplicable()==1, and its own ==1 result gates
     * rgPowerModulationCompliant.
     */
    private InverseBindingListener rgPowerModulationApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getPowerModulationBurnerApplicable()
            //         is LaunchInfoViewModel.getLi().setPowerModulationBurnerApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgPowerModulationApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setPowerModulationBurnerApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgPowerModulationCompliant in setPowerModulationBurnerComplied, which is read back
     * forward under 0x320.
     */
    private InverseBindingListener rgPowerModulationCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getPowerModulationBurnerComplied()
            //         is LaunchInfoViewModel.getLi().setPowerModulationBurnerComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgPowerModulationCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setPowerModulationBurnerComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgPumpManagementApplicable. It is gated by getRegulationsHeatingSystemApplicable()==1
     * and gates rgPumpManagementCompliant through its own ==1 comparison.
     */
    private InverseBindingListener rgPumpManagementApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getPumpManagementApplicable()
            //         is LaunchInfoViewModel.getLi().setPumpManagementApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgPumpManagementApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setPumpManagementApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgPumpManagementCompliant in setPumpManagementComplied, the field its forward
     * selection reads.
     */
    private InverseBindingListener rgPumpManagementCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getPumpManagementComplied()
            //         is LaunchInfoViewModel.getLi().setPumpManagementComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgPumpManagementCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setPumpManagementComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgRecoveryApplicable. Its forward selection passes null as gate, and its value
     * compared with 1 gates rgRecoveryCompliant.
     */
    private InverseBindingListener rgRecoveryApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getRecoveryApplicable()
            //         is LaunchInfoViewModel.getLi().setRecoveryApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgRecoveryApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setRecoveryApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgRecoveryCompliant in setRecoveryComplied; forward, it is gated by
     * getRecoveryApplicable()==1.
     */
    private InverseBindingListener rgRecoveryCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getRecoveryComplied()
            //         is LaunchInfoViewModel.getLi().setRecoveryComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgRecoveryCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setRecoveryComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * rgRequirementsDimensioningCompliant stores into setDimensioningNoteComplied. Its forward
     * selection passes null as gate, so no other field in this class affects it.
     */
    private InverseBindingListener rgRequirementsDimensioningCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getDimensioningNoteComplied()
            //         is LaunchInfoViewModel.getLi().setDimensioningNoteComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgRequirementsDimensioningCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setDimensioningNoteComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgRequirementsEnergyAccountancyApplicable in setEnergyAccountancyApplicable. Its
     * forward gate is null, and its ==1 result gates rgRequirementsEnergyAccountancyCompliant.
     */
    private InverseBindingListener rgRequirementsEnergyAccountancyApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getEnergyAccountancyApplicable()
            //         is LaunchInfoViewModel.getLi().setEnergyAccountancyApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgRequirementsEnergyAccountancyApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setEnergyAccountancyApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgRequirementsEnergyAccountancyCompliant in setEnergyAccountancyComplied, gated
     * forward by getEnergyAccountancyApplicable()==1.
     */
    private InverseBindingListener rgRequirementsEnergyAccountancyCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getEnergyAccountancyComplied()
            //         is LaunchInfoViewModel.getLi().setEnergyAccountancyComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgRequirementsEnergyAccountancyCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setEnergyAccountancyComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes to the ext4Applicable LiveData. Slot 4 sets 0x10, which drives clExt4 visibility
     * under 0x310 and this group's selection under 0x330; LaunchInfo is not re-read for it.
     */
    private InverseBindingListener rgRequirementsRegulationsApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getExt4Applicable().getValue()
            //         is LaunchInfoViewModel.getExt4Applicable().setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgRequirementsRegulationsApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.Ext4Applicable != null
            boolean LaunchInfoViewModelExt4ApplicableJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.Ext4Applicable
            androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelExt4Applicable = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelExt4Applicable = LaunchInfoViewModel.getExt4Applicable();

                LaunchInfoViewModelExt4ApplicableJavaLangObjectNull = (LaunchInfoViewModelExt4Applicable) != (null);
                if (LaunchInfoViewModelExt4ApplicableJavaLangObjectNull) {


                    LaunchInfoViewModelExt4Applicable.setValue(((java.lang.Integer) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores rgRequirementsRegulationsCompliant in setRegulationsHeatingSystemComplied. Its
     * forward gate, getRegulationsHeatingSystemApplicable()==1, is the same value that gates five
     * other groups in the 0x320 block.
     */
    private InverseBindingListener rgRequirementsRegulationsCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getRegulationsHeatingSystemComplied()
            //         is LaunchInfoViewModel.getLi().setRegulationsHeatingSystemComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgRequirementsRegulationsCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setRegulationsHeatingSystemComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes to the ext3Applicable LiveData. Slot 3 sets 0x8, which drives clExt3 visibility under
     * 0x308 and this group's selection under 0x328.
     */
    private InverseBindingListener rgRequirementsThermalInsulationApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getExt3Applicable().getValue()
            //         is LaunchInfoViewModel.getExt3Applicable().setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgRequirementsThermalInsulationApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.Ext3Applicable
            androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelExt3Applicable = null;
            // LaunchInfoViewModel.Ext3Applicable != null
            boolean LaunchInfoViewModelExt3ApplicableJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelExt3Applicable = LaunchInfoViewModel.getExt3Applicable();

                LaunchInfoViewModelExt3ApplicableJavaLangObjectNull = (LaunchInfoViewModelExt3Applicable) != (null);
                if (LaunchInfoViewModelExt3ApplicableJavaLangObjectNull) {


                    LaunchInfoViewModelExt3Applicable.setValue(((java.lang.Integer) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores rgRequirementsThermalInsulationCompliant in setThermalInsulationComplied. Its forward
     * gate, getThermalInsulationApplicable()==1, also gates rgChannelsAirApplicable,
     * rgPipesAccessoriesApplicable and rgSWWConnectedApplicable.
     */
    private InverseBindingListener rgRequirementsThermalInsulationCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getThermalInsulationComplied()
            //         is LaunchInfoViewModel.getLi().setThermalInsulationComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgRequirementsThermalInsulationCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setThermalInsulationComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes to the swwApplicable LiveData. Slot 0 sets 0x1, after which SwwApplicableFlag is
     * recomputed (true only for 2), the SWW inputs and til views are enabled or disabled, and this
     * group is reselected under 0x321.
     */
    private InverseBindingListener rgSWWConnectedApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getSwwApplicable().getValue()
            //         is LaunchInfoViewModel.getSwwApplicable().setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgSWWConnectedApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.swwApplicable != null
            boolean LaunchInfoViewModelSwwApplicableJavaLangObjectNull = false;
            // LaunchInfoViewModel.swwApplicable
            androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelSwwApplicable = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelSwwApplicable = LaunchInfoViewModel.getSwwApplicable();

                LaunchInfoViewModelSwwApplicableJavaLangObjectNull = (LaunchInfoViewModelSwwApplicable) != (null);
                if (LaunchInfoViewModelSwwApplicableJavaLangObjectNull) {


                    LaunchInfoViewModelSwwApplicable.setValue(((java.lang.Integer) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores rgSWWConnectedCompliant in setSwwComplied. Its forward gate is getSwwApplicable()==1
     * on LaunchInfo, a value separate from the swwApplicable LiveData above.
     */
    private InverseBindingListener rgSWWConnectedCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getSwwComplied()
            //         is LaunchInfoViewModel.getLi().setSwwComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgSWWConnectedCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setSwwComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * rgTemperatureControlApplicable stores into setTemperatureRegulationApplicable. It is gated
     * by getRegulationsHeatingSystemApplicable()==1, and its own ==1 result gates
     * rgTemperatureControlCompliant.
     */
    private InverseBindingListener rgTemperatureControlApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getTemperatureRegulationApplicable()
            //         is LaunchInfoViewModel.getLi().setTemperatureRegulationApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgTemperatureControlApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setTemperatureRegulationApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgTemperatureControlCompliant in setTemperatureRegulationComplied, which is read back
     * under 0x320.
     */
    private InverseBindingListener rgTemperatureControlCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getTemperatureRegulationComplied()
            //         is LaunchInfoViewModel.getLi().setTemperatureRegulationComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgTemperatureControlCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setTemperatureRegulationComplied(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgThermalEnergyCentralApplicable. It is gated by getEnergyMeasurementApplicable()==1
     * and gates rgThermalEnergyCentralCompliant through its own ==1 comparison.
     */
    private InverseBindingListener rgThermalEnergyCentralApplicablevalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getThermalEnergyCentralApplicable()
            //         is LaunchInfoViewModel.getLi().setThermalEnergyCentralApplicable((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgThermalEnergyCentralApplicable);
            // localize variables for thread safety
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setThermalEnergyCentralApplicable(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores rgThermalEnergyCentralCompliant in setThermalEnergyCentralComplied, gated forward by
     * getThermalEnergyCentralApplicable()==1.
     */
    private InverseBindingListener rgThermalEnergyCentralCompliantvalueSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LaunchInfoViewModel.getLi().getThermalEnergyCentralComplied()
            //         is LaunchInfoViewModel.getLi().setThermalEnergyCentralComplied((int) callbackArg_0)
            int callbackArg_0 = BindingAdapters.getValueSelected(rgThermalEnergyCentralCompliant);
            // localize variables for thread safety
            // LaunchInfoViewModel.li != null
            boolean LaunchInfoViewModelLiJavaLangObjectNull = false;
            // LaunchInfoViewModel
            be.jaltetec.antelope.certificate.li.LaunchInfoViewModel LaunchInfoViewModel = mViewModel;
            // LaunchInfoViewModel.li
            be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
            // LaunchInfoViewModel != null
            boolean LaunchInfoViewModelJavaLangObjectNull = false;



            LaunchInfoViewModelJavaLangObjectNull = (LaunchInfoViewModel) != (null);
            if (LaunchInfoViewModelJavaLangObjectNull) {


                LaunchInfoViewModelLi = LaunchInfoViewModel.getLi();

                LaunchInfoViewModelLiJavaLangObjectNull = (LaunchInfoViewModelLi) != (null);
                if (LaunchInfoViewModelLiJavaLangObjectNull) {


                    LaunchInfoViewModelLi.setThermalEnergyCentralComplied(callbackArg_0);
                }
            }
        }
    };

    /**
     * Public entry point. mapBindings walks root and fills a 105-slot array, using sViewsWithIds
     * for slots 70 to 104, and the private constructor then unpacks that array.
     */
    public ActivityLaunchInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 105, sIncludes, sViewsWithIds));
    }
    /**
     * Every index read here and in the super arguments must match the slot numbers assigned when
     * the layout was mapped; a mismatch surfaces as a failed cast during construction.
     */
    private ActivityLaunchInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 sets how many observable slots the base class keeps. onFieldChange and
        // updateLiveDataRegistration use exactly slots 0 to 7, one for each LiveData read in
        // executeBindings.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[104]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.RadioGroup) bindings[64]
            , (android.widget.RadioGroup) bindings[65]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioGroup) bindings[40]
            , (android.widget.RadioGroup) bindings[41]
            , (android.widget.RadioGroup) bindings[62]
            , (android.widget.RadioGroup) bindings[63]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioGroup) bindings[23]
            , (android.widget.RadioGroup) bindings[24]
            , (android.widget.RadioGroup) bindings[53]
            , (android.widget.RadioGroup) bindings[54]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioGroup) bindings[74]
            , (android.widget.RadioGroup) bindings[75]
            , (android.widget.RadioGroup) bindings[51]
            , (android.widget.RadioGroup) bindings[52]
            , (android.widget.RadioGroup) bindings[21]
            , (android.widget.RadioGroup) bindings[22]
            , (android.widget.RadioGroup) bindings[28]
            , (android.widget.RadioGroup) bindings[29]
            , (android.widget.RadioGroup) bindings[49]
            , (android.widget.RadioGroup) bindings[50]
            , (android.widget.RadioGroup) bindings[55]
            , (android.widget.RadioGroup) bindings[56]
            , (android.widget.RadioGroup) bindings[66]
            , (android.widget.RadioGroup) bindings[67]
            , (android.widget.RadioGroup) bindings[61]
            , (android.widget.RadioGroup) bindings[59]
            , (android.widget.RadioGroup) bindings[60]
            , (android.widget.RadioGroup) bindings[46]
            , (android.widget.RadioGroup) bindings[47]
            , (android.widget.RadioGroup) bindings[25]
            , (android.widget.RadioGroup) bindings[26]
            , (android.widget.RadioGroup) bindings[34]
            , (android.widget.RadioGroup) bindings[35]
            , (android.widget.RadioGroup) bindings[57]
            , (android.widget.RadioGroup) bindings[58]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioGroup) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[103]
            , (com.google.android.material.textfield.TextInputLayout) bindings[42]
            , (com.google.android.material.textfield.TextInputLayout) bindings[44]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[102]
            , (com.google.android.material.textfield.TextInputLayout) bindings[36]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (androidx.appcompat.widget.Toolbar) bindings[71]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            );
        // setTag(null) clears the tag that each bound view carried so that mapBindings could
        // locate it. After construction the tags are free for other use.
        this.clExt1.setTag(null);
        this.clExt2.setTag(null);
        this.clExt3.setTag(null);
        this.clExt4.setTag(null);
        // The root is slot 0; it is kept in this class rather than passed to the base class.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView31 = (com.google.android.material.textfield.TextInputEditText) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (com.google.android.material.textfield.TextInputEditText) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView37 = (com.google.android.material.textfield.TextInputEditText) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (com.google.android.material.textfield.TextInputEditText) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView43 = (com.google.android.material.textfield.TextInputEditText) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView45 = (com.google.android.material.textfield.TextInputEditText) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView68 = (com.google.android.material.textfield.TextInputEditText) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView69 = (com.google.android.material.textfield.TextInputEditText) bindings[69];
        this.mboundView69.setTag(null);
        // The rg views with listeners were located through their tags as well, so each one is
        // cleared the same way.
        this.rgAirOutputApplicable.setTag(null);
        this.rgAirOutputCompliant.setTag(null);
        this.rgAutoRecordingPresenceApplicable.setTag(null);
        this.rgAutoRecordingPresenceCompliant.setTag(null);
        this.rgBuildingHeatApplicable.setTag(null);
        this.rgBuildingHeatCompliant.setTag(null);
        this.rgChannelsAirApplicable.setTag(null);
        this.rgChannelsAirCompliant.setTag(null);
        this.rgDistributionAirApplicable.setTag(null);
        this.rgDistributionAirCompliant.setTag(null);
        this.rgDocumentsHeatingSystemApplicable.setTag(null);
        this.rgDocumentsHeatingSystemCompliant.setTag(null);
        this.rgElectricalUsageApplicable.setTag(null);
        this.rgElectricalUsageCompliant.setTag(null);
        this.rgEnergyAccountancyApplicable.setTag(null);
        this.rgEnergyAccountancyCompliant.setTag(null);
        this.rgEnergyMeasurementApplicable.setTag(null);
        this.rgEnergyMeasurementComplied.setTag(null);
        this.rgFeatureListApplicable.setTag(null);
        this.rgFeatureListCompliant.setTag(null);
        this.rgFrostFreeApplicable.setTag(null);
        this.rgFrostFreeCompliant.setTag(null);
        this.rgFuelApplicable.setTag(null);
        this.rgFuelCompliant.setTag(null);
        this.rgHeatEnergyApplicable.setTag(null);
        this.rgHeatEnergyCompliant.setTag(null);
        this.rgLocalRegulationApplicable.setTag(null);
        this.rgLocalRegulationCompliant.setTag(null);
        this.rgLogPEBApplicable.setTag(null);
        this.rgLogPEBCompliant.setTag(null);
        this.rgPipesAccessoriesApplicable.setTag(null);
        this.rgPipesAccessoriesCompliant.setTag(null);
        this.rgPowerModulationApplicable.setTag(null);
        this.rgPowerModulationCompliant.setTag(null);
        this.rgPumpManagementApplicable.setTag(null);
        this.rgPumpManagementCompliant.setTag(null);
        this.rgRecoveryApplicable.setTag(null);
        this.rgRecoveryCompliant.setTag(null);
        this.rgRequirementsDimensioningCompliant.setTag(null);
        this.rgRequirementsEnergyAccountancyApplicable.setTag(null);
        this.rgRequirementsEnergyAccountancyCompliant.setTag(null);
        this.rgRequirementsRegulationsApplicable.setTag(null);
        this.rgRequirementsRegulationsCompliant.setTag(null);
        this.rgRequirementsThermalInsulationApplicable.setTag(null);
        this.rgRequirementsThermalInsulationCompliant.setTag(null);
        this.rgSWWConnectedApplicable.setTag(null);
        this.rgSWWConnectedCompliant.setTag(null);
        this.rgTemperatureControlApplicable.setTag(null);
        this.rgTemperatureControlCompliant.setTag(null);
        this.rgThermalEnergyCentralApplicable.setTag(null);
        this.rgThermalEnergyCentralCompliant.setTag(null);
        // Only the six til views whose enabled state is bound are cleared here. tilRecommendations
        // and tilAdditionalInfo, at slots 102 and 103, are located by id through sViewsWithIds.
        this.tilChannelsAirLength.setTag(null);
        this.tilChannelsAirNumber.setTag(null);
        this.tilPipesAccessoriesLength.setTag(null);
        this.tilPipesAccessoriesNumber.setTag(null);
        this.tilSWWConnectedLength.setTag(null);
        this.tilSWWConnectedNumber.setTag(null);
        // Registers this binding on the root view, so later lookups from that view return this
        // instance.
        setRootTag(root);
        // Ends construction with the flags at 0x200. The first executeBindings then attaches every
        // listener and runs every read and write block, even before any view model is set.
        invalidateAll();
    }

    /**
     * Forces a full refresh. 0x200 lies inside every mask in executeBindings, so the next pass
     * reads every source and rewrites every view, and it is the only bit that reaches the listener
     * block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced. Nothing is lost,
                // because 0x200 already triggers every block those bits would.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings through the base class instead of running it now, so several
        // invalidations before the next frame are handled by one pass.
        requestRebind();
    }

    /**
     * Returns true while any bit is waiting, for example right after setViewModel (0x100) until
     * the scheduled executeBindings clears the flags. The read happens under the same lock the
     * writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts, and it is the same id passed to
        // notifyPropertyChanged in setViewModel. An object of another type makes the cast throw
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((be.jaltetec.antelope.certificate.li.LaunchInfoViewModel) variable);
        }
        else {
            // Any other id returns false and changes nothing, so the caller can tell that the
            // variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks 0x100, notifies property 1 and asks for a rebind. 0x100 sits in
     * every read mask, so the next pass re-reads and re-registers all eight LiveData from the new
     * model. Null is accepted and leaves every value at its 0, false or null default.
     */
    @Override
    public void setViewModel(@Nullable be.jaltetec.antelope.certificate.li.LaunchInfoViewModel ViewModel) {
        // Written outside the lock. Because the inverse listeners read mViewModel at event time,
        // edits made after this line already go to the new model, even before the rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 leaves out 0x200, so the pass this triggers keeps the listeners attached by
            // the first pass rather than installing them again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered LiveData changes. localFieldId is the slot number
     * given to updateLiveDataRegistration in executeBindings, and a true return makes the base
     * class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwwApplicable((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelChannelAirApplicable((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelExt2Applicable((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelExt3Applicable((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelExt4Applicable((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                // Slot 5 is the only MutableLiveData<Boolean>, and this cast must match the type
                // registered in slot 5 of executeBindings.
                return onChangeViewModelCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPipesWWApplicable((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelExt1Applicable((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested for it.
        return false;
    }
    /**
     * Slot 0 handler. fieldId 0 sets 0x1, which re-runs the swwApplicable read, the 0x363
     * LaunchInfo read, the SWW enabled block (0x301) and the rgSWWConnectedApplicable selection
     * (0x321). Any other fieldId returns false and sets no flag.
     */
    private boolean onChangeViewModelSwwApplicable(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelSwwApplicable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 1 handler. 0x2 re-runs the channelAirApplicable read (0x322), the LaunchInfo read
     * (0x363), the channels-air enabled block (0x302) and the rgChannelsAirApplicable selection
     * (0x322).
     */
    private boolean onChangeViewModelChannelAirApplicable(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelChannelAirApplicable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 2 handler. 0x4 re-runs the ext2Applicable read and two writes: clExt2 visibility
     * (0x304) and the rgDocumentsHeatingSystemApplicable selection (0x324). It does not re-read
     * LaunchInfo, because 0x4 is outside 0x363.
     */
    private boolean onChangeViewModelExt2Applicable(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelExt2Applicable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 3 handler. 0x8 re-runs the ext3Applicable read (0x328), clExt3 visibility (0x308) and
     * the rgRequirementsThermalInsulationApplicable selection.
     */
    private boolean onChangeViewModelExt3Applicable(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelExt3Applicable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 4 handler. 0x10 re-runs the ext4Applicable read (0x330), clExt4 visibility (0x310) and
     * the rgRequirementsRegulationsApplicable selection.
     */
    private boolean onChangeViewModelExt4Applicable(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelExt4Applicable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 5 handler, with the widest effect of the LiveData bits. 0x20 is part of 0x320, 0x321,
     * 0x322, 0x324, 0x328, 0x330, 0x360, 0x363 and 0x3a0, so a check change re-reads LaunchInfo
     * and every LiveData and rewrites all selections and mandatory texts. Enabled states,
     * visibility and the two free texts stay untouched.
     */
    private boolean onChangeViewModelCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheck, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 6 handler. 0x40 re-runs the pipesWWApplicable read (0x360), the LaunchInfo read
     * (0x363), the pipes enabled block (0x340) and the rgPipesAccessoriesApplicable selection
     * (0x360).
     */
    private boolean onChangeViewModelPipesWWApplicable(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelPipesWWApplicable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 7 handler. 0x80 re-runs the ext1Applicable read (0x3a0), clExt1 visibility (0x380) and
     * the rgEnergyMeasurementApplicable selection (0x3a0).
     */
    private boolean onChangeViewModelExt1Applicable(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelExt1Applicable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views in one pass. It takes and clears mDirtyFlags under the
     * lock, reads only the sources whose mask overlaps the taken bits, then writes each view group
     * whose mask overlaps them. Every write mask lies inside the mask under which its inputs are
     * read, so a view gets a default 0, false or null only when its source is null. Example: after
     * setViewModel the flags are 0x100, every read branch runs, and the 0x200 listener block is
     * skipped.
     */
    @Override
    protected void executeBindings() {
        // A bit set by onFieldChange while this pass runs lands in the freshly zeroed field, so it
        // is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // LaunchInfoViewModel
        be.jaltetec.antelope.certificate.li.LaunchInfoViewModel viewModel = mViewModel;
        // LaunchInfoViewModel.li
        be.jaltetec.antelope.certificate.li.LaunchInfo LaunchInfoViewModelLi = null;
        // LaunchInfoViewModel.swwApplicable
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelSwwApplicable = null;
        // LaunchInfoViewModel.channelAirApplicable
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelChannelAirApplicable = null;
        // LaunchInfoViewModel.ext1Applicable
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelExt1Applicable = null;
        // LaunchInfoViewModel.ext2Applicable
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelExt2Applicable = null;
        // LaunchInfoViewModel.ext3Applicable
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelExt3Applicable = null;
        // LaunchInfoViewModel.ext4Applicable
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelExt4Applicable = null;
        // LaunchInfoViewModel.pipesWWApplicable
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> LaunchInfoViewModelPipesWWApplicable = null;
        // LaunchInfoViewModel.check
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> LaunchInfoViewModelCheck = null;
        // LaunchInfoViewModel.check.getValue()
        java.lang.Boolean LaunchInfoViewModelCheckGetValue = null;
        // unboxed values of the LiveData fields
        int LaunchInfoViewModelSwwApplicableGetValue = 0;
        // Each of these stays 0 unless its LiveData branch runs. 0 is never 2, so an unread or
        // null source always leaves the related enabled flag false.
        int LaunchInfoViewModelChannelAirApplicableGetValue = 0;
        int LaunchInfoViewModelExt1ApplicableGetValue = 0;
        int LaunchInfoViewModelExt2ApplicableGetValue = 0;
        int LaunchInfoViewModelExt3ApplicableGetValue = 0;
        int LaunchInfoViewModelExt4ApplicableGetValue = 0;
        int LaunchInfoViewModelPipesWWApplicableGetValue = 0;
        // LaunchInfoViewModel.swwApplicable == 2
        boolean SwwApplicableFlag = false;
        // LaunchInfoViewModel.channelAirApplicable == 2
        boolean ChannelAirApplicableFlag = false;
        // LaunchInfoViewModel.pipesWWApplicable == 2
        boolean PipesWWEnabled = false;
        // LaunchInfoViewModel.li.additionalInformationC
        java.lang.String LaunchInfoViewModelLiAdditionalInformationC = null;
        // LaunchInfoViewModel.li.recommendationRemarksC
        java.lang.String LaunchInfoViewModelLiRecommendationRemarksC = null;
        // LaunchInfoViewModel.li.pipesWWPipes
        java.lang.String LaunchInfoViewModelLiPipesWWPipes = null;
        // LaunchInfoViewModel.li.pipesWWAccessories
        java.lang.String LaunchInfoViewModelLiPipesWWAccessories = null;
        // LaunchInfoViewModel.li.swwPipes
        java.lang.String LaunchInfoViewModelLiSwwPipes = null;
        // LaunchInfoViewModel.li.swwAccessories
        java.lang.String LaunchInfoViewModelLiSwwAccessories = null;
        // LaunchInfoViewModel.li.channelsAirPipes
        java.lang.String LaunchInfoViewModelLiChannelsAirPipes = null;
        // LaunchInfoViewModel.li.channelsAirAccessories
        java.lang.String LaunchInfoViewModelLiChannelsAirAccessories = null;
        // Each LaunchInfo int starts at 0 and keeps that value when the view model or getLi() is
        // null. In that case setValueSelected receives 0 for every group and false for every ==1
        // gate.
        int LaunchInfoViewModelLiRecoveryComplied = 0;
        int LaunchInfoViewModelLiDocumentsLogbookComplied = 0;
        int LaunchInfoViewModelLiRecoveryApplicable = 0;
        int LaunchInfoViewModelLiHeatReleaseRegulationComplied = 0;
        int LaunchInfoViewModelLiElectricalUsageApplicable = 0;
        int LaunchInfoViewModelLiVariationAirComplied = 0;
        int LaunchInfoViewModelLiHeatReleaseRegulationApplicable = 0;
        int LaunchInfoViewModelLiElectricalUsageComplied = 0;
        int LaunchInfoViewModelLiChannelAirComplied = 0;
        int LaunchInfoViewModelLiThermalInsulationComplied = 0;
        int LaunchInfoViewModelLiEnergyAccountancyComplied = 0;
        int LaunchInfoViewModelLiThermalEnergyAllComplied = 0;
        int LaunchInfoViewModelLiEnergyAccountancyApplicable = 0;
        int LaunchInfoViewModelLiDimensioningNoteComplied = 0;
        int LaunchInfoViewModelLiBuildingHeatApplicable = 0;
        int LaunchInfoViewModelLiPipesWWApplicable = 0;
        int LaunchInfoViewModelLiPumpManagementApplicable = 0;
        int LaunchInfoViewModelLiPipesWWComplied = 0;
        int LaunchInfoViewModelLiChannelAirApplicable = 0;
        int LaunchInfoViewModelLiDocumentsHeatingSystemApplicable = 0;
        int LaunchInfoViewModelLiDistributionWaterAirApplicable = 0;
        int LaunchInfoViewModelLiAutoRecordingPresenceComplied = 0;
        int LaunchInfoViewModelLiEnergyMeasurementComplied = 0;
        int LaunchInfoViewModelLiBuildingHeatComplied = 0;
        int LaunchInfoViewModelLiThermalEnergyCentralApplicable = 0;
        int LaunchInfoViewModelLiDocumentsHeatingSystemComplied = 0;
        int LaunchInfoViewModelLiTemperatureRegulationApplicable = 0;
        int LaunchInfoViewModelLiTemperatureRegulationComplied = 0;
        int LaunchInfoViewModelLiEnergyMeasurementApplicable = 0;
        int LaunchInfoViewModelLiDistributionWaterAirComplied = 0;
        int LaunchInfoViewModelLiUsedFuelApplicable = 0;
        int LaunchInfoViewModelLiDocumentsLogbookApplicable = 0;
        int LaunchInfoViewModelLiPowerModulationBurnerComplied = 0;
        int LaunchInfoViewModelLiRegulationsHeatingSystemComplied = 0;
        int LaunchInfoViewModelLiThermalEnergyCentralComplied = 0;
        int LaunchInfoViewModelLiRegulationsHeatingSystemApplicable = 0;
        int LaunchInfoViewModelLiVariationAirApplicable = 0;
        int LaunchInfoViewModelLiReducedRegimesApplicable = 0;
        int LaunchInfoViewModelLiDocumentsListComplied = 0;
        int LaunchInfoViewModelLiSwwApplicable = 0;
        int LaunchInfoViewModelLiSwwComplied = 0;
        int LaunchInfoViewModelLiHeatEnergyApplicable = 0;
        int LaunchInfoViewModelLiHeatEnergyComplied = 0;
        int LaunchInfoViewModelLiAutoRecordingPresenceApplicable = 0;
        int LaunchInfoViewModelLiPowerModulationBurnerApplicable = 0;
        int LaunchInfoViewModelLiUsedFuelComplied = 0;
        int LaunchInfoViewModelLiThermalEnergyAllApplicable = 0;
        int LaunchInfoViewModelLiDocumentsListApplicable = 0;
        int LaunchInfoViewModelLiReducedRegimesComplied = 0;
        int LaunchInfoViewModelLiPumpManagementComplied = 0;
        int LaunchInfoViewModelLiThermalInsulationApplicable = 0;
        // Each of these is true only when the matching LaunchInfo Applicable int equals 1, and
        // each becomes the last argument of setValueSelected for dependent groups. For example,
        // getBuildingHeatApplicable() returning 1 makes that argument true for
        // rgBuildingHeatCompliant, while 0 or 2 makes it false.
        boolean LaunchInfoViewModelLiRecoveryApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiElectricalUsageApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiHeatReleaseRegulationApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiEnergyAccountancyApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiBuildingHeatApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiPipesWWApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiPumpManagementApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiChannelAirApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiDocumentsHeatingSystemApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiDistributionWaterAirApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiThermalEnergyCentralApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiTemperatureRegulationApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiEnergyMeasurementApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiUsedFuelApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiDocumentsLogbookApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiRegulationsHeatingSystemApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiVariationAirApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiReducedRegimesApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiSwwApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiHeatEnergyApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiAutoRecordingPresenceApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiPowerModulationBurnerApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiThermalEnergyAllApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiDocumentsListApplicableJavaLangObjectEqual1 = false;
        boolean LaunchInfoViewModelLiThermalInsulationApplicableJavaLangObjectEqual1 = false;

        // 0x3ff covers all ten bits from 0x1 to 0x200, so this test skips the read phase only when
        // nothing is dirty. With flags 0, every write block below is skipped as well.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x321 = 0x200 | 0x100 | 0x20 | 0x1. The swwApplicable LiveData is re-read on a full
            // invalidate, a new view model, a check change or its own change; check is included
            // because the selection written under the same mask also takes the check value.
            if ((dirtyFlags & 0x321L) != 0) {
                if (viewModel != null) {
                    // read LaunchInfoViewModel.swwApplicable
                    LaunchInfoViewModelSwwApplicable = viewModel.getSwwApplicable();
                }
                // Slot 0 must match case 0 in onFieldChange. Passing a different or null LiveData
                // moves or drops the observer, so after setViewModel the old model's LiveData no
                // longer marks flags here.
                updateLiveDataRegistration(0, LaunchInfoViewModelSwwApplicable);
                // safeUnbox turns a null Integer into 0, so a missing view model and a LiveData
                // without a value both give 0 here.
                LaunchInfoViewModelSwwApplicableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(LaunchInfoViewModelSwwApplicable != null ? LaunchInfoViewModelSwwApplicable.getValue() : null);
                // 0x301 leaves out check (0x20). The enabled state of the SWW inputs depends only
                // on this value, so a check change reselects the group without recomputing
                // SwwApplicableFlag.
                if ((dirtyFlags & 0x301L) != 0) {
                    SwwApplicableFlag = (LaunchInfoViewModelSwwApplicableGetValue) == (2);
                }
            }
            // Same pattern in slot 1 with bit 0x2. Flags of 0x2 alone run this branch, the 0x363
            // LaunchInfo branch, the 0x302 enabled block, the 0x322 selection and the
            // unconditional check read, and nothing else.
            if ((dirtyFlags & 0x322L) != 0) {
                if (viewModel != null) {
                    // read LaunchInfoViewModel.channelAirApplicable
                    LaunchInfoViewModelChannelAirApplicable = viewModel.getChannelAirApplicable();
                }
                updateLiveDataRegistration(1, LaunchInfoViewModelChannelAirApplicable);
                LaunchInfoViewModelChannelAirApplicableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(LaunchInfoViewModelChannelAirApplicable != null ? LaunchInfoViewModelChannelAirApplicable.getValue() : null);
                // True only for 2. For example, 1 passes false to BindingAdapters.enabled for
                // mboundView43 and mboundView45 and to setEnabled on both channels-air til views.
                if ((dirtyFlags & 0x302L) != 0) {
                    ChannelAirApplicableFlag = (LaunchInfoViewModelChannelAirApplicableGetValue) == (2);
                }
            }
            // 0x363 joins the 0x320 needs with swwApplicable (0x1), channelAirApplicable (0x2) and
            // pipesWWApplicable (0x40). Those three selections take thermalInsulationApplicable==1
            // as their gate, so getLi() must be read whenever any of them changes.
            if ((dirtyFlags & 0x363L) != 0) {
                if (viewModel != null) {
                    // read LaunchInfoViewModel.li
                    LaunchInfoViewModelLi = viewModel.getLi();
                }
                // The inner 0x320 test covers a full invalidate, a new view model or a check
                // change. Only then are all the LaunchInfo fields re-read, because this class has
                // no observer on that object and these are the only moments it refreshes them.
                if ((dirtyFlags & 0x320L) != 0) {
                    // With a null getLi() result the locals keep their 0 and null defaults, yet
                    // the ==1 comparisons below still run on them and yield false.
                    if (LaunchInfoViewModelLi != null) {
                        LaunchInfoViewModelLiRecoveryComplied = LaunchInfoViewModelLi.getRecoveryComplied();
                        LaunchInfoViewModelLiDocumentsLogbookComplied = LaunchInfoViewModelLi.getDocumentsLogbookComplied();
                        LaunchInfoViewModelLiRecoveryApplicable = LaunchInfoViewModelLi.getRecoveryApplicable();
                        LaunchInfoViewModelLiChannelsAirAccessories = LaunchInfoViewModelLi.getChannelsAirAccessories();
                        LaunchInfoViewModelLiHeatReleaseRegulationComplied = LaunchInfoViewModelLi.getHeatReleaseRegulationComplied();
                        LaunchInfoViewModelLiElectricalUsageApplicable = LaunchInfoViewModelLi.getElectricalUsageApplicable();
                        LaunchInfoViewModelLiVariationAirComplied = LaunchInfoViewModelLi.getVariationAirComplied();
                        LaunchInfoViewModelLiHeatReleaseRegulationApplicable = LaunchInfoViewModelLi.getHeatReleaseRegulationApplicable();
                        LaunchInfoViewModelLiElectricalUsageComplied = LaunchInfoViewModelLi.getElectricalUsageComplied();
                        LaunchInfoViewModelLiChannelAirComplied = LaunchInfoViewModelLi.getChannelAirComplied();
                        LaunchInfoViewModelLiThermalInsulationComplied = LaunchInfoViewModelLi.getThermalInsulationComplied();
                        LaunchInfoViewModelLiEnergyAccountancyComplied = LaunchInfoViewModelLi.getEnergyAccountancyComplied();
                        LaunchInfoViewModelLiThermalEnergyAllComplied = LaunchInfoViewModelLi.getThermalEnergyAllComplied();
                        LaunchInfoViewModelLiEnergyAccountancyApplicable = LaunchInfoViewModelLi.getEnergyAccountancyApplicable();
                        LaunchInfoViewModelLiDimensioningNoteComplied = LaunchInfoViewModelLi.getDimensioningNoteComplied();
                        LaunchInfoViewModelLiBuildingHeatApplicable = LaunchInfoViewModelLi.getBuildingHeatApplicable();
                        LaunchInfoViewModelLiPipesWWPipes = LaunchInfoViewModelLi.getPipesWWPipes();
                        LaunchInfoViewModelLiPipesWWApplicable = LaunchInfoViewModelLi.getPipesWWApplicable();
                        LaunchInfoViewModelLiPumpManagementApplicable = LaunchInfoViewModelLi.getPumpManagementApplicable();
                        LaunchInfoViewModelLiPipesWWComplied = LaunchInfoViewModelLi.getPipesWWComplied();
                        LaunchInfoViewModelLiChannelAirApplicable = LaunchInfoViewModelLi.getChannelAirApplicable();
                        LaunchInfoViewModelLiDocumentsHeatingSystemApplicable = LaunchInfoViewModelLi.getDocumentsHeatingSystemApplicable();
                        LaunchInfoViewModelLiDistributionWaterAirApplicable = LaunchInfoViewModelLi.getDistributionWaterAirApplicable();
                        LaunchInfoViewModelLiAutoRecordingPresenceComplied = LaunchInfoViewModelLi.getAutoRecordingPresenceComplied();
                        LaunchInfoViewModelLiEnergyMeasurementComplied = LaunchInfoViewModelLi.getEnergyMeasurementComplied();
                        LaunchInfoViewModelLiBuildingHeatComplied = LaunchInfoViewModelLi.getBuildingHeatComplied();
                        LaunchInfoViewModelLiThermalEnergyCentralApplicable = LaunchInfoViewModelLi.getThermalEnergyCentralApplicable();
                        LaunchInfoViewModelLiDocumentsHeatingSystemComplied = LaunchInfoViewModelLi.getDocumentsHeatingSystemComplied();
                        LaunchInfoViewModelLiTemperatureRegulationApplicable = LaunchInfoViewModelLi.getTemperatureRegulationApplicable();
                        LaunchInfoViewModelLiTemperatureRegulationComplied = LaunchInfoViewModelLi.getTemperatureRegulationComplied();
                        LaunchInfoViewModelLiEnergyMeasurementApplicable = LaunchInfoViewModelLi.getEnergyMeasurementApplicable();
                        LaunchInfoViewModelLiDistributionWaterAirComplied = LaunchInfoViewModelLi.getDistributionWaterAirComplied();
                        LaunchInfoViewModelLiUsedFuelApplicable = LaunchInfoViewModelLi.getUsedFuelApplicable();
                        LaunchInfoViewModelLiDocumentsLogbookApplicable = LaunchInfoViewModelLi.getDocumentsLogbookApplicable();
                        LaunchInfoViewModelLiPowerModulationBurnerComplied = LaunchInfoViewModelLi.getPowerModulationBurnerComplied();
                        LaunchInfoViewModelLiRegulationsHeatingSystemComplied = LaunchInfoViewModelLi.getRegulationsHeatingSystemComplied();
                        LaunchInfoViewModelLiThermalEnergyCentralComplied = LaunchInfoViewModelLi.getThermalEnergyCentralComplied();
                        LaunchInfoViewModelLiRegulationsHeatingSystemApplicable = LaunchInfoViewModelLi.getRegulationsHeatingSystemApplicable();
                        LaunchInfoViewModelLiVariationAirApplicable = LaunchInfoViewModelLi.getVariationAirApplicable();
                        LaunchInfoViewModelLiReducedRegimesApplicable = LaunchInfoViewModelLi.getReducedRegimesApplicable();
                        LaunchInfoViewModelLiDocumentsListComplied = LaunchInfoViewModelLi.getDocumentsListComplied();
                        LaunchInfoViewModelLiSwwApplicable = LaunchInfoViewModelLi.getSwwApplicable();
                        LaunchInfoViewModelLiSwwPipes = LaunchInfoViewModelLi.getSwwPipes();
                        LaunchInfoViewModelLiChannelsAirPipes = LaunchInfoViewModelLi.getChannelsAirPipes();
                        LaunchInfoViewModelLiSwwComplied = LaunchInfoViewModelLi.getSwwComplied();
                        LaunchInfoViewModelLiHeatEnergyApplicable = LaunchInfoViewModelLi.getHeatEnergyApplicable();
                        LaunchInfoViewModelLiHeatEnergyComplied = LaunchInfoViewModelLi.getHeatEnergyComplied();
                        LaunchInfoViewModelLiAutoRecordingPresenceApplicable = LaunchInfoViewModelLi.getAutoRecordingPresenceApplicable();
                        LaunchInfoViewModelLiPowerModulationBurnerApplicable = LaunchInfoViewModelLi.getPowerModulationBurnerApplicable();
                        LaunchInfoViewModelLiUsedFuelComplied = LaunchInfoViewModelLi.getUsedFuelComplied();
                        LaunchInfoViewModelLiPipesWWAccessories = LaunchInfoViewModelLi.getPipesWWAccessories();
                        LaunchInfoViewModelLiThermalEnergyAllApplicable = LaunchInfoViewModelLi.getThermalEnergyAllApplicable();
                        LaunchInfoViewModelLiSwwAccessories = LaunchInfoViewModelLi.getSwwAccessories();
                        LaunchInfoViewModelLiDocumentsListApplicable = LaunchInfoViewModelLi.getDocumentsListApplicable();
                        LaunchInfoViewModelLiReducedRegimesComplied = LaunchInfoViewModelLi.getReducedRegimesComplied();
                        LaunchInfoViewModelLiPumpManagementComplied = LaunchInfoViewModelLi.getPumpManagementComplied();
                    }

                    // These comparisons sit outside the null test, so each gate is defined either
                    // way. 1 is the only Applicable value that produces true; 0, 2 and any other
                    // int produce false.
                    LaunchInfoViewModelLiRecoveryApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiRecoveryApplicable) == (1);
                    LaunchInfoViewModelLiElectricalUsageApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiElectricalUsageApplicable) == (1);
                    LaunchInfoViewModelLiHeatReleaseRegulationApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiHeatReleaseRegulationApplicable) == (1);
                    LaunchInfoViewModelLiEnergyAccountancyApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiEnergyAccountancyApplicable) == (1);
                    LaunchInfoViewModelLiBuildingHeatApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiBuildingHeatApplicable) == (1);
                    LaunchInfoViewModelLiPipesWWApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiPipesWWApplicable) == (1);
                    LaunchInfoViewModelLiPumpManagementApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiPumpManagementApplicable) == (1);
                    LaunchInfoViewModelLiChannelAirApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiChannelAirApplicable) == (1);
                    LaunchInfoViewModelLiDocumentsHeatingSystemApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiDocumentsHeatingSystemApplicable) == (1);
                    LaunchInfoViewModelLiDistributionWaterAirApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiDistributionWaterAirApplicable) == (1);
                    LaunchInfoViewModelLiThermalEnergyCentralApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiThermalEnergyCentralApplicable) == (1);
                    LaunchInfoViewModelLiTemperatureRegulationApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiTemperatureRegulationApplicable) == (1);
                    LaunchInfoViewModelLiEnergyMeasurementApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiEnergyMeasurementApplicable) == (1);
                    LaunchInfoViewModelLiUsedFuelApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiUsedFuelApplicable) == (1);
                    LaunchInfoViewModelLiDocumentsLogbookApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiDocumentsLogbookApplicable) == (1);
                    LaunchInfoViewModelLiRegulationsHeatingSystemApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiRegulationsHeatingSystemApplicable) == (1);
                    LaunchInfoViewModelLiVariationAirApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiVariationAirApplicable) == (1);
                    LaunchInfoViewModelLiReducedRegimesApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiReducedRegimesApplicable) == (1);
                    LaunchInfoViewModelLiSwwApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiSwwApplicable) == (1);
                    LaunchInfoViewModelLiHeatEnergyApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiHeatEnergyApplicable) == (1);
                    LaunchInfoViewModelLiAutoRecordingPresenceApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiAutoRecordingPresenceApplicable) == (1);
                    LaunchInfoViewModelLiPowerModulationBurnerApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiPowerModulationBurnerApplicable) == (1);
                    LaunchInfoViewModelLiThermalEnergyAllApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiThermalEnergyAllApplicable) == (1);
                    LaunchInfoViewModelLiDocumentsListApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiDocumentsListApplicable) == (1);
                }
                // 0x300 excludes check. The two free-text fields are read only on a full
                // invalidate or a new view model, and the write under the same mask keeps what the
                // user typed when check changes.
                if ((dirtyFlags & 0x300L) != 0 && LaunchInfoViewModelLi != null) {
                    // read LaunchInfoViewModel.li.additionalInformationC
                    LaunchInfoViewModelLiAdditionalInformationC = LaunchInfoViewModelLi.getAdditionalInformationC();
                    // read LaunchInfoViewModel.li.recommendationRemarksC
                    LaunchInfoViewModelLiRecommendationRemarksC = LaunchInfoViewModelLi.getRecommendationRemarksC();
                }
                // Read on every pass of the 0x363 branch, not only under 0x320, because the 0x321,
                // 0x322 and 0x360 selections need this gate even when a LiveData bit alone
                // triggered the pass.
                if (LaunchInfoViewModelLi != null) {
                    // read LaunchInfoViewModel.li.thermalInsulationApplicable
                    LaunchInfoViewModelLiThermalInsulationApplicable = LaunchInfoViewModelLi.getThermalInsulationApplicable();
                }
                LaunchInfoViewModelLiThermalInsulationApplicableJavaLangObjectEqual1 = (LaunchInfoViewModelLiThermalInsulationApplicable) == (1);
            }
            // 0x324 covers a full invalidate, a new view model, check and ext2Applicable (0x4).
            // The value feeds both clExt2 visibility (0x304) and the
            // rgDocumentsHeatingSystemApplicable selection (0x324).
            if ((dirtyFlags & 0x324L) != 0) {
                if (viewModel != null) {
                    // read LaunchInfoViewModel.ext2Applicable
                    LaunchInfoViewModelExt2Applicable = viewModel.getExt2Applicable();
                }
                // Slot 2 pairs with case 2 in onFieldChange, whose handler sets 0x4.
                updateLiveDataRegistration(2, LaunchInfoViewModelExt2Applicable);
                LaunchInfoViewModelExt2ApplicableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(LaunchInfoViewModelExt2Applicable != null ? LaunchInfoViewModelExt2Applicable.getValue() : null);
            }
            // 0x328 brings in ext3Applicable (0x8). Its value drives clExt3 visibility (0x308) and
            // the rgRequirementsThermalInsulationApplicable selection.
            if ((dirtyFlags & 0x328L) != 0) {
                if (viewModel != null) {
                    // read LaunchInfoViewModel.ext3Applicable
                    LaunchInfoViewModelExt3Applicable = viewModel.getExt3Applicable();
                }
                // Slot 3 pairs with onChangeViewModelExt3Applicable.
                updateLiveDataRegistration(3, LaunchInfoViewModelExt3Applicable);
                LaunchInfoViewModelExt3ApplicableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(LaunchInfoViewModelExt3Applicable != null ? LaunchInfoViewModelExt3Applicable.getValue() : null);
            }
            // 0x330 brings in ext4Applicable (0x10). Its value drives clExt4 visibility (0x310)
            // and the rgRequirementsRegulationsApplicable selection.
            if ((dirtyFlags & 0x330L) != 0) {
                if (viewModel != null) {
                    // read LaunchInfoViewModel.ext4Applicable
                    LaunchInfoViewModelExt4Applicable = viewModel.getExt4Applicable();
                }
                updateLiveDataRegistration(4, LaunchInfoViewModelExt4Applicable);
                LaunchInfoViewModelExt4ApplicableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(LaunchInfoViewModelExt4Applicable != null ? LaunchInfoViewModelExt4Applicable.getValue() : null);
            }
            // check has no mask of its own inside this branch. It is re-read and re-registered on
            // every pass with any dirty bit, so the value is current for every block that passes
            // it on, all of whose masks include 0x20.
            if (viewModel != null) {
                // read LaunchInfoViewModel.check
                LaunchInfoViewModelCheck = viewModel.getCheck();
            }
            // Slot 5 pairs with onChangeViewModelCheck, which sets 0x20 and so re-runs every block
            // that hands the check value to BindingAdapters.
            updateLiveDataRegistration(5, LaunchInfoViewModelCheck);
            // getValue() can be null before the LiveData is first set. The Boolean is passed on as
            // is, so BindingAdapters then receives null, not false.
            if (LaunchInfoViewModelCheck != null) {
                LaunchInfoViewModelCheckGetValue = LaunchInfoViewModelCheck.getValue();
            }
            // 0x360 covers a full invalidate, a new view model, check and pipesWWApplicable
            // (0x40). Slot 6 pairs with onChangeViewModelPipesWWApplicable.
            if ((dirtyFlags & 0x360L) != 0) {
                if (viewModel != null) {
                    // read LaunchInfoViewModel.pipesWWApplicable
                    LaunchInfoViewModelPipesWWApplicable = viewModel.getPipesWWApplicable();
                }
                updateLiveDataRegistration(6, LaunchInfoViewModelPipesWWApplicable);
                LaunchInfoViewModelPipesWWApplicableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(LaunchInfoViewModelPipesWWApplicable != null ? LaunchInfoViewModelPipesWWApplicable.getValue() : null);
                // 0x340 excludes check, like 0x301 and 0x302. PipesWWEnabled is true only for 2;
                // for example, 0 passes false to BindingAdapters.enabled for mboundView31 and
                // mboundView33 and to setEnabled on both pipes til views.
                if ((dirtyFlags & 0x340L) != 0) {
                    PipesWWEnabled = (LaunchInfoViewModelPipesWWApplicableGetValue) == (2);
                }
            }
            // 0x3a0 covers a full invalidate, a new view model, check and ext1Applicable (0x80).
            // Slot 7 pairs with onChangeViewModelExt1Applicable.
            if ((dirtyFlags & 0x3a0L) != 0) {
                if (viewModel != null) {
                    // read LaunchInfoViewModel.ext1Applicable
                    LaunchInfoViewModelExt1Applicable = viewModel.getExt1Applicable();
                }
                updateLiveDataRegistration(7, LaunchInfoViewModelExt1Applicable);
                LaunchInfoViewModelExt1ApplicableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(LaunchInfoViewModelExt1Applicable != null ? LaunchInfoViewModelExt1Applicable.getValue() : null);
            }
        }

        // Visibility blocks. Each cl container reacts only to its own Ext value, a new view model
        // or a full invalidate, never to check, and the int is handed as is to
        // BindingAdapters.setVisibleRadio.
        if ((dirtyFlags & 0x380L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.setVisibleRadio(this.clExt1, LaunchInfoViewModelExt1ApplicableGetValue);
        }
        // 0x304 = 0x200 | 0x100 | 0x4. Only ext2Applicable, a new view model or a full invalidate
        // reach clExt2.
        if ((dirtyFlags & 0x304L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.setVisibleRadio(this.clExt2, LaunchInfoViewModelExt2ApplicableGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.setVisibleRadio(this.clExt3, LaunchInfoViewModelExt3ApplicableGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.setVisibleRadio(this.clExt4, LaunchInfoViewModelExt4ApplicableGetValue);
        }
        // Runs for bit 0x40, a new view model or a full invalidate. The two edit texts go through
        // BindingAdapters.enabled, while their TextInputLayouts use the platform setEnabled
        // directly.
        if ((dirtyFlags & 0x340L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView31, PipesWWEnabled);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView33, PipesWWEnabled);
            this.tilPipesAccessoriesLength.setEnabled(PipesWWEnabled);
            this.tilPipesAccessoriesNumber.setEnabled(PipesWWEnabled);
        }
        // Runs only on a full invalidate (0x200): the first pass after construction or any later
        // invalidateAll. setViewModel sets 0x100 alone, so the listeners stay attached; because
        // they read mViewModel at event time, they write into the new model.
        if ((dirtyFlags & 0x200L) != 0) {
            // Each mandatory-text listener is attached to its own view. A listener attached to
            // another view would copy that view's text into the wrong setter.
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.mboundView31, mboundView31mandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.mboundView33, mboundView33mandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.mboundView37, mboundView37mandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.mboundView39, mboundView39mandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.mboundView43, mboundView43mandatoryTextAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryTextChanged(this.mboundView45, mboundView45mandatoryTextAttrChanged);
            // The three null callbacks leave only the inverse listener, so mboundView68 reports
            // its changes solely to mboundView68androidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView68, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView68androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView69, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView69androidTextAttrChanged);
            // Each rg view gets the listener built for it, and that listener reads the value back
            // from the same view through getValueSelected when it changes.
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgAirOutputApplicable, rgAirOutputApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgAirOutputCompliant, rgAirOutputCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgAutoRecordingPresenceApplicable, rgAutoRecordingPresenceApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgAutoRecordingPresenceCompliant, rgAutoRecordingPresenceCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgBuildingHeatApplicable, rgBuildingHeatApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgBuildingHeatCompliant, rgBuildingHeatCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgChannelsAirApplicable, rgChannelsAirApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgChannelsAirCompliant, rgChannelsAirCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgDistributionAirApplicable, rgDistributionAirApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgDistributionAirCompliant, rgDistributionAirCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgDocumentsHeatingSystemApplicable, rgDocumentsHeatingSystemApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgDocumentsHeatingSystemCompliant, rgDocumentsHeatingSystemCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgElectricalUsageApplicable, rgElectricalUsageApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgElectricalUsageCompliant, rgElectricalUsageCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgEnergyAccountancyApplicable, rgEnergyAccountancyApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgEnergyAccountancyCompliant, rgEnergyAccountancyCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgEnergyMeasurementApplicable, rgEnergyMeasurementApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgEnergyMeasurementComplied, rgEnergyMeasurementCompliedvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgFeatureListApplicable, rgFeatureListApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgFeatureListCompliant, rgFeatureListCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgFrostFreeApplicable, rgFrostFreeApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgFrostFreeCompliant, rgFrostFreeCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgFuelApplicable, rgFuelApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgFuelCompliant, rgFuelCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgHeatEnergyApplicable, rgHeatEnergyApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgHeatEnergyCompliant, rgHeatEnergyCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgLocalRegulationApplicable, rgLocalRegulationApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgLocalRegulationCompliant, rgLocalRegulationCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgLogPEBApplicable, rgLogPEBApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgLogPEBCompliant, rgLogPEBCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgPipesAccessoriesApplicable, rgPipesAccessoriesApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgPipesAccessoriesCompliant, rgPipesAccessoriesCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgPowerModulationApplicable, rgPowerModulationApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgPowerModulationCompliant, rgPowerModulationCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgPumpManagementApplicable, rgPumpManagementApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgPumpManagementCompliant, rgPumpManagementCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgRecoveryApplicable, rgRecoveryApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgRecoveryCompliant, rgRecoveryCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgRequirementsDimensioningCompliant, rgRequirementsDimensioningCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgRequirementsEnergyAccountancyApplicable, rgRequirementsEnergyAccountancyApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgRequirementsEnergyAccountancyCompliant, rgRequirementsEnergyAccountancyCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgRequirementsRegulationsApplicable, rgRequirementsRegulationsApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgRequirementsRegulationsCompliant, rgRequirementsRegulationsCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgRequirementsThermalInsulationApplicable, rgRequirementsThermalInsulationApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgRequirementsThermalInsulationCompliant, rgRequirementsThermalInsulationCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgSWWConnectedApplicable, rgSWWConnectedApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgSWWConnectedCompliant, rgSWWConnectedCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgTemperatureControlApplicable, rgTemperatureControlApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgTemperatureControlCompliant, rgTemperatureControlCompliantvalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgThermalEnergyCentralApplicable, rgThermalEnergyCentralApplicablevalueSelectedAttrChanged);
            be.jaltetec.antelope.binding.BindingAdapters.setValueChanged(this.rgThermalEnergyCentralCompliant, rgThermalEnergyCentralCompliantvalueSelectedAttrChanged);
        }
        // 0x320 includes check but no LiveData bit. The six mandatory texts and the
        // LaunchInfo-backed selections are refreshed on a full invalidate, a new view model or a
        // check change, and every call passes the check Boolean as its third argument.
        if ((dirtyFlags & 0x320L) != 0) {
            // The fourth argument is null for all six texts, so BindingAdapters gets only the
            // field text and the check value for them.
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.mboundView31, LaunchInfoViewModelLiPipesWWPipes, LaunchInfoViewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.mboundView33, LaunchInfoViewModelLiPipesWWAccessories, LaunchInfoViewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.mboundView37, LaunchInfoViewModelLiSwwPipes, LaunchInfoViewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.mboundView39, LaunchInfoViewModelLiSwwAccessories, LaunchInfoViewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.mboundView43, LaunchInfoViewModelLiChannelsAirPipes, LaunchInfoViewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setMandatoryText(this.mboundView45, LaunchInfoViewModelLiChannelsAirAccessories, LaunchInfoViewModelCheckGetValue, null);
            // Groups whose last argument is null get no gate; the others receive the ==1 result of
            // another LaunchInfo Applicable field. For example, rgAirOutputCompliant here is gated
            // by getVariationAirApplicable()==1.
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgAirOutputApplicable, LaunchInfoViewModelLiVariationAirApplicable, LaunchInfoViewModelCheckGetValue, null, null);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgAirOutputCompliant, LaunchInfoViewModelLiVariationAirComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiVariationAirApplicableJavaLangObjectEqual1);
            // Eight groups in this block share the gate getEnergyMeasurementApplicable()==1:
            // rgAutoRecordingPresenceApplicable, rgBuildingHeatApplicable,
            // rgElectricalUsageApplicable, rgEnergyAccountancyApplicable,
            // rgEnergyMeasurementComplied, rgFuelApplicable, rgHeatEnergyApplicable and
            // rgThermalEnergyCentralApplicable.
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgAutoRecordingPresenceApplicable, LaunchInfoViewModelLiAutoRecordingPresenceApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiEnergyMeasurementApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgAutoRecordingPresenceCompliant, LaunchInfoViewModelLiAutoRecordingPresenceComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiAutoRecordingPresenceApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgBuildingHeatApplicable, LaunchInfoViewModelLiBuildingHeatApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiEnergyMeasurementApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgBuildingHeatCompliant, LaunchInfoViewModelLiBuildingHeatComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiBuildingHeatApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgChannelsAirCompliant, LaunchInfoViewModelLiChannelAirComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiChannelAirApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgDistributionAirApplicable, LaunchInfoViewModelLiDistributionWaterAirApplicable, LaunchInfoViewModelCheckGetValue, null, null);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgDistributionAirCompliant, LaunchInfoViewModelLiDistributionWaterAirComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiDistributionWaterAirApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgDocumentsHeatingSystemCompliant, LaunchInfoViewModelLiDocumentsHeatingSystemComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiDocumentsHeatingSystemApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgElectricalUsageApplicable, LaunchInfoViewModelLiElectricalUsageApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiEnergyMeasurementApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgElectricalUsageCompliant, LaunchInfoViewModelLiElectricalUsageComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiElectricalUsageApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgEnergyAccountancyApplicable, LaunchInfoViewModelLiThermalEnergyAllApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiEnergyMeasurementApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgEnergyAccountancyCompliant, LaunchInfoViewModelLiThermalEnergyAllComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiThermalEnergyAllApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgEnergyMeasurementComplied, LaunchInfoViewModelLiEnergyMeasurementComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiEnergyMeasurementApplicableJavaLangObjectEqual1);
            // rgFeatureListApplicable and rgLogPEBApplicable share the gate
            // getDocumentsHeatingSystemApplicable()==1, the same gate
            // rgDocumentsHeatingSystemCompliant receives above.
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgFeatureListApplicable, LaunchInfoViewModelLiDocumentsListApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiDocumentsHeatingSystemApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgFeatureListCompliant, LaunchInfoViewModelLiDocumentsListComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiDocumentsListApplicableJavaLangObjectEqual1);
            // getRegulationsHeatingSystemApplicable()==1 gates six groups: rgFrostFreeApplicable,
            // rgLocalRegulationApplicable, rgPowerModulationApplicable,
            // rgPumpManagementApplicable, rgTemperatureControlApplicable and
            // rgRequirementsRegulationsCompliant.
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgFrostFreeApplicable, LaunchInfoViewModelLiReducedRegimesApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiRegulationsHeatingSystemApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgFrostFreeCompliant, LaunchInfoViewModelLiReducedRegimesComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiReducedRegimesApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgFuelApplicable, LaunchInfoViewModelLiUsedFuelApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiEnergyMeasurementApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgFuelCompliant, LaunchInfoViewModelLiUsedFuelComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiUsedFuelApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgHeatEnergyApplicable, LaunchInfoViewModelLiHeatEnergyApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiEnergyMeasurementApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgHeatEnergyCompliant, LaunchInfoViewModelLiHeatEnergyComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiHeatEnergyApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgLocalRegulationApplicable, LaunchInfoViewModelLiHeatReleaseRegulationApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiRegulationsHeatingSystemApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgLocalRegulationCompliant, LaunchInfoViewModelLiHeatReleaseRegulationComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiHeatReleaseRegulationApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgLogPEBApplicable, LaunchInfoViewModelLiDocumentsLogbookApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiDocumentsHeatingSystemApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgLogPEBCompliant, LaunchInfoViewModelLiDocumentsLogbookComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiDocumentsLogbookApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgPipesAccessoriesCompliant, LaunchInfoViewModelLiPipesWWComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiPipesWWApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgPowerModulationApplicable, LaunchInfoViewModelLiPowerModulationBurnerApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiRegulationsHeatingSystemApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgPowerModulationCompliant, LaunchInfoViewModelLiPowerModulationBurnerComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiPowerModulationBurnerApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgPumpManagementApplicable, LaunchInfoViewModelLiPumpManagementApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiRegulationsHeatingSystemApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgPumpManagementCompliant, LaunchInfoViewModelLiPumpManagementComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiPumpManagementApplicableJavaLangObjectEqual1);
            // Five groups in this block pass null as gate: rgRecoveryApplicable,
            // rgAirOutputApplicable, rgDistributionAirApplicable,
            // rgRequirementsDimensioningCompliant and rgRequirementsEnergyAccountancyApplicable.
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgRecoveryApplicable, LaunchInfoViewModelLiRecoveryApplicable, LaunchInfoViewModelCheckGetValue, null, null);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgRecoveryCompliant, LaunchInfoViewModelLiRecoveryComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiRecoveryApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgRequirementsDimensioningCompliant, LaunchInfoViewModelLiDimensioningNoteComplied, LaunchInfoViewModelCheckGetValue, null, null);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgRequirementsEnergyAccountancyApplicable, LaunchInfoViewModelLiEnergyAccountancyApplicable, LaunchInfoViewModelCheckGetValue, null, null);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgRequirementsEnergyAccountancyCompliant, LaunchInfoViewModelLiEnergyAccountancyComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiEnergyAccountancyApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgRequirementsRegulationsCompliant, LaunchInfoViewModelLiRegulationsHeatingSystemComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiRegulationsHeatingSystemApplicableJavaLangObjectEqual1);
            // This gate comes from thermalInsulationApplicable, read in the 0x363 branch rather
            // than under 0x320. Since 0x320 lies inside 0x363, the value is fresh whenever this
            // line runs.
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgRequirementsThermalInsulationCompliant, LaunchInfoViewModelLiThermalInsulationComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiThermalInsulationApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgSWWConnectedCompliant, LaunchInfoViewModelLiSwwComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiSwwApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgTemperatureControlApplicable, LaunchInfoViewModelLiTemperatureRegulationApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiRegulationsHeatingSystemApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgTemperatureControlCompliant, LaunchInfoViewModelLiTemperatureRegulationComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiTemperatureRegulationApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgThermalEnergyCentralApplicable, LaunchInfoViewModelLiThermalEnergyCentralApplicable, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiEnergyMeasurementApplicableJavaLangObjectEqual1);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgThermalEnergyCentralCompliant, LaunchInfoViewModelLiThermalEnergyCentralComplied, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiThermalEnergyCentralApplicableJavaLangObjectEqual1);
        }
        // 0x301 excludes check. The SWW inputs and both SWW til views change their enabled state
        // only when swwApplicable, the view model or a full invalidate changes.
        if ((dirtyFlags & 0x301L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView37, SwwApplicableFlag);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView39, SwwApplicableFlag);
            this.tilSWWConnectedLength.setEnabled(SwwApplicableFlag);
            this.tilSWWConnectedNumber.setEnabled(SwwApplicableFlag);
        }
        // Same rule for channels air under 0x302. With a null view model, ChannelAirApplicableFlag
        // is false, so all four views receive false.
        if ((dirtyFlags & 0x302L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView43, ChannelAirApplicableFlag);
            be.jaltetec.antelope.binding.BindingAdapters.enabled(this.mboundView45, ChannelAirApplicableFlag);
            this.tilChannelsAirLength.setEnabled(ChannelAirApplicableFlag);
            this.tilChannelsAirNumber.setEnabled(ChannelAirApplicableFlag);
        }
        // Written only under 0x300, so a check change never overwrites free text the user is
        // typing; a null LaunchInfo passes null text to both views.
        if ((dirtyFlags & 0x300L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView68, LaunchInfoViewModelLiRecommendationRemarksC);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView69, LaunchInfoViewModelLiAdditionalInformationC);
        }
        // The selected value comes from the channelAirApplicable LiveData, not from LaunchInfo,
        // and the gate is thermalInsulationApplicable==1. This is why both bit 0x2 and the 0x363
        // read feed this block.
        if ((dirtyFlags & 0x322L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgChannelsAirApplicable, LaunchInfoViewModelChannelAirApplicableGetValue, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiThermalInsulationApplicableJavaLangObjectEqual1);
        }
        // The ext2 group passes null as gate, so only ext2Applicable and check affect it.
        if ((dirtyFlags & 0x324L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgDocumentsHeatingSystemApplicable, LaunchInfoViewModelExt2ApplicableGetValue, LaunchInfoViewModelCheckGetValue, null, null);
        }
        // The value comes from ext1Applicable with no gate. 0x3a0 includes 0x80 and 0x20, so both
        // an ext1 change and a check change reselect this group.
        if ((dirtyFlags & 0x3a0L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgEnergyMeasurementApplicable, LaunchInfoViewModelExt1ApplicableGetValue, LaunchInfoViewModelCheckGetValue, null, null);
        }
        // The value comes from the pipesWWApplicable LiveData, gated by
        // thermalInsulationApplicable==1, which is read under 0x363 and therefore current whenever
        // 0x360 is set.
        if ((dirtyFlags & 0x360L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgPipesAccessoriesApplicable, LaunchInfoViewModelPipesWWApplicableGetValue, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiThermalInsulationApplicableJavaLangObjectEqual1);
        }
        // The value comes from ext4Applicable with no gate, refreshed by 0x10, check, a new view
        // model or a full invalidate.
        if ((dirtyFlags & 0x330L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgRequirementsRegulationsApplicable, LaunchInfoViewModelExt4ApplicableGetValue, LaunchInfoViewModelCheckGetValue, null, null);
        }
        // The value comes from ext3Applicable with no gate, refreshed by 0x8, check, a new view
        // model or a full invalidate.
        if ((dirtyFlags & 0x328L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgRequirementsThermalInsulationApplicable, LaunchInfoViewModelExt3ApplicableGetValue, LaunchInfoViewModelCheckGetValue, null, null);
        }
        // The value comes from the swwApplicable LiveData, gated by
        // thermalInsulationApplicable==1. For example, with swwApplicable 2 and
        // thermalInsulationApplicable 1, this call gets 2 and true, and the 0x301 block above
        // enables the SWW inputs.
        if ((dirtyFlags & 0x321L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.rgSWWConnectedApplicable, LaunchInfoViewModelSwwApplicableGetValue, LaunchInfoViewModelCheckGetValue, null, LaunchInfoViewModelLiThermalInsulationApplicableJavaLangObjectEqual1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.swwApplicable
        flag 1 (0x2L): viewModel.channelAirApplicable
        flag 2 (0x4L): viewModel.ext2Applicable
        flag 3 (0x8L): viewModel.ext3Applicable
        flag 4 (0x10L): viewModel.ext4Applicable
        flag 5 (0x20L): viewModel.check
        flag 6 (0x40L): viewModel.pipesWWApplicable
        flag 7 (0x80L): viewModel.ext1Applicable
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
