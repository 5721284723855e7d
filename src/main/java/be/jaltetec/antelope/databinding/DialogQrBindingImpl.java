/*
 * Fills the QR dialog's logo image and company text from a QRDialogViewModel, using dirty flags.
 * The constructor maps the inflated views into a six-slot array, then marks everything dirty.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings then takes and clears the flags under the object lock and pushes the model's
 * logo and value into the views. Flags are only read or written inside synchronized blocks.
 */
package be.jaltetec.antelope.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import be.jaltetec.antelope.R;

public class DialogQrBindingImpl extends DialogQrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are slots in the bindings array: clView 3, ivQR 4, ivURL 5. Slots 0 to 2
        // have no entry here, so they are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clView, 3);
        sViewsWithIds.put(R.id.ivQR, 4);
        sViewsWithIds.put(R.id.ivURL, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;
    public DialogQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, one slot per view this binding keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The tags used to find these views during mapping are cleared once the references are
        // stored.
        this.ivLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCompany.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the initial all-ones value. That bit alone passes the 0x3
                // test in executeBindings, so every view is refreshed.
                mDirtyFlags = 0x2L;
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
        // Only variable ID 1 is accepted. Any other ID returns false so the caller knows this
        // layout lacks it. A value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((be.jaltetec.antelope.certificate.qr.QRDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable be.jaltetec.antelope.certificate.qr.QRDialogViewModel ViewModel) {
        // The model is stored before the flag is set and the rebind is requested, so the next pass
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means any change made while the
            // views update sets fresh bits and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLogo = null;
        java.lang.String viewModelValue = null;
        be.jaltetec.antelope.certificate.qr.QRDialogViewModel viewModel = mViewModel;

        // The mask 0x3 is true when the model changed or everything was invalidated. With a null
        // model both strings stay null, and the adapters receive nulls.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.logo
                    viewModelLogo = viewModel.getLogo();
                    // read viewModel.value
                    viewModelValue = viewModel.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            be.jaltetec.antelope.binding.BindingAdapters.loadImage(this.ivLogo, viewModelLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompany, viewModelValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
