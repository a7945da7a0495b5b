/*
 * Gives typed access to the notifications toolbar: the background layout, the Toolbar, and a
 * settings button of the app's own FButton type. Callers get an instance by inflating
 * R.layout.toolbar_notif, or by binding a view already inflated from that layout. Every inflate
 * overload ends in the four-argument form, which calls ViewDataBinding.inflateInternal. Both paths
 * cast the result to this type.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.customstuff.views.FButton;

/**
 * Binding for R.layout.toolbar_notif, the notifications toolbar with the settings button; its root,
 * toolbarBackground, takes the status bar padding.
 */
public abstract class ToolbarNotifBinding extends ViewDataBinding {

    /**
     * The settings button; this binding sets no listener on it.
     */
    @NonNull
    public final FButton btnConfig;
    @NonNull
    public final LinearLayout toolbarBackground;
    @NonNull
    public final Toolbar toolbarObject;

    /**
     * The field parameters are in alphabetical order, and ToolbarNotifBindingImpl passes bindings[]
     * slots in this order.
     */
    protected ToolbarNotifBinding(Object _bindingComponent, View _root, int _localFieldCount, FButton btnConfig, LinearLayout toolbarBackground, Toolbar toolbarObject) {
        // The fields are final and set once. In ToolbarNotifBindingImpl, toolbarBackground is the
        // layout's root view.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfig = btnConfig;
        this.toolbarBackground = toolbarBackground;
        this.toolbarObject = toolbarObject;
    }

    @NonNull
    public static ToolbarNotifBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarNotifBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static ToolbarNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params; with attachToRoot true, the inflated tree is also added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // Every inflate path ends here, and the result is cast to this type.
        return (ToolbarNotifBinding) ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_notif, root, attachToRoot, component);
    }

    public static ToolbarNotifBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarNotifBinding bind(@NonNull View view, Object component) {
        // The view must be the root of an inflated R.layout.toolbar_notif.
        return (ToolbarNotifBinding)bind(component, view, R.layout.toolbar_notif);
    }
}
