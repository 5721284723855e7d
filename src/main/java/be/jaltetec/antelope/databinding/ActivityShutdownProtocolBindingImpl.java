/*
 * Concrete binding that keeps the shutdown protocol screen and its ShutdownProtocolViewModel in
 * step, in both directions. Model changes reach the views through executeBindings, which reads the
 * view model, its ShutdownProtocol and three MutableLiveData<Boolean> values. The pass is driven
 * by a dirty-flag word: onFieldChange sets bits when the LiveData change, setViewModel sets one
 * when the model is replaced, and invalidateAll sets one when everything must be redone. User
 * changes flow back through six InverseBindingListener fields that write each checkbox's value
 * into the current ShutdownProtocol. Those listeners are attached to the checkboxes during the
 * first full pass.
 */
package be.jaltetec.antelope.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.binding.BindingAdapters;

public class ActivityShutdownProtocolBindingImpl extends ActivityShutdownProtocolBinding  {

    /**
     * No included sub-layouts, so mapBindings resolves every view from this layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the five views without binding expressions fixed slots 9 to 13. Slot 0 is the root and
     * slots 1 to 8 hold the views that carry expressions, for 14 slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.focusRetriever, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.ivCopyText, 11);
        sViewsWithIds.put(R.id.tvCertificateNotification, 12);
        sViewsWithIds.put(R.id.button_next, 13);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cbCertificatevalueSelectedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.Integer valueSelectedInt = BindingAdapters.getValueSelectedInt(ActivityShutdownProtocolBindingImpl.this.cbCertificate);
            be.jaltetec.antelope.certificate.shutdown.ShutdownProtocolViewModel viewModel = ActivityShutdownProtocolBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // The ShutdownProtocol is fetched on every change, not cached, so the value lands
                // in whatever protocol the view model holds now.
                be.jaltetec.antelope.certificate.shutdown.ShutdownProtocol sp = viewModel.getSp();
                if (sp != null) {
                    sp.setCertificate(valueSelectedInt);
                }
            }
        }
    };
    /**
     * Same path as the certificate listener, for the informed-in-writing checkbox and its setter.
     * The four listeners below repeat it for their own checkbox and setter.
     */
    private androidx.databinding.InverseBindingListener cbInformedInWritingvalueSelectedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.Integer valueSelectedInt = BindingAdapters.getValueSelectedInt(ActivityShutdownProtocolBindingImpl.this.cbInformedInWriting);
            be.jaltetec.antelope.certificate.shutdown.ShutdownProtocolViewModel viewModel = ActivityShutdownProtocolBindingImpl.this.mViewModel;
            if (viewModel != null) {
                be.jaltetec.antelope.certificate.shutdown.ShutdownProtocol sp = viewModel.getSp();
                if (sp != null) {
                    sp.setInformedInWriting(valueSelectedInt);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener cbShutdownOperationvalueSelectedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.Integer valueSelectedInt = BindingAdapters.getValueSelectedInt(ActivityShutdownProtocolBindingImpl.this.cbShutdownOperation);
            be.jaltetec.antelope.certificate.shutdown.ShutdownProtocolViewModel viewModel = ActivityShutdownProtocolBindingImpl.this.mViewModel;
            if (viewModel != null) {
                be.jaltetec.antelope.certificate.shutdown.ShutdownProtocol sp = viewModel.getSp();
                if (sp != null) {
                    sp.setShutdownOperation(valueSelectedInt);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener cbStopCockvalueSelectedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.Integer valueSelectedInt = BindingAdapters.getValueSelectedInt(ActivityShutdownProtocolBindingImpl.this.cbStopCock);
            be.jaltetec.antelope.certificate.shutdown.ShutdownProtocolViewModel viewModel = ActivityShutdownProtocolBindingImpl.this.mViewModel;
            if (viewModel != null) {
                be.jaltetec.antelope.certificate.shutdown.ShutdownProtocol sp = viewModel.getSp();
                if (sp != null) {
                    sp.setStopCock(valueSelectedInt);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener cbVerbalWarningvalueSelectedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.Integer valueSelectedInt = BindingAdapters.getValueSelectedInt(ActivityShutdownProtocolBindingImpl.this.cbVerbalWarning);
            be.jaltetec.antelope.certificate.shutdown.ShutdownProtocolViewModel viewModel = ActivityShutdownProtocolBindingImpl.this.mViewModel;
            if (viewModel != null) {
                be.jaltetec.antelope.certificate.shutdown.ShutdownProtocol sp = viewModel.getSp();
                if (sp != null) {
                    sp.setVerbalWarning(valueSelectedInt);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener cbWarningLabelvalueSelectedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.Integer valueSelectedInt = BindingAdapters.getValueSelectedInt(ActivityShutdownProtocolBindingImpl.this.cbWarningLabel);
            be.jaltetec.antelope.certificate.shutdown.ShutdownProtocolViewModel viewModel = ActivityShutdownProtocolBindingImpl.this.mViewModel;
            if (viewModel != null) {
                be.jaltetec.antelope.certificate.shutdown.ShutdownProtocol sp = viewModel.getSp();
                if (sp != null) {
                    sp.setWarningLabel(valueSelectedInt);
                }
            }
        }
    };

    public ActivityShutdownProtocolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: root, eight expression views and five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityShutdownProtocolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the LiveData slots 0 to 2 that executeBindings
        // registers and onFieldChange dispatches on. Slots 1 to 6 are the checkboxes in an order
        // unrelated to the parameter order; for example, cbCertificate comes from slot 5 and
        // cbShutdownOperation from slot 1.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[13]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags on the eight expression views and then on the root, after mapping has
        // used them to find the views.
        this.cbCertificate.setTag(null);
        this.cbInformedInWriting.setTag(null);
        this.cbShutdownOperation.setTag(null);
        this.cbStopCock.setTag(null);
        this.cbVerbalWarning.setTag(null);
        this.cbWarningLabel.setTag(null);
        this.ivClient.setTag(null);
        this.ivTechnician.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x10, which lies inside every mask tested in executeBindings. The first pass
        // therefore reads every value and is also the one that attaches the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, discards other pending bits; that is harmless because 0x10
                // alone selects every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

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
        // Id 1 is the view-model variable, matching the id used in notifyPropertyChanged. Any
        // other id is refused with false.
        if (1 == variableId) {
            setViewModel((be.jaltetec.antelope.certificate.shutdown.ShutdownProtocolViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable be.jaltetec.antelope.certificate.shutdown.ShutdownProtocolViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 reaches the masks 0x19, 0x18, 0x1a and 0x1c but not 0x10. A new view model is
            // therefore read in full, while the listeners stay attached from the first pass and
            // pick it up through mViewModel.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of property id 1 before rebind is requested, so both see the new
        // reference.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for check, 1 for
        // signerSignatureInvalid and 2 for techSignatureInvalid. An unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSignerSignatureInvalid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTechSignatureInvalid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheck, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. Setting 0x1 and returning true lets
        // the base class schedule a pass that refreshes the checkboxes only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignerSignatureInvalid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSignerSignatureInvalid, int fieldId) {
        // Bit 0x2 falls only under mask 0x1a, so this change re-runs the client-image vibrate and
        // nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTechSignatureInvalid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTechSignatureInvalid, int fieldId) {
        // Bit 0x4 falls only under mask 0x1c, so this change re-runs the technician-image vibrate
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that lands
        // mid-pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelSpCertificate = null;
        java.lang.Integer viewModelSpInformedInWriting = null;
        java.lang.Integer viewModelSpVerbalWarning = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCheck = null;
        java.lang.Boolean viewModelCheckGetValue = null;
        java.lang.String viewModelSpClientSignature = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTechSignatureInvalid = null;
        java.lang.Integer viewModelSpWarningLabel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSignerSignatureInvalid = null;
        java.lang.Integer viewModelSpStopCock = null;
        be.jaltetec.antelope.certificate.shutdown.ShutdownProtocolViewModel viewModel = mViewModel;
        boolean viewModelSignerSignatureInvalidJavaLangBooleanFalse = false;
        be.jaltetec.antelope.certificate.shutdown.ShutdownProtocol viewModelSp = null;
        boolean viewModelTechSignatureInvalidJavaLangBooleanFalse = false;
        java.lang.String viewModelSpTechnicianSignature = null;
        java.lang.Integer viewModelSpShutdownOperation = null;

        // 0x1f covers all five bits. When none is set the reads are skipped, but the apply blocks
        // below still test their own masks.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is check, view model or full rebind. For example, dirty 0x1 from a check change
            // enters here but skips the 0x18 signature reads nested below.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.check
                        viewModelCheck = viewModel.getCheck();
                        // read viewModel.sp
                        viewModelSp = viewModel.getSp();
                    }
                    // Moves slot 0's observer to the current check LiveData, or drops it when that
                    // is null, so a view-model swap stops tracking the old LiveData.
                    updateLiveDataRegistration(0, viewModelCheck);

                    if (viewModelCheck != null) {
                        viewModelCheckGetValue = viewModelCheck.getValue();
                    }

                    if (viewModelSp != null) {
                        viewModelSpCertificate = viewModelSp.getCertificate();
                        viewModelSpInformedInWriting = viewModelSp.getInformedInWriting();
                        viewModelSpShutdownOperation = viewModelSp.getShutdownOperation();
                        viewModelSpStopCock = viewModelSp.getStopCock();
                        viewModelSpVerbalWarning = viewModelSp.getVerbalWarning();
                        viewModelSpWarningLabel = viewModelSp.getWarningLabel();
                    }


                    // Signatures are read only when the view model is replaced or a full rebind
                    // runs. A check change alone leaves them unread and null, and this is
                    // consistent because the loadImage block below uses the same 0x18 mask.
                    if ((dirtyFlags & 0x18L) != 0) {

                            if (viewModelSp != null) {
                                // read viewModel.sp.clientSignature
                                viewModelSpClientSignature = viewModelSp.getClientSignature();
                                // read viewModel.sp.technicianSignature
                                viewModelSpTechnicianSignature = viewModelSp.getTechnicianSignature();
                            }
                    }
            }
            // 0x1a is signerSignatureInvalid, view model or full rebind. safeUnbox turns a missing
            // LiveData or a null value into false.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.signerSignatureInvalid
                        viewModelSignerSignatureInvalid = viewModel.getSignerSignatureInvalid();
                    }
                    // Slot 1 observes signerSignatureInvalid; passing null when there is no view
                    // model removes the earlier registration.
                    updateLiveDataRegistration(1, viewModelSignerSignatureInvalid);


                    // read ViewDataBinding.safeUnbox(viewModel.signerSignatureInvalid.getValue())
                    viewModelSignerSignatureInvalidJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSignerSignatureInvalid != null ? viewModelSignerSignatureInvalid.getValue() : null);
            }
            // 0x1c is techSignatureInvalid, view model or full rebind, with the same null-to-false
            // unboxing as the signer flag.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.techSignatureInvalid
                        viewModelTechSignatureInvalid = viewModel.getTechSignatureInvalid();
                    }
                    updateLiveDataRegistration(2, viewModelTechSignatureInvalid);


                    // read ViewDataBinding.safeUnbox(viewModel.techSignatureInvalid.getValue())
                    viewModelTechSignatureInvalidJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTechSignatureInvalid != null ? viewModelTechSignatureInvalid.getValue() : null);
            }
        }
        // Only the 0x10 bit attaches the six inverse listeners. That happens on the first pass and
        // after invalidateAll, never on a view-model swap.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setValueChanged(this.cbCertificate, cbCertificatevalueSelectedAttrChanged);
            BindingAdapters.setValueChanged(this.cbInformedInWriting, cbInformedInWritingvalueSelectedAttrChanged);
            BindingAdapters.setValueChanged(this.cbShutdownOperation, cbShutdownOperationvalueSelectedAttrChanged);
            BindingAdapters.setValueChanged(this.cbStopCock, cbStopCockvalueSelectedAttrChanged);
            BindingAdapters.setValueChanged(this.cbVerbalWarning, cbVerbalWarningvalueSelectedAttrChanged);
            BindingAdapters.setValueChanged(this.cbWarningLabel, cbWarningLabelvalueSelectedAttrChanged);
        }
        // Each checkbox receives its own protocol value plus the same check value. When the view
        // model or ShutdownProtocol is null, they all receive null values.
        if ((dirtyFlags & 0x19L) != 0) {
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.cbCertificate, viewModelSpCertificate, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.cbInformedInWriting, viewModelSpInformedInWriting, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.cbShutdownOperation, viewModelSpShutdownOperation, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.cbStopCock, viewModelSpStopCock, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.cbVerbalWarning, viewModelSpVerbalWarning, viewModelCheckGetValue, null);
            be.jaltetec.antelope.binding.BindingAdapters.setValueSelected(this.cbWarningLabel, viewModelSpWarningLabel, viewModelCheckGetValue, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs on signer-flag, view-model or full-rebind bits and passes the unboxed flag,
            // which is false when no value exists.
            be.jaltetec.antelope.binding.BindingAdapters.vibrate(this.ivClient, viewModelSignerSignatureInvalidJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Null signature paths are passed through unchanged when the view model or
            // ShutdownProtocol is missing.
            be.jaltetec.antelope.binding.BindingAdapters.loadImage(this.ivClient, viewModelSpClientSignature);
            be.jaltetec.antelope.binding.BindingAdapters.loadImage(this.ivTechnician, viewModelSpTechnicianSignature);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Mirrors the client vibrate for the technician image, driven by bit 0x4 instead of
            // 0x2.
            be.jaltetec.antelope.binding.BindingAdapters.vibrate(this.ivTechnician, viewModelTechSignatureInvalidJavaLangBooleanFalse);
        }
    }
    // dirty flag: 0x1 viewModel.check, 0x2 viewModel.signerSignatureInvalid,
    // 0x4 viewModel.techSignatureInvalid, 0x8 viewModel, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
