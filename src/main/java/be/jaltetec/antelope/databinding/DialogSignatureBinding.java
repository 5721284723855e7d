/*
 * Holds the signature dialog's SketchView and its SignatureDialogViewModel variable, and offers
 * inflate and bind entry points tied to the dialog_signature layout. All overloads go through the
 * data binding base class, and those without a component argument use DataBindingUtil's default
 * component. Subclasses implement setViewModel and store the model in mViewModel, which
 * getViewModel returns.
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
import be.jaltetec.antelope.certificate.signature.SignatureDialogViewModel;

import jaltetec.be.view.sketch.SketchView;

public abstract class DialogSignatureBinding extends ViewDataBinding {
  @NonNull
  public final SketchView signatureView;

  /**
   * Null until setViewModel runs; bindable so changes to the variable can be announced.
   */
  @Bindable
  protected SignatureDialogViewModel mViewModel;

  /**
   * The SketchView argument is kept as the public signatureView field.
   */
  protected DialogSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SketchView signatureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signatureView = signatureView;
  }

  public abstract void setViewModel(@Nullable SignatureDialogViewModel viewModel);

  @Nullable
  public SignatureDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; the three-argument inflate delegates here
   * with the default component.
   */
  @NonNull
  @Deprecated
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSignatureBinding>inflateInternal(inflater, R.layout.dialog_signature, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSignatureBinding>inflateInternal(inflater, R.layout.dialog_signature, null, false, component);
  }

  @NonNull
  public static DialogSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of a dialog_signature layout; the base bind result is cast to this type.
   */
  @NonNull
  @Deprecated
  public static DialogSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSignatureBinding)bind(component, view, R.layout.dialog_signature);
  }
}
