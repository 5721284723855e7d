/*
 * Pushes the signature view model's imageUrl into the SketchView through
 * BindingAdapters.loadImage. No observable field is registered, so the image is refreshed only
 * when setViewModel or invalidateAll sets a dirty bit and executeBindings runs. A change to
 * imageUrl inside an unchanged view model is not picked up by this binding.
 */
package be.jaltetec.antelope.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.jaltetec.antelope.binding.BindingAdapters;
import be.jaltetec.antelope.certificate.signature.SignatureDialogViewModel;

import jaltetec.be.view.sketch.SketchView;

public class DialogSignatureBindingImpl extends DialogSignatureBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No id map: both bound views, the root and the SketchView, are found through their tags
    // alone.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogSignatureBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the ConstraintLayout root at 0 and the SketchView at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DialogSignatureBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so nothing is observed and onFieldChange has nothing to route.
    super(bindingComponent, root, 0
        , (SketchView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.signatureView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; on its own it matches the 0x3 mask used in executeBindings.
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
    // 1 is the id of the viewModel variable
    if (1 == variableId) {
      setViewModel((SignatureDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SignatureDialogViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 marks the variable as replaced.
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
      dirtyFlags = mDirtyFlags;
      // Taken and cleared under the lock so updates arriving during binding start a new pass.
      mDirtyFlags = 0;
    }
    String viewModelImageUrl = null;
    SignatureDialogViewModel viewModel = mViewModel;

    // 0x3 is either the view-model bit or the full-refresh bit; with a null view model the URL
    // stays null and loadImage receives null.
    if ((dirtyFlags & 0x3L) != 0) {
          if (viewModel != null) {
            // read viewModel.imageUrl
            viewModelImageUrl = viewModel.getImageUrl();
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.loadImage(this.signatureView, viewModelImageUrl);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
