/*
 * Gives typed access to the views of the activity_notif_config layout: layoutSuperior, a
 * SwitchCompat named pushEnabled with its label txtPushEnabled, the included toolbar's binding and
 * a WaterWave. Every inflate overload ends in the four-argument variant, which inflates
 * R.layout.activity_notif_config. Every bind overload ends in bind(view, component), keyed by that
 * same layout id. A concrete subclass finds the views and passes them to the constructor in
 * parameter order.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.customstuff.views.FTextView;
import com.quaralia.proxymoferryapp.customstuff.waterwave.WaterWave;

public abstract class ActivityNotifConfigBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutSuperior;
    @NonNull
    public final SwitchCompat pushEnabled;
    /**
     * Holds the binding of the included toolbar layout; it is the same binding type used by
     * ActivityNotifBinding, under the name toolbar here.
     */
    @NonNull
    public final ToolbarNotifBinding toolbar;
    @NonNull
    public final FTextView txtPushEnabled;
    @NonNull
    public final WaterWave wave;

    /**
     * _localFieldCount is the number of observed slots; ActivityNotifConfigBindingImpl passes 1,
     * for the toolbar.
     */
    protected ActivityNotifConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutSuperior, SwitchCompat pushEnabled, ToolbarNotifBinding toolbar, FTextView txtPushEnabled, WaterWave wave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSuperior = layoutSuperior;
        this.pushEnabled = pushEnabled;
        this.toolbar = toolbar;
        this.txtPushEnabled = txtPushEnabled;
        this.wave = wave;
    }

    @NonNull
    public static ActivityNotifConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNotifConfigBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates detached (null root, attachToRoot false), so the caller attaches getRoot().
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static ActivityNotifConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNotifConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal returns the binding for the layout id, and the explicit cast narrows it
        // to this type.
        return (ActivityNotifConfigBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_notif_config, root, attachToRoot, component);
    }

    public static ActivityNotifConfigBinding bind(@NonNull View view) {
        // The view must be the root of an activity_notif_config tree that is already inflated; the
        // lookup uses that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNotifConfigBinding bind(@NonNull View view, Object component) {
        return (ActivityNotifConfigBinding)bind(component, view, R.layout.activity_notif_config);
    }
}
