/*
 * Gives typed access to the loading overlay's views: a bottle image, a title text, a message text
 * and a wave view. An instance comes from inflating R.layout.loading, where every overload funnels
 * into the four-argument form, or from binding to an already inflated root through bind. The same
 * type also serves as a nested binding wherever the loading layout is included in another layout,
 * as NotificationFragmentBinding does through its loading field.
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
import com.quaralia.proxymoferryapp.customstuff.views.FTextView;
import com.quaralia.proxymoferryapp.customstuff.waterwave.WaterWave;

/**
 * Binding for R.layout.loading, the loading overlay.
 */
public abstract class LoadingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bottle;
    @NonNull
    public final FTextView message;
    @NonNull
    public final FTextView title;
    @NonNull
    public final WaterWave wave;

    /**
     * The field parameters are in alphabetical order, and LoadingBindingImpl passes bindings[]
     * slots in this order.
     */
    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bottle, FTextView message, FTextView title, WaterWave wave) {
        // The four view fields are final and assigned once here, so a caller that needs other
        // views must create a new binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottle = bottle;
        this.message = message;
        this.title = title;
        this.wave = wave;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates without a parent and with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Use this form when the overlay is inflated into a container. With attachToRoot true, the
        // inflated tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // Every inflate path arrives here. The layout id selects the binding class to create, and
        // the result is cast to this type.
        return (LoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loading, root, attachToRoot, component);
    }

    public static LoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingBinding bind(@NonNull View view, Object component) {
        // Works only on the root view of an inflated R.layout.loading, because the cast depends on
        // the view's layout matching that id.
        return (LoadingBinding)bind(component, view, R.layout.loading);
    }
}
