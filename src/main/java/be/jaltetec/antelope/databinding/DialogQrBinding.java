/*
 * Declares the data-binding holder for the dialog_qr layout: five view references and a bindable
 * QRDialogViewModel. A subclass supplies setViewModel and the logic that updates the views. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with dialog_qr, and both bind overloads
 * end in ViewDataBinding.bind. The overloads without a component pass in DataBindingUtil's default
 * component. The fields are final and set once in the constructor, so they stay fixed for the
 * binding's lifetime.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.certificate.qr.QRDialogViewModel;

@SuppressWarnings("all")
public abstract class DialogQrBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQR;

  @NonNull
  public final ImageView ivURL;

  @NonNull
  public final TextView tvCompany;

  /**
   * The subclass's setViewModel writes this field and getViewModel reads it; it stays null until a
   * model is set.
   */
  @Bindable
  protected QRDialogViewModel mViewModel;

  protected DialogQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clView, ImageView ivLogo, ImageView ivQR, ImageView ivURL,
      TextView tvCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clView = clView;
    this.ivLogo = ivLogo;
    this.ivQR = ivQR;
    this.ivURL = ivURL;
    this.tvCompany = tvCompany;
  }

  public abstract void setViewModel(@Nullable QRDialogViewModel viewModel);

  @Nullable
  public QRDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one registered through DataBindingUtil, so any binding adapters
    // it carries apply here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogQrBinding>inflateInternal(inflater, R.layout.dialog_qr, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back unattached and without container-resolved layout
    // parameters.
    return ViewDataBinding.<DialogQrBinding>inflateInternal(inflater, R.layout.dialog_qr, null, false, component);
  }

  public static DialogQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from dialog_qr, whose ID is passed for the lookup.
    return (DialogQrBinding)bind(component, view, R.layout.dialog_qr);
  }
}
