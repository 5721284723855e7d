/*
 * Connects the item_testo300_le row layout to its binding. Construction looks up the root and
 * three TextViews into a four-slot array and hands the TextViews to the base class. A view model
 * can be stored through setViewModel or setVariable, but executeBindings only resets the dirty
 * flags, so storing one never changes a view. The dirty flags are read and written only while
 * holding this object's lock.
 */
package be.jaltetec.antelope.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.jaltetec.antelope.R;

/**
 * Binding of item_testo300_le. The row's texts are set from Testo300LEAdapter, so nothing is bound
 * from the view model here. Slot 0 is the root, found by its tag; slots 1 to 3 are the TextViews,
 * found by their ids.
 */
public class ItemTesto300LeBindingImpl extends ItemTesto300LeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot index, which mapBindings uses to fill bindings[1] to
        // bindings[3].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvType, 1);
        sViewsWithIds.put(R.id.tvUnit, 2);
        sViewsWithIds.put(R.id.tvValue, 3);
    }
    // views
    @NonNull
    private final View mboundView0;

    public ItemTesto300LeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTesto300LeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (View) bindings[0];
        // The root's tag is cleared after lookup, and setRootTag then stores this binding on the
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so executeBindings runs before the first
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending in hasPendingBindings, and so does the
                // all-ones starting value.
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
        // Id 1 is the viewModel variable.
        if (1 == variableId) {
            setViewModel((be.jaltetec.antelope.certificate.measurement.testo300ble.Testo300LEViewModel) variable);
        }
        else {
            // Any other id is reported as not set, so the caller can tell this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable be.jaltetec.antelope.certificate.measurement.testo300ble.Testo300LEViewModel ViewModel) {
        // Only the field is stored here. No dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so running the bindings just marks them as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
