/*
 * Gives typed access to the four text views of one transfer row: departure, arrival, destination
 * and company, all of the app's own FTextView type. Instances are made by inflating
 * R.layout.transfer_item, or by binding a view already inflated from that layout. Every inflate
 * overload ends in the four-argument form, which calls ViewDataBinding.inflateInternal. Both paths
 * cast the result to this type. The binding holds the views only; the code that holds it sets
 * their text.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.customstuff.views.FTextView;

/**
 * Binding for R.layout.transfer_item, one transit connection row.
 */
public abstract class TransferItemBinding extends ViewDataBinding {

    @NonNull
    public final FTextView txtArrival;
    @NonNull
    public final FTextView txtCompany;
    @NonNull
    public final FTextView txtDeparture;
    @NonNull
    public final FTextView txtDestination;

    /**
     * The field parameters are in alphabetical order, and TransferItemBindingImpl passes bindings[]
     * slots in this order.
     */
    protected TransferItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FTextView txtArrival, FTextView txtCompany, FTextView txtDeparture, FTextView txtDestination) {
        // The four text fields are final and set once; this constructor puts no text in them.
        super(_bindingComponent, _root, _localFieldCount);
        this.txtArrival = txtArrival;
        this.txtCompany = txtCompany;
        this.txtDeparture = txtDeparture;
        this.txtDestination = txtDestination;
    }

    @NonNull
    public static TransferItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransferItemBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static TransferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // To create a row inside a list container, pass the container as root and attachToRoot
        // false. The row then gets the container's layout params without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // Every inflate path ends here; the layout id selects the binding class.
        return (TransferItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.transfer_item, root, attachToRoot, component);
    }

    public static TransferItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransferItemBinding bind(@NonNull View view, Object component) {
        // The view must be the root of an inflated R.layout.transfer_item.
        return (TransferItemBinding)bind(component, view, R.layout.transfer_item);
    }
}
