/*
 * Binds the dialog's TextInputEditText to the view model's text property in both directions.
 * executeBindings writes viewModel.getText() into the field whenever the view model is replaced or
 * everything is invalidated. On a full refresh it also installs a text watcher whose listener
 * copies each edit back through viewModel.setText. No observable field is registered, so text
 * changed inside the view model reaches the field only on the next setViewModel or invalidateAll.
 */
package be.jaltetec.antelope.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import be.jaltetec.antelope.utils.factory.dialogvm.TextDialogViewModel;

import com.google.android.material.textfield.TextInputEditText;

public class DialogTextBindingImpl extends DialogTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextInputEditText mboundView1;

  public DialogTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the ConstraintLayout root at 0 and the edit text at 1, both found through their
    // tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DialogTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextInputEditText) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone matches both the 0x3 text mask and the 0x2 watcher mask, so the first pass
        // fills the field and installs the listener.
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
      setViewModel((TextDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TextDialogViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Sets only 0x1, so replacing the view model rewrites the text but keeps the watcher already
      // installed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  /**
   * Reads the field's text on each change and reads mViewModel at call time, so edits go to
   * whichever model is current and are dropped while it is null.
   */
  private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.text
      //         is viewModel.setText((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
      TextDialogViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.setText(callbackArg_0);
      }
    }
  };

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taken and cleared under the lock so a change arriving during binding triggers another
      // pass.
      mDirtyFlags = 0;
    }
    String viewModelText = null;
    TextDialogViewModel viewModel = mViewModel;

    // Either bit applies: view model replaced (0x1) or full refresh (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
          if (viewModel != null) {
            // read viewModel.text
            viewModelText = viewModel.getText();
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, viewModelText);
    }
    // Only the full-refresh bit installs the watcher, so a view model swap alone does not touch
    // the listener.
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
