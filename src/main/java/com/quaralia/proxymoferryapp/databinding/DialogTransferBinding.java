/*
 * Abstract data-binding class for dialog_transfer. It exposes the close button, the transfers
 * container and the title as public final fields, which the Impl subclass finds and hands to the
 * protected constructor. Callers get an instance through the inflate overloads, which all resolve
 * to ViewDataBinding.inflateInternal with this layout, or through bind on a view that already
 * exists.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.customstuff.views.FButton;
import com.quaralia.proxymoferryapp.customstuff.views.FTextView;

/**
 * Binding for R.layout.dialog_transfer, the transit connections dialog; its rows are transfer_item
 * bindings added to layoutTransfers.
 */
public abstract class DialogTransferBinding extends ViewDataBinding {

    @NonNull
    public final FButton btnClose;
    /**
     * Typed as a LinearLayout, so callers can add child views to it at run time.
     */
    @NonNull
    public final LinearLayout layoutTransfers;
    @NonNull
    public final FTextView title;

    /**
     * The field parameters are in alphabetical order, and DialogTransferBindingImpl passes
     * bindings[] slots in this order.
     */
    protected DialogTransferBinding(Object _bindingComponent, View _root, int _localFieldCount, FButton btnClose, LinearLayout layoutTransfers, FTextView title) {
        // The Impl passes 0 as _localFieldCount, because the layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.layoutTransfers = layoutTransfers;
        this.title = title;
    }

    @NonNull
    public static DialogTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTransferBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the root comes back unattached and the caller
        // must place it.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static DialogTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A given parent supplies the layout params, and attachToRoot decides whether the root is
        // also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the binding built for R.layout.dialog_transfer being this class's
        // Impl.
        return (DialogTransferBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_transfer, root, attachToRoot, component);
    }

    public static DialogTransferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTransferBinding bind(@NonNull View view, Object component) {
        // Wraps a view already inflated from dialog_transfer instead of inflating a new one.
        return (DialogTransferBinding)bind(component, view, R.layout.dialog_transfer);
    }
}
