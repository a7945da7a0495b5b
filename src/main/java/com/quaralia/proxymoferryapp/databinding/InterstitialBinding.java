/*
 * Gives typed access to the two views of the interstitial layout, a banner image and a progress
 * bar. The access is built in one of two ways: by inflating R.layout.interstitial, or by attaching
 * to a view that was already inflated from it. Every inflate overload ends in the four-argument
 * form, which hands the layout id to ViewDataBinding.inflateInternal. Both bind overloads end in
 * ViewDataBinding.bind with the same id, and either path casts the result to this type.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaralia.proxymoferryapp.R;

/**
 * Binding for R.layout.interstitial, the start page popup.
 */
public abstract class InterstitialBinding extends ViewDataBinding {

    @NonNull
    public final ImageView banner;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The field parameters are in alphabetical order, and InterstitialBindingImpl passes bindings[]
     * slots in this order.
     */
    protected InterstitialBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView banner, ProgressBar progressBar) {
        // The base constructor records the binding component and the root. The view fields are
        // final, so they are set once here and stay the same for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.progressBar = progressBar;
    }

    @NonNull
    public static InterstitialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and with the default component set through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload and the other deprecated one take an explicit component. The non-deprecated
     * forms fill that argument with DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    @NonNull
    public static InterstitialBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static InterstitialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InterstitialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // All inflate paths arrive here. The root and attachToRoot arguments follow LayoutInflater
        // rules, so a null root means no parent supplies layout params.
        return (InterstitialBinding) ViewDataBinding.inflateInternal(inflater, R.layout.interstitial, root, attachToRoot, component);
    }

    public static InterstitialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InterstitialBinding bind(@NonNull View view, Object component) {
        // The view must be the root of an inflated R.layout.interstitial. The shared bind helper
        // resolves the binding for that layout id, and the result is cast to this type.
        return (InterstitialBinding)bind(component, view, R.layout.interstitial);
    }
}
