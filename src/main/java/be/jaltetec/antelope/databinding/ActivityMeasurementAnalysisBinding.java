/*
 * Declares the view handles and the view-model slot for the measurement analysis layout, and
 * provides static factories that return a concrete binding for it. Each inflate overload either
 * passes a DataBindingComponent along or fills in DataBindingUtil.getDefaultComponent(), and
 * ViewDataBinding.inflateInternal then builds the views from
 * R.layout.activity_measurement_analysis. The bind overloads instead wrap a view tree that is
 * already inflated. The concrete subclass finds the four views and passes them to the constructor.
 * It also implements setViewModel, which writes the protected mViewModel that getViewModel reads
 * back.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.jaltetec.antelope.R;
import be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel;

public abstract class ActivityMeasurementAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final Button bNext;
    @NonNull
    public final FrameLayout flMeasurementAnalysis;
    @NonNull
    public final LinearLayout focusRetriever;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Written by the subclass's setViewModel and null until that is called, so getViewModel may
     * return null.
     */
    @Bindable
    protected MeasurementAnalysisViewModel mViewModel;

    /**
     * Receives views already located in the inflated tree. _localFieldCount tells the base class
     * how many observable slots to keep, and the subclass passes zero because this layout observes
     * nothing.
     */
    protected ActivityMeasurementAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 Button bNext, FrameLayout flMeasurementAnalysis, LinearLayout focusRetriever, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bNext = bNext;
        this.flMeasurementAnalysis = flMeasurementAnalysis;
        this.focusRetriever = focusRetriever;
        this.toolbar = toolbar;
    }

    /**
     * Implemented by the subclass, which decides whether storing the view model also marks the
     * binding dirty or schedules a rebind.
     */
    public abstract void setViewModel(@Nullable MeasurementAnalysisViewModel viewModel);

    @Nullable
    public MeasurementAnalysisViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMeasurementAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form so the default component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActivityMeasurementAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout resource producing a subclass of this type.
        return (ActivityMeasurementAnalysisBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_measurement_analysis, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMeasurementAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActivityMeasurementAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the root unattached, so the caller must add
        // it or set it as content itself.
        return (ActivityMeasurementAnalysisBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_measurement_analysis, null, false, component);
    }

    @NonNull
    public static ActivityMeasurementAnalysisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ActivityMeasurementAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_measurement_analysis tree so that the lookup by
        // layout id matches this type.
        return (ActivityMeasurementAnalysisBinding) bind(component, view, R.layout.activity_measurement_analysis);
    }
}
