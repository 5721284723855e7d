/*
 * Keeps the Testo 300 screen in sync with its view model: the connection-status text follows the
 * view model's loadingText LiveData, and the card's visibility follows its readingValues LiveData.
 * Changes arrive through setViewModel, invalidateAll or LiveData callbacks routed by
 * onFieldChange. Each of these sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose inputs changed, moving the
 * LiveData observers over whenever the view model is replaced.
 */
package be.jaltetec.antelope.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.binding.BindingAdapters;
import be.jaltetec.antelope.certificate.measurement.testo300ble.Testo300LEViewModel;

public class ActivityTesto300LeBindingImpl extends ActivityTesto300LeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have ids but no binding expressions get fixed slots 3 to 7 in the bindings array;
    // slots 0 to 2 are the root, the card and the status text, which carry expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.rvMeasurementChannels, 4);
    sViewsWithIds.put(R.id.bConnect, 5);
    sViewsWithIds.put(R.id.bMeasure, 6);
    sViewsWithIds.put(R.id.bConfirm, 7);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  @NonNull
  private final CardView mboundView1;

  public ActivityTesto300LeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots cover the root, the card, the status text and the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityTesto300LeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields are the loadingText and readingValues LiveData slots, 0 and 1; the array
    // indices here follow the slot numbers set up in sViewsWithIds.
    super(bindingComponent, root, 2
        , (Button) bindings[7]
        , (Button) bindings[5]
        , (Button) bindings[6]
        , (RecyclerView) bindings[4]
        , (Toolbar) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    // Clears the layout tags that were used to locate the bound views so they do not stay on the
    // views.
    this.mboundView0.setTag(null);
    this.mboundView1 = (CardView) bindings[1];
    this.mboundView1.setTag(null);
    this.tvConnectionStatus.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit so the first rebind fills every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags: bit 0x8 alone satisfies both the 0xd and 0xe masks
        // in executeBindings, so every view is refreshed.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a rebind is still pending.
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
      setViewModel((Testo300LEViewModel) variable);
    }
    else {
      // Other variable ids are not part of this layout; returning false lets the caller see the
      // variable was not taken.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable Testo300LEViewModel ViewModel) {
    // Bit 0x4 makes executeBindings re-read both LiveData from the new view model and move the
    // observers to them; notifyPropertyChanged(1) announces the viewModel property.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is loadingText and 1 is readingValues, matching the ids passed to
    // updateLiveDataRegistration in executeBindings; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoadingText((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelReadingValues((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoadingText(MutableLiveData<String> ViewModelLoadingText, int fieldId) {
    // field id 0: the whole value changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true tells the base class the binding is dirty so a rebind is scheduled.
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelReadingValues(MutableLiveData<Boolean> ViewModelReadingValues, int fieldId) {
    // Field id 0 means the whole value changed; bit 0x2 limits the next pass to the card's
    // visibility.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock so a change arriving while the views are updated sets fresh
      // bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelLoadingTextGetValue = null;
    Boolean viewModelReadingValuesGetValue = null;
    Testo300LEViewModel viewModel = mViewModel;
    boolean viewModelReadingValuesSafeUnbox = false;
    MutableLiveData<String> viewModelLoadingText = null;
    MutableLiveData<Boolean> viewModelReadingValues = null;

    // 0xf is any of the four bits.
    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd combines loadingText (0x1), viewModel (0x4) and full refresh (0x8); a
        // readingValues-only change (0x2) skips this block and leaves the text untouched.
        if ((dirtyFlags & 0xdL) != 0) {
          if (viewModel != null) {
            // read viewModel.loadingText
            viewModelLoadingText = viewModel.getLoadingText();
          }
          // Passing null when there is no view model drops the slot 0 observer from any earlier
          // LiveData.
          updateLiveDataRegistration(0, viewModelLoadingText);

          if (viewModelLoadingText != null) {
            // read viewModel.loadingText.getValue()
            viewModelLoadingTextGetValue = viewModelLoadingText.getValue();
          }
        }
        if ((dirtyFlags & 0xeL) != 0) {
          if (viewModel != null) {
            // read viewModel.readingValues
            viewModelReadingValues = viewModel.getReadingValues();
          }
          updateLiveDataRegistration(1, viewModelReadingValues);

          if (viewModelReadingValues != null) {
            // read viewModel.readingValues.getValue()
            viewModelReadingValuesGetValue = viewModelReadingValues.getValue();
          }
          // A null Boolean unboxes to false, so the card stays hidden until readingValues holds
          // true.
          viewModelReadingValuesSafeUnbox = ViewDataBinding.safeUnbox(viewModelReadingValuesGetValue);
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // Example: setViewModel sets 0x4, which matches both 0xe and 0xd, so both the visibility and
      // the text are rewritten in the same pass.
      BindingAdapters.setVisible(this.mboundView1, viewModelReadingValuesSafeUnbox);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.tvConnectionStatus, viewModelLoadingTextGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loadingText
      flag 1 (0x2L): viewModel.readingValues
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
