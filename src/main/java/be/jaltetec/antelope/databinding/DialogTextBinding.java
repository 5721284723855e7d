/*
 * Declares the text dialog binding: it exposes no view fields, only the TextDialogViewModel
 * variable, plus inflate and bind entry points that all resolve to the dialog_text layout through
 * the data binding base class. Overloads without a component argument use DataBindingUtil's
 * default component. Subclasses implement setViewModel and keep the model in mViewModel.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.utils.factory.dialogvm.TextDialogViewModel;

public abstract class DialogTextBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; getViewModel returns whatever was last stored.
   */
  @Bindable
  protected TextDialogViewModel mViewModel;

  /**
   * No views are exposed as fields, so only the binding component, the root and the local field
   * count pass to the base.
   */
  protected DialogTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TextDialogViewModel viewModel);

  @Nullable
  public TextDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTextBinding>inflateInternal(inflater, R.layout.dialog_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTextBinding>inflateInternal(inflater, R.layout.dialog_text, null, false, component);
  }

  @NonNull
  public static DialogTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from dialog_text; the base bind result is cast to this type.
   */
  @NonNull
  @Deprecated
  public static DialogTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTextBinding)bind(component, view, R.layout.dialog_text);
  }
}
