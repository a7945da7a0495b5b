/*
 * Gives typed access to the toolbar layout: the background LinearLayout and the Toolbar inside it.
 * The inflate overloads add the default component or a null parent as needed and converge on the
 * four-argument form. That form inflates R.layout.toolbar through ViewDataBinding.inflateInternal,
 * while bind attaches to a view already inflated from that layout. Both paths cast the result to
 * this type.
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

/**
 * Binding for R.layout.toolbar, the plain toolbar; its root, toolbarBackground, takes the status
 * bar padding.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout toolbarBackground;
    @NonNull
    public final Toolbar toolbarObject;

    /**
     * The field parameters are in alphabetical order, and ToolbarBindingImpl passes bindings[]
     * slots in this order.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout toolbarBackground, Toolbar toolbarObject) {
        // Both views are final. When ToolbarBindingImpl creates the binding, toolbarBackground is
        // the same object as getRoot().
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBackground = toolbarBackground;
        this.toolbarObject = toolbarObject;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the container and the attach flag through, and fills the last argument with the
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // The single inflate path for this layout; the id selects the binding class to create.
        return (ToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
    }

    public static ToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarBinding bind(@NonNull View view, Object component) {
        // Only valid for the root view of an inflated R.layout.toolbar.
        return (ToolbarBinding)bind(component, view, R.layout.toolbar);
    }
}
