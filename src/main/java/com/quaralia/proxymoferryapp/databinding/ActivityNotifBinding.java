/*
 * Gives typed access to the views of the activity_notif layout: a gradient view, a FrameLayout,
 * layoutSuperior, the included toolbar's binding and a WaterWave. Every inflate overload ends in
 * the four-argument variant, which inflates R.layout.activity_notif. Every bind overload ends in
 * bind(view, component), keyed by that same layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and passes them to
 * the constructor in parameter order.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.customstuff.waterwave.WaterWave;

public abstract class ActivityNotifBinding extends ViewDataBinding {

    @NonNull
    public final View degradat;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout layoutSuperior;
    /**
     * Holds the binding of the included toolbar layout, not a view; the toolbar's views are
     * reached through its fields.
     */
    @NonNull
    public final ToolbarNotifBinding toolbarInclude;
    @NonNull
    public final WaterWave wave;

    /**
     * _localFieldCount is the number of observed slots; ActivityNotifBindingImpl passes 1, for the
     * toolbar binding.
     */
    protected ActivityNotifBinding(Object _bindingComponent, View _root, int _localFieldCount, View degradat, FrameLayout frameLayout, LinearLayout layoutSuperior, ToolbarNotifBinding toolbarInclude, WaterWave wave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.degradat = degradat;
        this.frameLayout = frameLayout;
        this.layoutSuperior = layoutSuperior;
        this.toolbarInclude = toolbarInclude;
        this.wave = wave;
    }

    @NonNull
    public static ActivityNotifBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNotifBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates detached (null root, attachToRoot false); the caller must attach getRoot()
        // itself.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static ActivityNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // Here the result is cast explicitly instead of through a type argument, which has the
        // same effect.
        return (ActivityNotifBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_notif, root, attachToRoot, component);
    }

    public static ActivityNotifBinding bind(@NonNull View view) {
        // The view must be the root of an activity_notif tree that is already inflated, because
        // the lookup is keyed by R.layout.activity_notif.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNotifBinding bind(@NonNull View view, Object component) {
        return (ActivityNotifBinding)bind(component, view, R.layout.activity_notif);
    }
}
