/*
 * Declares the view handles and view-model slot for the shutdown protocol layout, and provides
 * static factories that return a concrete binding for it. The inflate overloads either forward a
 * DataBindingComponent or supply DataBindingUtil.getDefaultComponent(), then build the views from
 * R.layout.activity_shutdown_protocol through ViewDataBinding.inflateInternal. The bind overloads
 * wrap an already-inflated tree. The concrete subclass finds all thirteen views and passes them to
 * the constructor in its fixed parameter order. Its setViewModel stores into mViewModel and
 * schedules the pass that fills checkboxes and signature images from the view model.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.certificate.shutdown.ShutdownProtocolViewModel;

public abstract class ActivityShutdownProtocolBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonNext;
    /**
     * The six checkboxes are bound both ways by the subclass. Their selected value comes from the
     * view model's ShutdownProtocol, and user changes are written back into it.
     */
    @NonNull
    public final AppCompatCheckBox cbCertificate;
    @NonNull
    public final AppCompatCheckBox cbInformedInWriting;
    @NonNull
    public final AppCompatCheckBox cbShutdownOperation;
    @NonNull
    public final AppCompatCheckBox cbStopCock;
    @NonNull
    public final AppCompatCheckBox cbVerbalWarning;
    @NonNull
    public final AppCompatCheckBox cbWarningLabel;
    @NonNull
    public final LinearLayout focusRetriever;
    /**
     * ivClient and ivTechnician receive signature images through loadImage and are passed to the
     * vibrate adapter when the matching invalid flag is set. ivCopyText has no binding expression
     * and is a plain handle.
     */
    @NonNull
    public final ImageView ivClient;
    @NonNull
    public final ImageView ivCopyText;
    @NonNull
    public final ImageView ivTechnician;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCertificateNotification;
    /**
     * Read by the subclass's inverse listeners at each user change and by executeBindings at each
     * pass; it is null until setViewModel runs.
     */
    @Bindable
    protected ShutdownProtocolViewModel mViewModel;

    /**
     * Argument order must match the subclass's super call, which takes each view from a fixed slot
     * of the mapped bindings array. _localFieldCount is 3 there, one slot for each observed
     * LiveData.
     */
    protected ActivityShutdownProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              Button buttonNext, AppCompatCheckBox cbCertificate, AppCompatCheckBox cbInformedInWriting,
                                              AppCompatCheckBox cbShutdownOperation, AppCompatCheckBox cbStopCock, AppCompatCheckBox cbVerbalWarning,
                                              AppCompatCheckBox cbWarningLabel, LinearLayout focusRetriever, ImageView ivClient, ImageView ivCopyText,
                                              ImageView ivTechnician, Toolbar toolbar, TextView tvCertificateNotification) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.cbCertificate = cbCertificate;
        this.cbInformedInWriting = cbInformedInWriting;
        this.cbShutdownOperation = cbShutdownOperation;
        this.cbStopCock = cbStopCock;
        this.cbVerbalWarning = cbVerbalWarning;
        this.cbWarningLabel = cbWarningLabel;
        this.focusRetriever = focusRetriever;
        this.ivClient = ivClient;
        this.ivCopyText = ivCopyText;
        this.ivTechnician = ivTechnician;
        this.toolbar = toolbar;
        this.tvCertificateNotification = tvCertificateNotification;
    }

    /**
     * The subclass marks the view model dirty and requests a rebind, so calling this refreshes
     * checkbox states and signature images on the next pass.
     */
    public abstract void setViewModel(@Nullable ShutdownProtocolViewModel viewModel);

    @Nullable
    public ShutdownProtocolViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityShutdownProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActivityShutdownProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout resource producing a subclass of this type.
        return (ActivityShutdownProtocolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_shutdown_protocol, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShutdownProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActivityShutdownProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the root unattached for the caller to
        // place.
        return (ActivityShutdownProtocolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_shutdown_protocol, null, false, component);
    }

    @NonNull
    public static ActivityShutdownProtocolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ActivityShutdownProtocolBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_shutdown_protocol tree for the layout-id lookup
        // to match this type.
        return (ActivityShutdownProtocolBinding) bind(component, view, R.layout.activity_shutdown_protocol);
    }
}
