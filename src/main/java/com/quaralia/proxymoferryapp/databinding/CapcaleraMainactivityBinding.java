/*
 * Abstract data-binding class for capcalera_mainactivity that exposes its views as public final
 * fields, filled in by the Impl subclass. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads wrap a view that has
 * already been inflated. Overloads without a component argument pass DataBindingUtil's default
 * component. The toolbar field is itself a ToolbarBinding, because the layout includes the toolbar
 * layout rather than holding a plain view.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.customstuff.views.FButton;
import com.quaralia.proxymoferryapp.customstuff.views.FTextView;

/**
 * Binding for R.layout.capcalera_mainactivity, the main screen header: the toolbar include, the
 * current weather, the forecast parts and the button that opens the notifications.
 */
public abstract class CapcaleraMainactivityBinding extends ViewDataBinding {

    /**
     * Every field is assigned once in the constructor; the Impl casts each one from its slot in
     * the bindings array.
     */
    @NonNull
    public final FButton btnNotifications;
    @NonNull
    public final ImageView imgWeather;
    /**
     * Nested binding for the included toolbar; the Impl registers it as a contained binding so
     * that it is rebound together with this one.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final FTextView txtAfternoon;
    @NonNull
    public final FTextView txtEvening;
    @NonNull
    public final FTextView txtMorning;
    @NonNull
    public final FTextView txtTemperature;
    @NonNull
    public final FTextView txtWaveHeight;
    @NonNull
    public final FTextView txtWeather;
    @NonNull
    public final FTextView txtWind;

    /**
     * The field parameters are in alphabetical order, and CapcaleraMainactivityBindingImpl passes
     * bindings[] slots in this order.
     */
    protected CapcaleraMainactivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FButton btnNotifications, ImageView imgWeather, ToolbarBinding toolbar, FTextView txtAfternoon, FTextView txtEvening, FTextView txtMorning, FTextView txtTemperature, FTextView txtWaveHeight, FTextView txtWeather, FTextView txtWind) {
        // _localFieldCount is the number of observed objects, and the Impl passes 1, for the
        // toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNotifications = btnNotifications;
        this.imgWeather = imgWeather;
        this.toolbar = toolbar;
        this.txtAfternoon = txtAfternoon;
        this.txtEvening = txtEvening;
        this.txtMorning = txtMorning;
        this.txtTemperature = txtTemperature;
        this.txtWaveHeight = txtWaveHeight;
        this.txtWeather = txtWeather;
        this.txtWind = txtWind;
    }

    @NonNull
    public static CapcaleraMainactivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component, ending in the four-argument inflate with a null parent and
        // no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CapcaleraMainactivityBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the caller gets a detached root and must add
        // it to a view tree itself.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static CapcaleraMainactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CapcaleraMainactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on inflateInternal producing the binding for
        // R.layout.capcalera_mainactivity.
        return (CapcaleraMainactivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.capcalera_mainactivity, root, attachToRoot, component);
    }

    public static CapcaleraMainactivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CapcaleraMainactivityBinding bind(@NonNull View view, Object component) {
        // Binds an existing hierarchy instead of inflating one, so the view must have been
        // inflated from capcalera_mainactivity.
        return (CapcaleraMainactivityBinding)bind(component, view, R.layout.capcalera_mainactivity);
    }
}
